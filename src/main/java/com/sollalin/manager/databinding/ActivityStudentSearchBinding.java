/*
 * Exposes the root LinearLayout of activity_student_search through a final field and getRoot. The
 * one-argument inflate delegates with no parent and no attach; the three-argument form inflates,
 * optionally adds the view to the parent and calls bind, which refuses null and casts the view.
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

public final class ActivityStudentSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityStudentSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentSearchBinding bind(@NonNull View rootView) {
    // Without this check a null view would cast without error and yield a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStudentSearchBinding((LinearLayout) rootView);
  }
}
