/*
 * Binds the activity_grades layout: a root LinearLayout with a selection container, three
 * RTextView labels and a ViewPager2. inflate produces the view tree and calls bind, which resolves
 * the five children by ID. bind either returns a binding whose final fields all point into that
 * tree or throws when any ID is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivityGradesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RTextView tvGrades;

  @NonNull
  public final RTextView tvQuestion;

  @NonNull
  public final RTextView tvType;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityGradesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSelect,
      @NonNull RTextView tvGrades, @NonNull RTextView tvQuestion, @NonNull RTextView tvType,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llSelect = llSelect;
    this.tvGrades = tvGrades;
    this.tvQuestion = tvQuestion;
    this.tvType = tvType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflater.inflate with false returns the layout root and uses parent only for layout
    // parameters; adding to parent is done separately.
    View root = inflater.inflate(R.layout.activity_grades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ll_select, tv_grades, tv_question, tv_type, view_pager. If view_pager and tv_type
    // are both missing, tv_type, the earlier one, is reported.
    missingId: {
      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_grades;
      RTextView tvGrades = ViewBindings.findChildViewById(rootView, id);
      if (tvGrades == null) {
        break missingId;
      }

      id = R.id.tv_question;
      RTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_type;
      RTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached with all five children non-null, so no field of the binding is null.
      return new ActivityGradesBinding((LinearLayout) rootView, llSelect, tvGrades, tvQuestion,
          tvType, viewPager);
    }
    // Builds the message from the resource name of id, the last ID tried before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
