/*
 * Holds typed references to the fourteen child views of the activity_mark_statistics layout, whose
 * root must be a LinearLayout. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind directly on a root that is
 * already inflated. bind looks up every child by id and either builds the object or throws. Once
 * built, the instance cannot change: every field is final and set once in the constructor, so the
 * views it exposes stay tied to that one root.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;
import com.sollalin.manager.widget.CircleBarView;

public final class ActivityMarkStatisticsBinding implements ViewBinding {
  /**
   * The view callers place on screen; getRoot returns this same instance, and every other field is
   * a view found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleBarView circleBarView;

  @NonNull
  public final FrameLayout flScore;

  @NonNull
  public final RImageView imgAvatar;

  @NonNull
  public final LinearLayout llNoScore;

  @NonNull
  public final TextView tvExamStatus;

  @NonNull
  public final RTextView tvFailed;

  @NonNull
  public final RTextView tvMissedTest;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvPass;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeNoScore;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor does no checking of its own; bind is what ensures each argument is a non-null
   * view found under rootView, so calling the constructor directly skips that check.
   */
  public ActivityMarkStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleBarView circleBarView, @NonNull FrameLayout flScore,
      @NonNull RImageView imgAvatar, @NonNull LinearLayout llNoScore,
      @NonNull TextView tvExamStatus, @NonNull RTextView tvFailed, @NonNull RTextView tvMissedTest,
      @NonNull TextView tvName, @NonNull RTextView tvPass, @NonNull TextView tvScore,
      @NonNull TextView tvTime, @NonNull TextView tvTimeNoScore, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.circleBarView = circleBarView;
    this.flScore = flScore;
    this.imgAvatar = imgAvatar;
    this.llNoScore = llNoScore;
    this.tvExamStatus = tvExamStatus;
    this.tvFailed = tvFailed;
    this.tvMissedTest = tvMissedTest;
    this.tvName = tvName;
    this.tvPass = tvPass;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvTimeNoScore = tvTimeNoScore;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * container; equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityMarkStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that parent only supplies layout params. Attaching is done
    // by hand below so that bind receives the layout root itself rather than the parent, which
    // LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_mark_statistics, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkStatisticsBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the first view
    // that was not found.
    int id;
    // Lookups run in field order and the block is left at the first null. For example, if both
    // tv_name and tv_title were absent, the block stops at tv_name and only that name is reported.
    missingId: {
      id = R.id.circle_bar_view;
      CircleBarView circleBarView = ViewBindings.findChildViewById(rootView, id);
      if (circleBarView == null) {
        break missingId;
      }

      id = R.id.fl_score;
      FrameLayout flScore = ViewBindings.findChildViewById(rootView, id);
      if (flScore == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ll_no_score;
      LinearLayout llNoScore = ViewBindings.findChildViewById(rootView, id);
      if (llNoScore == null) {
        break missingId;
      }

      id = R.id.tv_exam_status;
      TextView tvExamStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExamStatus == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      RTextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_missed_test;
      RTextView tvMissedTest = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedTest == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      RTextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_no_score;
      TextView tvTimeNoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNoScore == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type fails here with a
      // ClassCastException even though all fourteen children were found.
      return new ActivityMarkStatisticsBinding((LinearLayout) rootView, circleBarView, flScore,
          imgAvatar, llNoScore, tvExamStatus, tvFailed, tvMissedTest, tvName, tvPass, tvScore,
          tvTime, tvTimeNoScore, tvTips, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name, e.g.
    // com.sollalin.manager:id/tv_title, which is appended to the message. The failure is reported
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
