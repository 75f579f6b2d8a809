/*
 * Gives typed access to the root of the activity_student_group layout, a LinearLayout with no
 * bound children. The inflate overloads inflate that layout and pass the result to bind, which
 * checks for null and casts; bind can also wrap a view inflated elsewhere, provided it is a
 * LinearLayout.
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

public final class ActivityStudentGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityStudentGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, which bind wraps; addView then
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_student_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStudentGroupBinding((LinearLayout) rootView);
  }
}
