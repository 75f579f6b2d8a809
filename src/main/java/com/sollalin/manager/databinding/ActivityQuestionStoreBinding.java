/*
 * Binds the activity_question_store layout: a top LinearLayout plus five LinearLayouts and four
 * RCheckBox views found beneath it. inflate creates the tree from the layout resource and hands it
 * to bind. bind finds each child by id and passes them to the constructor. A missing child makes
 * bind throw an exception naming its id, so a returned binding has every field set to a real view.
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

public final class ActivityQuestionStoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDifficulty;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbProject;

  @NonNull
  public final RCheckBox rbQuestionDifficulty;

  @NonNull
  public final RCheckBox rbQuestionType;

  @NonNull
  public final RCheckBox rbSource;

  /**
   * Assigns the ten views without checks; only bind verifies that they are non-null.
   */
  public ActivityQuestionStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDifficulty, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llSource, @NonNull LinearLayout llType, @NonNull LinearLayout lyFilter,
      @NonNull RCheckBox rbProject, @NonNull RCheckBox rbQuestionDifficulty,
      @NonNull RCheckBox rbQuestionType, @NonNull RCheckBox rbSource) {
    this.rootView = rootView;
    this.llDifficulty = llDifficulty;
    this.llProject = llProject;
    this.llSource = llSource;
    this.llType = llType;
    this.lyFilter = lyFilter;
    this.rbProject = rbProject;
    this.rbQuestionDifficulty = rbQuestionDifficulty;
    this.rbQuestionType = rbQuestionType;
    this.rbSource = rbSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored top view; no inflation or lookup happens here.
    return rootView;
  }

  @NonNull
  public static ActivityQuestionStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent separately, so root is always the layout's
    // own top view; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_question_store, parent, false);
    // attachToParent true with a null parent fails at addView, before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are looked up only after the tree is attached, so a missing view throws with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionStoreBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups follow this order, so if several children are absent the error names ll_difficulty
      // before any later id.
      id = R.id.ll_difficulty;
      LinearLayout llDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_source;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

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

      id = R.id.rb_question_difficulty;
      RCheckBox rbQuestionDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (rbQuestionDifficulty == null) {
        break missingId;
      }

      id = R.id.rb_question_type;
      RCheckBox rbQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (rbQuestionType == null) {
        break missingId;
      }

      id = R.id.rb_source;
      RCheckBox rbSource = ViewBindings.findChildViewById(rootView, id);
      if (rbSource == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a LinearLayout.
      return new ActivityQuestionStoreBinding((LinearLayout) rootView, llDifficulty, llProject,
          llSource, llType, lyFilter, rbProject, rbQuestionDifficulty, rbQuestionType, rbSource);
    }
    // Resolves the numeric id to its package:id/entry name; for example, if only the last lookup
    // failed, the message ends in id/rb_source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
