/*
 * Wraps the activity_staging layout and exposes only its root, which must be a LinearLayout.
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

public final class ActivityStagingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityStagingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it only on request, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_staging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStagingBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and produce a binding with a null
    // rootView, since no child lookup would touch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStagingBinding((LinearLayout) rootView);
  }
}
