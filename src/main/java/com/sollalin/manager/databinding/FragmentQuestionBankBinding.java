/*
 * Gives typed access to the fragment_question_bank layout: three LinearLayout rows, a filter
 * container and three RCheckBox controls, all under a LinearLayout root. inflate creates the tree
 * and passes it to bind. bind looks up the seven ids in order and constructs the binding only when
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first absent id.
 * The fields are final and non-null, so callers can use them without null checks once a binding
 * exists.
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

public final class FragmentQuestionBankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llColumn;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbColumn;

  @NonNull
  public final RCheckBox rbSubject;

  @NonNull
  public final RCheckBox rbTime;

  public FragmentQuestionBankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llColumn, @NonNull LinearLayout llSubject, @NonNull LinearLayout llTime,
      @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbColumn, @NonNull RCheckBox rbSubject,
      @NonNull RCheckBox rbTime) {
    this.rootView = rootView;
    this.llColumn = llColumn;
    this.llSubject = llSubject;
    this.llTime = llTime;
    this.lyFilter = lyFilter;
    this.rbColumn = rbColumn;
    this.rbSubject = rbSubject;
    this.rbTime = rbTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching it and is added afterwards only when
    // attachToParent is true. With a null parent, that flag must be false, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_question_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so the exception below can report which view was absent.
      // For example, if rb_subject is missing, ll_column through rb_column are found, the break
      // leaves id at R.id.rb_subject, and rb_time is never searched.
      id = R.id.ll_column;
      LinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.ll_subject;
      LinearLayout llSubject = ViewBindings.findChildViewById(rootView, id);
      if (llSubject == null) {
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

      id = R.id.rb_column;
      // The assignment casts the found view to RCheckBox, so a different widget under rb_column
      // throws ClassCastException.
      RCheckBox rbColumn = ViewBindings.findChildViewById(rootView, id);
      if (rbColumn == null) {
        break missingId;
      }

      id = R.id.rb_subject;
      RCheckBox rbSubject = ViewBindings.findChildViewById(rootView, id);
      if (rbSubject == null) {
        break missingId;
      }

      id = R.id.rb_time;
      RCheckBox rbTime = ViewBindings.findChildViewById(rootView, id);
      if (rbTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentQuestionBankBinding((LinearLayout) rootView, llColumn, llSubject, llTime,
          lyFilter, rbColumn, rbSubject, rbTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
