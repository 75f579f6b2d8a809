/*
 * Wraps the activity_student_details_search layout, exposing just its LinearLayout root, with no
 * child views looked up.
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

public final class ActivityStudentDetailsSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityStudentDetailsSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentDetailsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentDetailsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and a null parent then fails
    // in addView.
    View root = inflater.inflate(R.layout.activity_student_details_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentDetailsSearchBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so this check alone keeps a null root from
    // yielding a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStudentDetailsSearchBinding((LinearLayout) rootView);
  }
}
