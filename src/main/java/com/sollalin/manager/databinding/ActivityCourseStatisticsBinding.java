/*
 * Binds the activity_course_statistics layout: inflate builds the tree, and bind resolves its two
 * required views, ly_filter and rb_project, and keeps them with the root as final fields. The
 * lookups run in that order, so a missing ly_filter is reported before rb_project is even searched
 * for.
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

public final class ActivityCourseStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbProject;

  public ActivityCourseStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbProject) {
    this.rootView = rootView;
    this.lyFilter = lyFilter;
    this.rbProject = rbProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; any attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_course_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ly_filter;
      LinearLayout lyFilter = ViewBindings.findChildViewById(rootView, id);
      if (lyFilter == null) {
        break missingId;
      }

      id = R.id.rb_project;
      RCheckBox rbProject = ViewBindings.findChildViewById(rootView, id);
      if (rbProject == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast fails if the layout root is not a
      // LinearLayout.
      return new ActivityCourseStatisticsBinding((LinearLayout) rootView, lyFilter, rbProject);
    }
    // Resolves the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
