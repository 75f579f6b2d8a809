/*
 * Binds the activity_exam_review layout, which holds four LinearLayout sections and a ViewPager2
 * under a LinearLayout root. inflate produces the tree and forwards its root to bind. bind
 * resolves the five ids in a fixed order and either builds the binding or throws with the name of
 * the first missing id. The instance stores only final references and has no behaviour beyond
 * getRoot.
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

public final class ActivityExamReviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswerSheet;

  @NonNull
  public final LinearLayout llChapterStat;

  @NonNull
  public final LinearLayout llMarkStat;

  @NonNull
  public final LinearLayout llRankingStatistics;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores what it is given without checks; instances built through bind have every field
   * non-null.
   */
  public ActivityExamReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswerSheet, @NonNull LinearLayout llChapterStat,
      @NonNull LinearLayout llMarkStat, @NonNull LinearLayout llRankingStatistics,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llAnswerSheet = llAnswerSheet;
    this.llChapterStat = llChapterStat;
    this.llMarkStat = llMarkStat;
    this.llRankingStatistics = llRankingStatistics;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, since inflating with attach would return
    // the parent instead.
    View root = inflater.inflate(R.layout.activity_exam_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is answer sheet, chapter stat, mark stat, ranking statistics, view pager; id
    // always holds the id being checked, so a break leaves it at the failing one.
    missingId: {
      id = R.id.ll_answer_sheet;
      LinearLayout llAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerSheet == null) {
        break missingId;
      }

      id = R.id.ll_chapter_stat;
      LinearLayout llChapterStat = ViewBindings.findChildViewById(rootView, id);
      if (llChapterStat == null) {
        break missingId;
      }

      id = R.id.ll_mark_stat;
      LinearLayout llMarkStat = ViewBindings.findChildViewById(rootView, id);
      if (llMarkStat == null) {
        break missingId;
      }

      id = R.id.ll_ranking_statistics;
      LinearLayout llRankingStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llRankingStatistics == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached once all five views are found; the cast expects a LinearLayout root.
      return new ActivityExamReviewBinding((LinearLayout) rootView, llAnswerSheet, llChapterStat,
          llMarkStat, llRankingStatistics, viewPager);
    }
    // Converts the id to its package:id/entry name, so the thrown NullPointerException names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
