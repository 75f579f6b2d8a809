/*
 * Binds the manager-exam layout, exposing the root plus a filter container and two checkboxes.
 * bind finds the three by ID in order and throws naming the first missing one, so a binding built
 * by bind never holds a null child.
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

public final class ActivityManagerExamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by ID among the root's children, so it is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbProject;

  @NonNull
  public final RCheckBox rbStatus;

  public ActivityManagerExamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbProject, @NonNull RCheckBox rbStatus) {
    this.rootView = rootView;
    this.lyFilter = lyFilter;
    this.rbProject = rbProject;
    this.rbStatus = rbStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches when asked and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_manager_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerExamBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The order is ly_filter, rb_project, rb_status. If both checkboxes were missing, only
    // rb_project would be named, because the first break ends the block.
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

      id = R.id.rb_status;
      RCheckBox rbStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbStatus == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout, after all
      // three lookups passed.
      return new ActivityManagerExamBinding((LinearLayout) rootView, lyFilter, rbProject, rbStatus);
    }
    // Resource name of the ID the last lookup tried, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
