/*
 * Wraps the activity_role_manager layout with no child lookups: the binding holds only its top
 * LinearLayout, which inflate creates and bind checks and casts before getRoot hands it out.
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

public final class ActivityRoleManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityRoleManagerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and calls addView separately, so the returned root is the layout itself;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_role_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleManagerBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView on null input, despite the @NonNull
    // marking.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails here with ClassCastException.
    return new ActivityRoleManagerBinding((LinearLayout) rootView);
  }
}
