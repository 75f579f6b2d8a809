/*
 * Holds typed references to the top LinearLayout of the activity_question_preview layout and
 * twenty-one views inside it, among them three WebViews, a Banner, a RecyclerView and ten
 * TextViews. inflate builds the view tree from that layout and passes it to bind. bind looks up
 * every child by its resource id and hands them all to the constructor, so each final field is set
 * once. If any required child is absent, bind throws instead of returning a partial binding.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.sollalin.manager.R;
import com.youth.banner.Banner;

public final class ActivityQuestionPreviewBinding implements ViewBinding {
  /**
   * The same object bind received, kept under its LinearLayout type; bind casts to this type, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner bannerVideo;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final RImageView imgTitle;

  @NonNull
  public final RLinearLayout llAnswer;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final LinearLayout llDifficulty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerKey;

  @NonNull
  public final TextView tvExamRestoration;

  @NonNull
  public final TextView tvOutline;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final WebView webAnswerKey;

  @NonNull
  public final WebView webRestoration;

  @NonNull
  public final WebView webTitle;

  /**
   * Stores the given views as they are, without checking them; only bind verifies that each one is
   * non-null, so direct callers must supply real views themselves.
   */
  public ActivityQuestionPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerVideo, @NonNull FrameLayout flVideo, @NonNull ImageView imgAudio,
      @NonNull RImageView imgTitle, @NonNull RLinearLayout llAnswer,
      @NonNull LinearLayout llBasicInfo, @NonNull LinearLayout llDifficulty,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAll, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerKey, @NonNull TextView tvExamRestoration,
      @NonNull TextView tvOutline, @NonNull TextView tvScore, @NonNull TextView tvSerial,
      @NonNull TextView tvStatistics, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull WebView webAnswerKey, @NonNull WebView webRestoration, @NonNull WebView webTitle) {
    this.rootView = rootView;
    this.bannerVideo = bannerVideo;
    this.flVideo = flVideo;
    this.imgAudio = imgAudio;
    this.imgTitle = imgTitle;
    this.llAnswer = llAnswer;
    this.llBasicInfo = llBasicInfo;
    this.llDifficulty = llDifficulty;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvAnswer = tvAnswer;
    this.tvAnswerKey = tvAnswerKey;
    this.tvExamRestoration = tvExamRestoration;
    this.tvOutline = tvOutline;
    this.tvScore = tvScore;
    this.tvSerial = tvSerial;
    this.tvStatistics = tvStatistics;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.webAnswerKey = webAnswerKey;
    this.webRestoration = webRestoration;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored top view rather than inflating again, so repeated calls give the same
    // instance.
    return rootView;
  }

  @NonNull
  public static ActivityQuestionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and uses parent only so the inflater can build
    // layout params that suit it. Attaching is done by hand below, because inflate with
    // attachToRoot true would return parent instead of the layout's own top view.
    View root = inflater.inflate(R.layout.activity_question_preview, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the tree is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree holds the expected ids, not only one from inflate; each
   * lookup searches beneath rootView through ViewBindings.findChildViewById.
   */
  @NonNull
  public static ActivityQuestionPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Leaving this labelled block by break skips the return below, so falling out of it always
    // means some lookup came back null.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the error names the
      // earliest one in this sequence, starting with banner_video.
      id = R.id.banner_video;
      Banner bannerVideo = ViewBindings.findChildViewById(rootView, id);
      if (bannerVideo == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.img_audio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_title;
      RImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      RLinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.ll_basic_info;
      LinearLayout llBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBasicInfo == null) {
        break missingId;
      }

      id = R.id.ll_difficulty;
      LinearLayout llDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_key;
      TextView tvAnswerKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerKey == null) {
        break missingId;
      }

      id = R.id.tv_exam_restoration;
      TextView tvExamRestoration = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRestoration == null) {
        break missingId;
      }

      id = R.id.tv_outline;
      TextView tvOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvOutline == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.web_answer_key;
      WebView webAnswerKey = ViewBindings.findChildViewById(rootView, id);
      if (webAnswerKey == null) {
        break missingId;
      }

      id = R.id.web_restoration;
      WebView webRestoration = ViewBindings.findChildViewById(rootView, id);
      if (webRestoration == null) {
        break missingId;
      }

      id = R.id.web_title;
      WebView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top element is not a LinearLayout, even when
      // every child was found.
      return new ActivityQuestionPreviewBinding((LinearLayout) rootView, bannerVideo, flVideo,
          imgAudio, imgTitle, llAnswer, llBasicInfo, llDifficulty, recyclerView, tvAll, tvAnswer,
          tvAnswerKey, tvExamRestoration, tvOutline, tvScore, tvSerial, tvStatistics, tvTitle,
          tvType, webAnswerKey, webRestoration, webTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name; for example, if
    // only the last lookup failed, the message ends in id/web_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
