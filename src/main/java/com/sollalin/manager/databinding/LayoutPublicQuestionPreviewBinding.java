/*
 * Gives typed access to the views of the layout_public_question_preview layout, whose root must be
 * a LinearLayout. Both inflate overloads inflate that layout without letting the inflater attach
 * it, optionally add it to the parent themselves, and then hand the root to bind. bind looks up
 * each required child by id in a fixed order, keeping the current id in one variable. If a lookup
 * returns null, it leaves a labelled block and reports that id. Only when every lookup succeeds
 * does it build the binding, whose final fields then never change.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;
import com.sollalin.manager.widget.ViewPagerWebView;
import com.youth.banner.Banner;

/**
 * Each field is final and set once by the constructor, so a binding stays tied to the view tree it
 * was built from; inflating the layout again needs a new binding.
 */
public final class LayoutPublicQuestionPreviewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, also returned by getRoot; bind casts the view it receives to
   * LinearLayout to fill this.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner bannerVideo;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView imgAudio;

  /**
   * Typed as the library's RImageView, like imgTitle; llAnswer and llTopContent likewise need
   * RLinearLayout, and tvTabName needs RTextView. The element with each such id must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RImageView imgPublicTitle;

  @NonNull
  public final RImageView imgTitle;

  /**
   * Bound as a plain View, so the element with this id may be of any view class; the same holds
   * for rightView and verticaltv.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final ConstraintLayout lineviewtype;

  @NonNull
  public final RLinearLayout llAnswer;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final LinearLayout llChildQuestion;

  @NonNull
  public final LinearLayout llDifficulty;

  @NonNull
  public final LinearLayout llStemContent;

  @NonNull
  public final RLinearLayout llTopContent;

  @NonNull
  public final LinearLayout lyPageNum;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final NestedScrollView nsl;

  @NonNull
  public final TextView pagenumtv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rightView;

  @NonNull
  public final RelativeLayout rlDragArea;

  @NonNull
  public final RelativeLayout rlStemArea;

  @NonNull
  public final TextView titletv;

  @NonNull
  public final TextView tvAllPage;

  @NonNull
  public final TextView tvAllScore;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerKey;

  @NonNull
  public final TextView tvExamRestoration;

  @NonNull
  public final TextView tvOutline;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final RTextView tvTabName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView typeStr;

  @NonNull
  public final View verticaltv;

  @NonNull
  public final WebView webAnswerKey;

  /**
   * Typed as the project's ViewPagerWebView, so the web_public_title element must be that class or
   * a subclass; a plain WebView there would make bind throw ClassCastException.
   */
  @NonNull
  public final ViewPagerWebView webPublicTitle;

  @NonNull
  public final WebView webRestoration;

  @NonNull
  public final WebView webTitle;

  public LayoutPublicQuestionPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerVideo, @NonNull FrameLayout flTitle, @NonNull FrameLayout flVideo,
      @NonNull ImageView imgAudio, @NonNull RImageView imgPublicTitle,
      @NonNull RImageView imgTitle, @NonNull View leftView,
      @NonNull ConstraintLayout lineviewtype, @NonNull RLinearLayout llAnswer,
      @NonNull LinearLayout llBasicInfo, @NonNull LinearLayout llChildQuestion,
      @NonNull LinearLayout llDifficulty, @NonNull LinearLayout llStemContent,
      @NonNull RLinearLayout llTopContent, @NonNull LinearLayout lyPageNum,
      @NonNull LinearLayout lyTitle, @NonNull NestedScrollView nsl, @NonNull TextView pagenumtv,
      @NonNull RecyclerView recyclerView, @NonNull View rightView,
      @NonNull RelativeLayout rlDragArea, @NonNull RelativeLayout rlStemArea,
      @NonNull TextView titletv, @NonNull TextView tvAllPage, @NonNull TextView tvAllScore,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswerKey,
      @NonNull TextView tvExamRestoration, @NonNull TextView tvOutline,
      @NonNull TextView tvStatistics, @NonNull RTextView tvTabName, @NonNull TextView tvTitle,
      @NonNull TextView typeStr, @NonNull View verticaltv, @NonNull WebView webAnswerKey,
      @NonNull ViewPagerWebView webPublicTitle, @NonNull WebView webRestoration,
      @NonNull WebView webTitle) {
    this.rootView = rootView;
    this.bannerVideo = bannerVideo;
    this.flTitle = flTitle;
    this.flVideo = flVideo;
    this.imgAudio = imgAudio;
    this.imgPublicTitle = imgPublicTitle;
    this.imgTitle = imgTitle;
    this.leftView = leftView;
    this.lineviewtype = lineviewtype;
    this.llAnswer = llAnswer;
    this.llBasicInfo = llBasicInfo;
    this.llChildQuestion = llChildQuestion;
    this.llDifficulty = llDifficulty;
    this.llStemContent = llStemContent;
    this.llTopContent = llTopContent;
    this.lyPageNum = lyPageNum;
    this.lyTitle = lyTitle;
    this.nsl = nsl;
    this.pagenumtv = pagenumtv;
    this.recyclerView = recyclerView;
    this.rightView = rightView;
    this.rlDragArea = rlDragArea;
    this.rlStemArea = rlStemArea;
    this.titletv = titletv;
    this.tvAllPage = tvAllPage;
    this.tvAllScore = tvAllScore;
    this.tvAnswer = tvAnswer;
    this.tvAnswerKey = tvAnswerKey;
    this.tvExamRestoration = tvExamRestoration;
    this.tvOutline = tvOutline;
    this.tvStatistics = tvStatistics;
    this.tvTabName = tvTabName;
    this.tvTitle = tvTitle;
    this.typeStr = typeStr;
    this.verticaltv = verticaltv;
    this.webAnswerKey = webAnswerKey;
    this.webPublicTitle = webPublicTitle;
    this.webRestoration = webRestoration;
    this.webTitle = webTitle;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view to place in an activity,
   * fragment or adapter item.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root's layout_* attributes then have no parent to
   * resolve against, and the view is left unattached for the caller to add.
   */
  @NonNull
  public static LayoutPublicQuestionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is then called on
   * it; with false, the parent, if any, only supplies layout parameters.
   */
  @NonNull
  public static LayoutPublicQuestionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: with true, LayoutInflater returns the parent instead of the
    // inflated root, and bind would then receive the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.layout_public_question_preview, parent, false);
    if (attachToParent) {
      // Attaches only after inflation completes, so the returned binding's root is the same view
      // now held by parent.
      parent.addView(root);
    }
    // A missing child makes bind throw here, after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout, as produced by inflate or by an inflater
   * elsewhere; an unrelated view fails on the first id it lacks.
   */
  @NonNull
  public static LayoutPublicQuestionPreviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Labelled block: every failed lookup breaks out of it, skipping the constructor call and
    // falling through to the exception below; the block only ends normally by returning.
    missingId: {
      id = R.id.banner_video;
      // findChildViewById searches rootView's descendants and returns the match under the declared
      // type through an unchecked cast. A wrong element class therefore shows up as
      // ClassCastException at this assignment, not as a null.
      Banner bannerVideo = ViewBindings.findChildViewById(rootView, id);
      if (bannerVideo == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      // Example: if banner_video is found but fl_title is absent, id is R.id.fl_title when this
      // break runs, so the exception names that resource and later ids are never checked.
      if (flTitle == null) {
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

      id = R.id.img_public_title;
      RImageView imgPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgPublicTitle == null) {
        break missingId;
      }

      id = R.id.img_title;
      RImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lineviewtype;
      ConstraintLayout lineviewtype = ViewBindings.findChildViewById(rootView, id);
      if (lineviewtype == null) {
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

      id = R.id.ll_child_question;
      LinearLayout llChildQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llChildQuestion == null) {
        break missingId;
      }

      id = R.id.ll_difficulty;
      LinearLayout llDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llDifficulty == null) {
        break missingId;
      }

      id = R.id.ll_stem_content;
      LinearLayout llStemContent = ViewBindings.findChildViewById(rootView, id);
      if (llStemContent == null) {
        break missingId;
      }

      id = R.id.ll_top_content;
      RLinearLayout llTopContent = ViewBindings.findChildViewById(rootView, id);
      if (llTopContent == null) {
        break missingId;
      }

      id = R.id.ly_page_num;
      LinearLayout lyPageNum = ViewBindings.findChildViewById(rootView, id);
      if (lyPageNum == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.nsl;
      NestedScrollView nsl = ViewBindings.findChildViewById(rootView, id);
      if (nsl == null) {
        break missingId;
      }

      id = R.id.pagenumtv;
      TextView pagenumtv = ViewBindings.findChildViewById(rootView, id);
      if (pagenumtv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rl_drag_area;
      RelativeLayout rlDragArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDragArea == null) {
        break missingId;
      }

      id = R.id.rl_stem_area;
      RelativeLayout rlStemArea = ViewBindings.findChildViewById(rootView, id);
      if (rlStemArea == null) {
        break missingId;
      }

      id = R.id.titletv;
      TextView titletv = ViewBindings.findChildViewById(rootView, id);
      if (titletv == null) {
        break missingId;
      }

      id = R.id.tv_all_page;
      TextView tvAllPage = ViewBindings.findChildViewById(rootView, id);
      if (tvAllPage == null) {
        break missingId;
      }

      id = R.id.tv_all_score;
      TextView tvAllScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAllScore == null) {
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

      id = R.id.tv_statistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      RTextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.typeStr;
      TextView typeStr = ViewBindings.findChildViewById(rootView, id);
      if (typeStr == null) {
        break missingId;
      }

      id = R.id.verticaltv;
      View verticaltv = ViewBindings.findChildViewById(rootView, id);
      if (verticaltv == null) {
        break missingId;
      }

      id = R.id.web_answer_key;
      WebView webAnswerKey = ViewBindings.findChildViewById(rootView, id);
      if (webAnswerKey == null) {
        break missingId;
      }

      id = R.id.web_public_title;
      ViewPagerWebView webPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (webPublicTitle == null) {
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

      // Reached only when all lookups succeeded. The cast to LinearLayout runs after them, so a
      // root of another class fails with ClassCastException rather than the missing-view message.
      return new LayoutPublicQuestionPreviewBinding((LinearLayout) rootView, bannerVideo, flTitle,
          flVideo, imgAudio, imgPublicTitle, imgTitle, leftView, lineviewtype, llAnswer,
          llBasicInfo, llChildQuestion, llDifficulty, llStemContent, llTopContent, lyPageNum,
          lyTitle, nsl, pagenumtv, recyclerView, rightView, rlDragArea, rlStemArea, titletv,
          tvAllPage, tvAllScore, tvAnswer, tvAnswerKey, tvExamRestoration, tvOutline, tvStatistics,
          tvTabName, tvTitle, typeStr, verticaltv, webAnswerKey, webPublicTitle, webRestoration,
          webTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException, so code that inflates this layout defensively
    // must catch that type; nothing is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
