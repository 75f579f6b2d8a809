/*
 * Binds the exam question preview layout: a NestedScrollView root holding video, audio and image
 * views, two layout containers, a RecyclerView, ten TextViews and three ViewPagerWebViews. inflate
 * creates the tree against a parent and passes the root to bind. bind resolves all twenty child
 * ids one after another inside a labelled block. Every view is required: the first lookup that
 * returns null jumps out of the block and the method throws a NullPointerException naming that id.
 * A binding is therefore only ever returned fully populated.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.sollalin.manager.R;
import com.sollalin.manager.widget.ViewPagerWebView;
import com.youth.banner.Banner;

public final class FragmentExamPreviewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Banner videoBanner;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView audioImage;

  /**
   * RImageView and RLinearLayout come from a third-party widget library. The layout must declare
   * these ids with compatible types, or the typed lookup in bind fails.
   */
  @NonNull
  public final RImageView titleImage;

  @NonNull
  public final RLinearLayout answerLayout;

  @NonNull
  public final LinearLayout difficultyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView answerKeyText;

  @NonNull
  public final TextView restorationText;

  @NonNull
  public final TextView outlineText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView serialText;

  @NonNull
  public final TextView statisticsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final ViewPagerWebView webAnswerKey;

  @NonNull
  public final ViewPagerWebView webRestoration;

  @NonNull
  public final ViewPagerWebView webTitle;

  /**
   * Stores the views exactly as given. bind guarantees that none of them is null, but a direct
   * caller of this constructor has to keep that guarantee itself.
   */
  public FragmentExamPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull Banner videoBanner, @NonNull FrameLayout videoContainer,
      @NonNull ImageView audioImage, @NonNull RImageView titleImage,
      @NonNull RLinearLayout answerLayout, @NonNull LinearLayout difficultyLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView allText, @NonNull TextView answerText,
      @NonNull TextView answerKeyText, @NonNull TextView restorationText,
      @NonNull TextView outlineText, @NonNull TextView scoreText, @NonNull TextView serialText,
      @NonNull TextView statisticsText, @NonNull TextView titleText, @NonNull TextView typeText,
      @NonNull ViewPagerWebView webAnswerKey, @NonNull ViewPagerWebView webRestoration,
      @NonNull ViewPagerWebView webTitle) {
    this.rootView = rootView;
    this.videoBanner = videoBanner;
    this.videoContainer = videoContainer;
    this.audioImage = audioImage;
    this.titleImage = titleImage;
    this.answerLayout = answerLayout;
    this.difficultyLayout = difficultyLayout;
    this.recyclerView = recyclerView;
    this.allText = allText;
    this.answerText = answerText;
    this.answerKeyText = answerKeyText;
    this.restorationText = restorationText;
    this.outlineText = outlineText;
    this.scoreText = scoreText;
    this.serialText = serialText;
    this.statisticsText = statisticsText;
    this.titleText = titleText;
    this.typeText = typeText;
    this.webAnswerKey = webAnswerKey;
    this.webRestoration = webRestoration;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment is deferred to addView below.
    // The root is attached only when attachToParent is true, and in that case parent cannot be
    // null.
    View root = inflater.inflate(R.layout.fragment_exam_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamPreviewBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives the break and
    // identifies the failing view afterwards.
    int id;
    missingId: {
      // 视频滚动面板
      id = R.id.banner_video;
      // Each lookup searches beneath the root for the id and returns null when none matches. The
      // generic result is cast to the variable's type, so a view of another class under that id
      // throws ClassCastException instead of breaking out of the block.
      Banner videoBanner = ViewBindings.findChildViewById(rootView, id);
      if (videoBanner == null) {
        break missingId;
      }

      // 视频内容
      id = R.id.fl_video;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // 音频播放图标
      id = R.id.img_audio;
      ImageView audioImage = ViewBindings.findChildViewById(rootView, id);
      if (audioImage == null) {
        break missingId;
      }

      // 图片
      id = R.id.img_title;
      RImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // 答案布局
      id = R.id.ll_answer;
      RLinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      // 难度布局
      id = R.id.ll_difficulty;
      LinearLayout difficultyLayout = ViewBindings.findChildViewById(rootView, id);
      if (difficultyLayout == null) {
        break missingId;
      }

      // 列表
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // 全文
      id = R.id.tv_all;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      // 答案
      id = R.id.tv_answer;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      // 答案要点
      id = R.id.tv_answer_key;
      TextView answerKeyText = ViewBindings.findChildViewById(rootView, id);
      if (answerKeyText == null) {
        break missingId;
      }

      // 试题复原
      id = R.id.tv_exam_restoration;
      TextView restorationText = ViewBindings.findChildViewById(rootView, id);
      if (restorationText == null) {
        break missingId;
      }

      // 大纲
      id = R.id.tv_outline;
      TextView outlineText = ViewBindings.findChildViewById(rootView, id);
      if (outlineText == null) {
        break missingId;
      }

      // 分数
      id = R.id.tv_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // 序号
      id = R.id.tv_serial;
      TextView serialText = ViewBindings.findChildViewById(rootView, id);
      if (serialText == null) {
        break missingId;
      }

      // 统计
      id = R.id.tv_statistics;
      TextView statisticsText = ViewBindings.findChildViewById(rootView, id);
      if (statisticsText == null) {
        break missingId;
      }

      // 标题
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // 类型
      id = R.id.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // 答案要点
      id = R.id.web_answer_key;
      ViewPagerWebView webAnswerKey = ViewBindings.findChildViewById(rootView, id);
      if (webAnswerKey == null) {
        break missingId;
      }

      // 试题复原
      id = R.id.web_restoration;
      ViewPagerWebView webRestoration = ViewBindings.findChildViewById(rootView, id);
      if (webRestoration == null) {
        break missingId;
      }

      // 标题
      id = R.id.web_title;
      ViewPagerWebView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast to NestedScrollView throws if the
      // layout root has another type.
      return new FragmentExamPreviewBinding((NestedScrollView) rootView, videoBanner, videoContainer,
          audioImage, titleImage, answerLayout, difficultyLayout, recyclerView, allText, answerText,
          answerKeyText, restorationText, outlineText, scoreText, serialText, statisticsText,
          titleText, typeText, webAnswerKey, webRestoration, webTitle);
    }
    // The message uses the full resource name, e.g. com.sollalin.manager:id/tv_score when only the
    // score text is absent. A layout edit that drops or renames one of these views therefore fails
    // at the first bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
