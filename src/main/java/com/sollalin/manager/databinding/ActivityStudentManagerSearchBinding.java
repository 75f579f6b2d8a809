/*
 * Holds the LinearLayout root of activity_student_manager_search and no other views. inflate
 * creates the layout without attaching it, optionally adds it to the parent, and passes it to
 * bind, which checks for null before the cast.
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

public final class ActivityStudentManagerSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityStudentManagerSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentManagerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentManagerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attach, inflate returns this layout's root instead of parent, so bind receives the
    // LinearLayout it casts.
    View root = inflater.inflate(R.layout.activity_student_manager_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentManagerSearchBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so null is turned into a NullPointerException named
    // rootView here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStudentManagerSearchBinding((LinearLayout) rootView);
  }
}
