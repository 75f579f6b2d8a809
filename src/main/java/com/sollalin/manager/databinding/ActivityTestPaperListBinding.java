/*
 * Binds the activity_test_paper_list layout: a LinearLayout root with a filter LinearLayout and
 * four RCheckBoxes. bind looks up the five children in a set order and constructs the binding once
 * all are found, storing each in a final field; if one is missing, it throws a
 * NullPointerException naming the first id in that order that was not found.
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

public final class ActivityTestPaperListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RCheckBox rbDifficulty;

  @NonNull
  public final RCheckBox rbProject;

  @NonNull
  public final RCheckBox rbSource;

  @NonNull
  public final RCheckBox rbTest;

  public ActivityTestPaperListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFilter, @NonNull RCheckBox rbDifficulty,
      @NonNull RCheckBox rbProject, @NonNull RCheckBox rbSource, @NonNull RCheckBox rbTest) {
    this.rootView = rootView;
    this.llFilter = llFilter;
    this.rbDifficulty = rbDifficulty;
    this.rbProject = rbProject;
    this.rbSource = rbSource;
    this.rbTest = rbTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root, which bind needs; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_test_paper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPaperListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The filter container is looked up by the id ly_filter and stored in the field llFilter, so
      // the layout must keep the ly_filter id for this lookup to succeed.
      id = R.id.ly_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rb_difficulty;
      RCheckBox rbDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (rbDifficulty == null) {
        break missingId;
      }

      id = R.id.rb_project;
      RCheckBox rbProject = ViewBindings.findChildViewById(rootView, id);
      if (rbProject == null) {
        break missingId;
      }

      id = R.id.rb_source;
      RCheckBox rbSource = ViewBindings.findChildViewById(rootView, id);
      if (rbSource == null) {
        break missingId;
      }

      // If rb_test alone is missing, the four earlier lookups succeed and id is left as
      // R.id.rb_test when the block is left.
      id = R.id.rb_test;
      RCheckBox rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      return new ActivityTestPaperListBinding((LinearLayout) rootView, llFilter, rbDifficulty,
          rbProject, rbSource, rbTest);
    }
    // The message then reads Missing required view with ID: com.sollalin.manager:id/rb_test.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
