/*
 * Binds the activity_exercise_statistics layout: a root LinearLayout with a filter row, three
 * LinearLayout containers for group, project and time, and an RCheckBox for each. inflate builds
 * the tree and calls bind, which resolves all seven children by ID before constructing the
 * binding. The fields are final and set once, so a binding never changes the views it points to.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.sollalin.manager.R;

public final class ActivityExerciseStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Uses the ID ly_filter, unlike the ll_ prefix of the other containers.
   */
  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbGroup;

  @NonNull
  public final RCheckBox rbProject;

  @NonNull
  public final RCheckBox rbTime;

  public ActivityExerciseStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llProject, @NonNull LinearLayout llTime,
      @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbGroup, @NonNull RCheckBox rbProject,
      @NonNull RCheckBox rbTime) {
    this.rootView = rootView;
    this.llGroup = llGroup;
    this.llProject = llProject;
    this.llTime = llTime;
    this.lyFilter = lyFilter;
    this.rbGroup = rbGroup;
    this.rbProject = rbProject;
    this.rbTime = rbTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_exercise_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order. The first that returns null breaks out with id
    // still holding its value; for example, a layout lacking both rb_project and rb_time reports
    // rb_project.
    missingId: {
      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ly_filter;
      LinearLayout lyFilter = ViewBindings.findChildViewById(rootView, id);
      if (lyFilter == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RCheckBox rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_project;
      RCheckBox rbProject = ViewBindings.findChildViewById(rootView, id);
      if (rbProject == null) {
        break missingId;
      }

      id = R.id.rb_time;
      RCheckBox rbTime = ViewBindings.findChildViewById(rootView, id);
      if (rbTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. rootView itself is cast, not searched.
      return new ActivityExerciseStatisticsBinding((LinearLayout) rootView, llGroup, llProject,
          llTime, lyFilter, rbGroup, rbProject, rbTime);
    }
    // Converts the int ID left by the failed lookup into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
