/*
 * Gives typed access to the activity_exam_preview layout: three LinearLayout sections and a
 * ViewPager2, held beside the root. Callers get an instance either through inflate, which builds
 * and optionally attaches the tree, or through bind on a tree already built. bind checks all four
 * ids and throws on the first one absent.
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

import com.sollalin.manager.R;

public final class ActivityExamPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswerSheet;

  @NonNull
  public final LinearLayout llPaperAnalysis;

  @NonNull
  public final LinearLayout llPaperDetail;

  /**
   * The pager field is a ViewPager2, so its id must be on that class for the typed lookup in bind
   * to succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ActivityExamPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswerSheet, @NonNull LinearLayout llPaperAnalysis,
      @NonNull LinearLayout llPaperDetail, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llAnswerSheet = llAnswerSheet;
    this.llPaperAnalysis = llPaperAnalysis;
    this.llPaperDetail = llPaperDetail;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout's view; attaching to the parent, when asked,
    // happens separately so bind gets that root.
    View root = inflater.inflate(R.layout.activity_exam_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go answer sheet, paper analysis, paper detail, then pager, so if only view_pager is
    // absent the message names view_pager after the three layouts were found.
    missingId: {
      id = R.id.ll_answer_sheet;
      LinearLayout llAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerSheet == null) {
        break missingId;
      }

      id = R.id.ll_paper_analysis;
      LinearLayout llPaperAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llPaperAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_paper_detail;
      LinearLayout llPaperDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPaperDetail == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView fails if the layout root is not a LinearLayout.
      return new ActivityExamPreviewBinding((LinearLayout) rootView, llAnswerSheet, llPaperAnalysis,
          llPaperDetail, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
