/*
 * Holds only the root LinearLayout of the activity_student_exam_search layout. Both inflate
 * overloads inflate the layout and hand its root to bind, which rejects null and casts it; a root
 * of any other type fails that cast with ClassCastException.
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

public final class ActivityStudentExamSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityStudentExamSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentExamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentExamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the new root rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.activity_student_exam_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentExamSearchBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStudentExamSearchBinding((LinearLayout) rootView);
  }
}
