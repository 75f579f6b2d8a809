/*
 * Binds the activity_student_list layout: a LinearLayout root, an inner LinearLayout found as
 * ll_filter and an RCheckBox found as rb_question_type. inflate hands the new root to bind, which
 * looks up the two children in that order and builds the binding only when both exist; otherwise
 * it throws a NullPointerException naming the missing id.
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

public final class ActivityStudentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RCheckBox rbQuestionType;

  public ActivityStudentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFilter, @NonNull RCheckBox rbQuestionType) {
    this.rootView = rootView;
    this.llFilter = llFilter;
    this.rbQuestionType = rbQuestionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      // Only reached when ll_filter was found, so if both children are absent the error names
      // ll_filter.
      id = R.id.rb_question_type;
      RCheckBox rbQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (rbQuestionType == null) {
        break missingId;
      }

      return new ActivityStudentListBinding((LinearLayout) rootView, llFilter, rbQuestionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
