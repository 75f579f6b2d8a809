/*
 * Wraps the activity_select_hospital layout, binding only its top LinearLayout. inflate turns the
 * layout resource into that view, and bind checks and casts it without looking up any children.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollalin.manager.R;

public final class ActivitySelectHospitalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivitySelectHospitalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching happens by hand below, and it requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHospitalBinding bind(@NonNull View rootView) {
    // An explicit null check rejects a null view with the message rootView, even though the
    // parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the top element is a LinearLayout.
    return new ActivitySelectHospitalBinding((LinearLayout) rootView);
  }
}
