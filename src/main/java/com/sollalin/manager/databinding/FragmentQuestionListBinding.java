/*
 * Gives typed access to the fragment_question_list layout: a LinearLayout filter container and two
 * RCheckBox controls under a LinearLayout root. inflate builds the tree and passes it to bind.
 * bind looks up the three ids in order and returns a binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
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

public final class FragmentQuestionListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbClassification;

  @NonNull
  public final RCheckBox rbTime;

  public FragmentQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbClassification,
      @NonNull RCheckBox rbTime) {
    this.rootView = rootView;
    this.lyFilter = lyFilter;
    this.rbClassification = rbClassification;
    this.rbTime = rbTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, and is added below only when
    // attachToParent is true. A null parent with that flag set throws at addView.
    View root = inflater.inflate(R.layout.fragment_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the final message name the missing view. For
      // example, if rb_classification is absent, ly_filter is found, the block exits with id at
      // R.id.rb_classification, and rb_time is never searched.
      id = R.id.ly_filter;
      LinearLayout lyFilter = ViewBindings.findChildViewById(rootView, id);
      if (lyFilter == null) {
        break missingId;
      }

      id = R.id.rb_classification;
      RCheckBox rbClassification = ViewBindings.findChildViewById(rootView, id);
      if (rbClassification == null) {
        break missingId;
      }

      id = R.id.rb_time;
      RCheckBox rbTime = ViewBindings.findChildViewById(rootView, id);
      if (rbTime == null) {
        break missingId;
      }

      // The cast expects a LinearLayout at the layout root; another root class throws
      // ClassCastException.
      return new FragmentQuestionListBinding((LinearLayout) rootView, lyFilter, rbClassification,
          rbTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
