/*
 * Gives typed access to the views of the fragment_share_stem_question layout. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by id in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names it. If
 * every lookup succeeds, bind passes the views to the constructor, which only stores them, so a
 * binding that exists never holds a null view.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.sollalin.manager.R;
import com.sollalin.manager.widget.ViewPagerWebView;

/**
 * Instances come only from bind, or from a direct constructor call with views the caller has
 * already found.
 */
public final class FragmentShareStemQuestionBinding implements ViewBinding {
  /**
   * Top-level FrameLayout of the inflated layout; getRoot returns it, and rootFrame refers to this
   * same object.
   */
  public final FrameLayout rootView;

  public final FrameLayout flTitle;

  public final RImageView imgTitle;

  public final View leftView;

  public final ConstraintLayout lineViewType;

  public final LinearLayout llChildQuestion;

  public final LinearLayout llStemContent;

  public final RLinearLayout llTopContent;

  public final LinearLayout lyInfo;

  public final LinearLayout lyPageNum;

  /**
   * Not looked up by id: bind sets it by casting the root view itself, so it is identical to
   * rootView.
   */
  public final FrameLayout rootFrame;

  public final LinearLayout lyTitle;

  public final TabLayout magicIndicator;

  public final NestedScrollView nestedScrollView;

  public final TextView pageNumText;

  public final View rightView;

  public final ImageView dragArea;

  public final RelativeLayout stemArea;

  public final TextView titleText;

  public final TextView allPageText;

  public final TextView allScoreText;

  public final TextView titleInfoText;

  public final TextView typeText;

  /**
   * Declared as a plain View, so callers must cast it before using any TextView methods on it.
   */
  public final View verticalText;

  public final ViewPager2 viewPager;

  public final ViewPagerWebView webTitle;

  /**
   * Stores each argument as given, with no null checks; bind makes this call only after every
   * lookup has returned a view.
   */
  public FragmentShareStemQuestionBinding(FrameLayout rootView,
      FrameLayout flTitle, RImageView imgTitle,
      View leftView, ConstraintLayout lineViewType,
      LinearLayout llChildQuestion, LinearLayout llStemContent,
      RLinearLayout llTopContent, LinearLayout lyInfo,
      LinearLayout lyPageNum, FrameLayout rootFrame, LinearLayout lyTitle,
      TabLayout magicIndicator, NestedScrollView nestedScrollView,
      TextView pageNumText, View rightView, ImageView dragArea,
      RelativeLayout stemArea, TextView titleText, TextView allPageText,
      TextView allScoreText, TextView titleInfoText, TextView typeText,
      View verticalText, ViewPager2 viewPager,
      ViewPagerWebView webTitle) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.imgTitle = imgTitle;
    this.leftView = leftView;
    this.lineViewType = lineViewType;
    this.llChildQuestion = llChildQuestion;
    this.llStemContent = llStemContent;
    this.llTopContent = llTopContent;
    this.lyInfo = lyInfo;
    this.lyPageNum = lyPageNum;
    this.rootFrame = rootFrame;
    this.lyTitle = lyTitle;
    this.magicIndicator = magicIndicator;
    this.nestedScrollView = nestedScrollView;
    this.pageNumText = pageNumText;
    this.rightView = rightView;
    this.dragArea = dragArea;
    this.stemArea = stemArea;
    this.titleText = titleText;
    this.allPageText = allPageText;
    this.allScoreText = allScoreText;
    this.titleInfoText = titleInfoText;
    this.typeText = typeText;
    this.verticalText = verticalText;
    this.viewPager = viewPager;
    this.webTitle = webTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root to parent when attachToParent is true; parent must be non-null in that case or addView
   * throws. The new tree goes straight to bind, so a layout that lacks any required id fails here.
   */
  public static FragmentShareStemQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_stem_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for every required view and either returns a fully populated binding
   * or throws for the first id that is absent.
   */
  public static FragmentShareStemQuestionBinding bind(View rootView) {
    // id holds the last looked-up view id so it can be reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and drops into
    // the error path with id still holding the view that was not found.
    missingId: {
      // The lookup order decides which id is reported when several are missing: if both fl_title
      // and img_title are absent, only fl_title appears in the message.
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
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
      ConstraintLayout lineViewType = ViewBindings.findChildViewById(rootView, id);
      if (lineViewType == null) {
        break missingId;
      }

      id = R.id.ll_child_question;
      LinearLayout llChildQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llChildQuestion == null) {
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

      id = R.id.ly_info;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.ly_page_num;
      LinearLayout lyPageNum = ViewBindings.findChildViewById(rootView, id);
      if (lyPageNum == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a FrameLayout throws
      // ClassCastException here, after the nine lookups above have passed and before ly_title is
      // checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      TabLayout magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nsl;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pagenumtv;
      TextView pageNumText = ViewBindings.findChildViewById(rootView, id);
      if (pageNumText == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rl_drag_area;
      ImageView dragArea = ViewBindings.findChildViewById(rootView, id);
      if (dragArea == null) {
        break missingId;
      }

      id = R.id.rl_stem_area;
      RelativeLayout stemArea = ViewBindings.findChildViewById(rootView, id);
      if (stemArea == null) {
        break missingId;
      }

      id = R.id.titletv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_all_page;
      TextView allPageText = ViewBindings.findChildViewById(rootView, id);
      if (allPageText == null) {
        break missingId;
      }

      id = R.id.tv_all_score;
      TextView allScoreText = ViewBindings.findChildViewById(rootView, id);
      if (allScoreText == null) {
        break missingId;
      }

      id = R.id.tv_title_info;
      TextView titleInfoText = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoText == null) {
        break missingId;
      }

      id = R.id.typeStr;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Typed as View, so any widget with this id is accepted; the typed lookups above throw
      // ClassCastException instead when the view they find has another class.
      id = R.id.verticaltv;
      View verticalText = ViewBindings.findChildViewById(rootView, id);
      if (verticalText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.web_title;
      ViewPagerWebView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootFrame, so both fields point at the same
      // FrameLayout.
      return new FragmentShareStemQuestionBinding((FrameLayout) rootView, flTitle,
          imgTitle, leftView, lineViewType, llChildQuestion, llStemContent, llTopContent, lyInfo,
          lyPageNum, rootFrame, lyTitle, magicIndicator, nestedScrollView, pageNumText, rightView,
          dragArea, stemArea, titleText, allPageText, allScoreText, titleInfoText, typeText,
          verticalText, viewPager, webTitle);
    }
    // Reached only through a break; getResourceName turns the id into package:id/name form, so a
    // missing ly_title gives a message ending in id/ly_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind get this exception as soon as the layout file and the lookups in
    // this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
