/*
 * Exposes just the root LinearLayout of the activity_exercise_search layout; no child views are
 * bound. The inflate overloads inflate the layout and delegate to bind, which only checks and
 * casts the root.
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

public final class ActivityExerciseSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityExerciseSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseSearchBinding bind(@NonNull View rootView) {
    // Catches a null from callers that ignore the NonNull annotation and fails with the parameter
    // name. A root that is not a LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityExerciseSearchBinding((LinearLayout) rootView);
  }
}
