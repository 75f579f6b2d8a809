/*
 * Binds the activity_examination layout: a LinearLayout root holding answer-sheet, countdown and
 * submit containers, a time-count text, a divider view and a ViewPager2. The inflate overloads
 * build the view tree and hand it to bind, which resolves each child by ID and stores it in a
 * final field. After construction every field is non-null. A layout lacking any of the six IDs
 * makes bind throw instead of returning a partial binding.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sollalin.manager.R;

public final class ActivityExaminationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswerSheet;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final LinearLayout llSubmitPaper;

  @NonNull
  public final TextView tvTimeCount;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityExaminationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswerSheet, @NonNull LinearLayout llCountdown,
      @NonNull LinearLayout llSubmitPaper, @NonNull TextView tvTimeCount, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llAnswerSheet = llAnswerSheet;
    this.llCountdown = llCountdown;
    this.llSubmitPaper = llSubmitPaper;
    this.tvTimeCount = tvTimeCount;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExaminationBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can name whichever view
    // was missing.
    int id;
    // Each failed lookup breaks out of this block. Lookups run in field order, so the first absent
    // ID is the one reported: if both ll_countdown and view_pager are missing, ll_countdown is
    // named.
    missingId: {
      id = R.id.ll_answer_sheet;
      LinearLayout llAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerSheet == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.ll_submit_paper;
      LinearLayout llSubmitPaper = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitPaper == null) {
        break missingId;
      }

      id = R.id.tv_time_count;
      TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityExaminationBinding((LinearLayout) rootView, llAnswerSheet, llCountdown,
          llSubmitPaper, tvTimeCount, viewLine, viewPager);
    }
    // getResourceName turns the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
