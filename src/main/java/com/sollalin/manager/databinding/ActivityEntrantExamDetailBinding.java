/*
 * Wraps the activity_entrant_exam_detail layout in typed fields: an avatar, a refresh container
 * and a set of text views, one of them an RTextView. inflate builds the tree and hands its root to
 * bind. bind fetches the eleven ids one after another, stops at the first that no view carries,
 * and calls the constructor only when every lookup succeeds. There are no setters or mutable
 * fields, so the object is a fixed set of view handles for one tree.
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

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollalin.manager.R;

/**
 * Implements ViewBinding only through getRoot, which returns the stored root unchanged.
 */
public final class ActivityEntrantExamDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RImageView imgAvatar;

  /**
   * Declared as SmartRefreshLayout, so if that id sat on a view of another class, bind would fail
   * with a ClassCastException on assignment, not with the missing-view exception.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvExamType;

  @NonNull
  public final TextView tvName;

  /**
   * The one text field typed RTextView rather than TextView, so its id must be on that widget
   * class.
   */
  @NonNull
  public final RTextView tvOperator;

  @NonNull
  public final TextView tvQuestionSize;

  @NonNull
  public final TextView tvRollScore;

  @NonNull
  public final TextView tvStartAndEndTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  public ActivityEntrantExamDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView imgAvatar, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvExamTime, @NonNull TextView tvExamType, @NonNull TextView tvName,
      @NonNull RTextView tvOperator, @NonNull TextView tvQuestionSize,
      @NonNull TextView tvRollScore, @NonNull TextView tvStartAndEndTime,
      @NonNull TextView tvStatus, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvExamTime = tvExamTime;
    this.tvExamType = tvExamType;
    this.tvName = tvName;
    this.tvOperator = tvOperator;
    this.tvQuestionSize = tvQuestionSize;
    this.tvRollScore = tvRollScore;
    this.tvStartAndEndTime = tvStartAndEndTime;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntrantExamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build params from, so
    // they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrantExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the optional attach is done by hand next,
    // so bind still receives that root.
    View root = inflater.inflate(R.layout.activity_entrant_exam_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntrantExamDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eleven lookups in declaration order: if tv_exam_type and tv_tips are both absent, for
    // example, id is left at tv_exam_type and only that name is reported.
    missingId: {
      id = R.id.img_avatar;
      RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_type;
      TextView tvExamType = ViewBindings.findChildViewById(rootView, id);
      if (tvExamType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      RTextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_question_size;
      TextView tvQuestionSize = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSize == null) {
        break missingId;
      }

      id = R.id.tv_roll_score;
      TextView tvRollScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRollScore == null) {
        break missingId;
      }

      id = R.id.tv_start_and_end_time;
      TextView tvStartAndEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAndEndTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all eleven views resolved; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityEntrantExamDetailBinding((LinearLayout) rootView, imgAvatar,
          smartRefreshLayout, tvExamTime, tvExamType, tvName, tvOperator, tvQuestionSize,
          tvRollScore, tvStartAndEndTime, tvStatus, tvTips);
    }
    // Maps the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
