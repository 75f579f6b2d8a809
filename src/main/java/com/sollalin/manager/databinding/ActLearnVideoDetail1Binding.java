/*
 * Maps the act_learn_video_detail1 layout onto one typed final field per required view, so screen
 * code reads them directly instead of repeating id lookups. Control runs from inflate to bind to
 * the constructor. inflate builds the view tree from R.layout.act_learn_video_detail1 and can add
 * it to a parent, bind resolves every child id in a fixed sequence, and the constructor only
 * stores the results. No lookup is optional: the first id that cannot be found makes bind throw,
 * so a binding object either has every field set or is never created. The layout root must be a
 * FrameLayout, because bind casts it to that type.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

/**
 * Every field is final and set once by the constructor, so a binding can never be pointed at other
 * views later; a new view tree needs a fresh inflate or bind call.
 */
public final class ActLearnVideoDetail1Binding implements ViewBinding {
  /**
   * The layout's outermost view, handed in by bind rather than looked up by id, and the value
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Resolved from id fl_player, and separate from rootView even though both are FrameLayouts:
   * rootView is the layout root itself and is never searched for by id.
   */
  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final ImageView icPlayPause;

  @NonNull
  public final ImageView ivCenterPausePlay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivFullScreenBack;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RelativeLayout llBack;

  /**
   * Declared with the widget library's RLinearLayout type rather than LinearLayout, so the view
   * inflated at ll_continue_play must be of that class or bind's typed lookup fails with
   * ClassCastException; rlTips and tvVideoDefinition follow the same rule for their library types.
   */
  @NonNull
  public final RLinearLayout llContinuePlay;

  @NonNull
  public final LinearLayout llControlView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llProjectMore;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llSectionMore;

  /**
   * Holds only the media3 PlayerView reference; nothing in this class attaches a player to it.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Only the SeekBar reference is kept; its range and listener are not configured here.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RLinearLayout rlTips;

  /**
   * Only the RecyclerView reference is stored; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScrollView scvContent;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAccumulatedViewingDuration;

  @NonNull
  public final TextView tvBelongProject;

  @NonNull
  public final TextView tvBelongProjectMore;

  @NonNull
  public final TextView tvContinuePlay;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvFilterTitle;

  @NonNull
  public final TextView tvLastViewingAt;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSpeedPlay;

  @NonNull
  public final TextView tvTaskPoint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVideoClassification;

  @NonNull
  public final TextView tvVideoClassificationMore;

  @NonNull
  public final RTextView tvVideoDefinition;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvViewTime;

  public ActLearnVideoDetail1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPlayer,
      @NonNull ImageView icPlayPause, @NonNull ImageView ivCenterPausePlay,
      @NonNull ImageView ivClose, @NonNull ImageView ivFullScreen, @NonNull ImageView ivFullScreenBack,
      @NonNull ImageView ivStatus, @NonNull ImageView ivThumb, @NonNull ImageView ivTips,
      @NonNull RelativeLayout llBack, @NonNull RLinearLayout llContinuePlay,
      @NonNull LinearLayout llControlView, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llMore, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llProjectMore, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llSectionMore, @NonNull PlayerView playerView, @NonNull SeekBar progress,
      @NonNull RLinearLayout rlTips, @NonNull RecyclerView rvList, @NonNull ScrollView scvContent,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvAccumulatedViewingDuration,
      @NonNull TextView tvBelongProject, @NonNull TextView tvBelongProjectMore,
      @NonNull TextView tvContinuePlay, @NonNull TextView tvCurrent,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvFilterTitle,
      @NonNull TextView tvLastViewingAt, @NonNull TextView tvProgress,
      @NonNull TextView tvSpeedPlay, @NonNull TextView tvTaskPoint, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvVideoClassification,
      @NonNull TextView tvVideoClassificationMore, @NonNull RTextView tvVideoDefinition,
      @NonNull TextView tvVideoDuration, @NonNull TextView tvViewTime) {
    // Parameter order matches bind's argument list, so swapping two arguments of the same type,
    // such as two TextViews, would still compile but would silently cross the fields.
    this.rootView = rootView;
    this.flPlayer = flPlayer;
    this.icPlayPause = icPlayPause;
    this.ivCenterPausePlay = ivCenterPausePlay;
    this.ivClose = ivClose;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenBack = ivFullScreenBack;
    this.ivStatus = ivStatus;
    this.ivThumb = ivThumb;
    this.ivTips = ivTips;
    this.llBack = llBack;
    this.llContinuePlay = llContinuePlay;
    this.llControlView = llControlView;
    this.llFilter = llFilter;
    this.llLeft = llLeft;
    this.llMore = llMore;
    this.llProject = llProject;
    this.llProjectMore = llProjectMore;
    this.llRight = llRight;
    this.llSectionMore = llSectionMore;
    this.playerView = playerView;
    this.progress = progress;
    this.rlTips = rlTips;
    this.rvList = rvList;
    this.scvContent = scvContent;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAccumulatedViewingDuration = tvAccumulatedViewingDuration;
    this.tvBelongProject = tvBelongProject;
    this.tvBelongProjectMore = tvBelongProjectMore;
    this.tvContinuePlay = tvContinuePlay;
    this.tvCurrent = tvCurrent;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvFilterTitle = tvFilterTitle;
    this.tvLastViewingAt = tvLastViewingAt;
    this.tvProgress = tvProgress;
    this.tvSpeedPlay = tvSpeedPlay;
    this.tvTaskPoint = tvTaskPoint;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvVideoClassification = tvVideoClassification;
    this.tvVideoClassificationMore = tvVideoClassificationMore;
    this.tvVideoDefinition = tvVideoDefinition;
    this.tvVideoDuration = tvVideoDuration;
    this.tvViewTime = tvViewTime;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the exact object bind
   * was given, with its concrete type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater cannot create
   * LayoutParams for the root, so the root's layout_width and layout_height attributes have no
   * effect until a container adds it.
   */
  @NonNull
  public static ActLearnVideoDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * for addView.
   */
  @NonNull
  public static ActLearnVideoDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams generated from it, but attachment is
    // forced off here. With attachment on, LayoutInflater returns the parent instead of the layout
    // root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.act_learn_video_detail1, parent, false);
    // Adding the root by hand after inflation attaches it just as inflating with attachment would,
    // while root still refers to the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view beneath rootView with ViewBindings.findChildViewById, which
   * returns null when an id is absent. The generic lookup casts the result to the local variable's
   * declared type. A view of the wrong class at a known id therefore fails with ClassCastException
   * instead of reaching the missingId path.
   */
  @NonNull
  public static ActLearnVideoDetail1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as a shared failure exit: each null result breaks out while id
    // still holds the id that failed, and only a run where every lookup succeeds reaches the
    // return inside the block. Lookups run in the written order, so when several views are missing
    // only the first in this sequence is reported.
    missingId: {
      id = R.id.fl_player;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      // Example: if fl_player exists but ic_play_pause does not, id is overwritten with
      // R.id.ic_play_pause at this step, the null check breaks out, and the exception message
      // names ic_play_pause rather than any later id.
      id = R.id.ic_play_pause;
      ImageView icPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (icPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_center_pause_play;
      ImageView ivCenterPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterPausePlay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_back;
      ImageView ivFullScreenBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenBack == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_back;
      RelativeLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_continue_play;
      RLinearLayout llContinuePlay = ViewBindings.findChildViewById(rootView, id);
      if (llContinuePlay == null) {
        break missingId;
      }

      id = R.id.ll_control_view;
      LinearLayout llControlView = ViewBindings.findChildViewById(rootView, id);
      if (llControlView == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_project_more;
      LinearLayout llProjectMore = ViewBindings.findChildViewById(rootView, id);
      if (llProjectMore == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_section_more;
      LinearLayout llSectionMore = ViewBindings.findChildViewById(rootView, id);
      if (llSectionMore == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RLinearLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scv_content;
      ScrollView scvContent = ViewBindings.findChildViewById(rootView, id);
      if (scvContent == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_viewing_duration;
      TextView tvAccumulatedViewingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedViewingDuration == null) {
        break missingId;
      }

      id = R.id.tv_belong_project;
      TextView tvBelongProject = ViewBindings.findChildViewById(rootView, id);
      if (tvBelongProject == null) {
        break missingId;
      }

      id = R.id.tv_belong_project_more;
      TextView tvBelongProjectMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBelongProjectMore == null) {
        break missingId;
      }

      id = R.id.tv_continue_play;
      TextView tvContinuePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuePlay == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_filter_title;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_viewing_at;
      TextView tvLastViewingAt = ViewBindings.findChildViewById(rootView, id);
      if (tvLastViewingAt == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_speed_play;
      TextView tvSpeedPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedPlay == null) {
        break missingId;
      }

      id = R.id.tv_task_point;
      TextView tvTaskPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_video_classification;
      TextView tvVideoClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoClassification == null) {
        break missingId;
      }

      id = R.id.tv_video_classification_more;
      TextView tvVideoClassificationMore = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoClassificationMore == null) {
        break missingId;
      }

      id = R.id.tv_video_definition;
      RTextView tvVideoDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDefinition == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_view_time;
      TextView tvViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTime == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast of rootView is the last check, so a
      // root that is not a FrameLayout throws ClassCastException instead of the missing-id error,
      // and only after every child has been found.
      return new ActLearnVideoDetail1Binding((FrameLayout) rootView, flPlayer, icPlayPause,
          ivCenterPausePlay, ivClose, ivFullScreen, ivFullScreenBack, ivStatus, ivThumb, ivTips,
          llBack, llContinuePlay, llControlView, llFilter, llLeft, llMore, llProject, llProjectMore,
          llRight, llSectionMore, playerView, progress, rlTips, rvList, scvContent, tv1, tv2,
          tvAccumulatedViewingDuration, tvBelongProject, tvBelongProjectMore, tvContinuePlay,
          tvCurrent, tvCurrentProgress, tvFilterTitle, tvLastViewingAt, tvProgress, tvSpeedPlay,
          tvTaskPoint, tvTitle, tvTotal, tvVideoClassification, tvVideoClassificationMore,
          tvVideoDefinition, tvVideoDuration, tvViewTime);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // ending in id/tv_title when tv_title was the first missing view. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result: it yields a fully populated
    // binding or fails, and the exception is a NullPointerException whichever view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
