/*
 * Gives typed access to the views of the fragment_student_video_learning layout: an app bar,
 * filter check boxes, a refreshable list and learning-count texts. inflate builds the tree and
 * passes its root to bind. bind resolves each required id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it casts the root to
 * LinearLayout and passes all views to the constructor, which only stores them.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollalin.manager.R;

/**
 * Every field holds a view, because bind returns an instance only after all fourteen child lookups
 * have succeeded.
 */
public final class FragmentStudentVideoLearningBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, returned by getRoot; it is the view bind received, not
   * one found by id.
   */
  public final LinearLayout rootView;

  public final AppBarLayout appBar;

  public final FrameLayout flTitle;

  public final ImageView searchImage;

  public final LinearLayout learnStatistics;

  public final FrameLayout filterLayout;

  public final RCheckBox classificationBox;

  public final RCheckBox projectBox;

  public final RCheckBox statusBox;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final RTextView learnFinishText;

  public final RTextView learnTimeText;

  public final RTextView learningNumText;

  public final RTextView notStartNumText;

  /**
   * Assigns each argument as given, with no null checks; callers that bypass bind must supply
   * every view themselves.
   */
  public FragmentStudentVideoLearningBinding(LinearLayout rootView,
      AppBarLayout appBar, FrameLayout flTitle, ImageView searchImage,
      LinearLayout learnStatistics, FrameLayout filterLayout,
      RCheckBox classificationBox, RCheckBox projectBox,
      RCheckBox statusBox, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, RTextView learnFinishText,
      RTextView learnTimeText, RTextView learningNumText,
      RTextView notStartNumText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flTitle = flTitle;
    this.searchImage = searchImage;
    this.learnStatistics = learnStatistics;
    this.filterLayout = filterLayout;
    this.classificationBox = classificationBox;
    this.projectBox = projectBox;
    this.statusBox = statusBox;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.learnFinishText = learnFinishText;
    this.learnTimeText = learnTimeText;
    this.learningNumText = learningNumText;
    this.notStartNumText = notStartNumText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only provides layout parameters, and adds the root
   * to parent itself only when attachToParent is true; a null parent then makes addView throw.
   * bind runs on the result, so a missing id fails inside this call.
   */
  public static FragmentStudentVideoLearningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_student_video_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required descendant of rootView and either returns a complete binding or throws for
   * the first absent id.
   */
  public static FragmentStudentVideoLearningBinding bind(View rootView) {
    // id holds the last looked-up view id so it can be reported if that view is missing.
    int id;
    // A null lookup breaks out of this block, skipping the return, and leaves id holding the id
    // that was not found for the error message below.
    missingId: {
      // The lookups run top to bottom, so if app_bar and img_search are both absent, only app_bar
      // is reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.ll_learn_statistics;
      LinearLayout learnStatistics = ViewBindings.findChildViewById(rootView, id);
      if (learnStatistics == null) {
        break missingId;
      }

      id = R.id.ly_filter;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      // The three filter check boxes are each looked up separately; any one of them missing stops
      // the bind.
      id = R.id.rb_classification;
      RCheckBox classificationBox = ViewBindings.findChildViewById(rootView, id);
      if (classificationBox == null) {
        break missingId;
      }

      id = R.id.rb_project;
      RCheckBox projectBox = ViewBindings.findChildViewById(rootView, id);
      if (projectBox == null) {
        break missingId;
      }

      id = R.id.rb_status;
      RCheckBox statusBox = ViewBindings.findChildViewById(rootView, id);
      if (statusBox == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_learn_finish;
      RTextView learnFinishText = ViewBindings.findChildViewById(rootView, id);
      if (learnFinishText == null) {
        break missingId;
      }

      id = R.id.tv_learn_time;
      RTextView learnTimeText = ViewBindings.findChildViewById(rootView, id);
      if (learnTimeText == null) {
        break missingId;
      }

      id = R.id.tv_learning_num;
      RTextView learningNumText = ViewBindings.findChildViewById(rootView, id);
      if (learningNumText == null) {
        break missingId;
      }

      id = R.id.tv_not_start_num;
      RTextView notStartNumText = ViewBindings.findChildViewById(rootView, id);
      if (notStartNumText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups have passed, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new FragmentStudentVideoLearningBinding((LinearLayout) rootView, appBar, flTitle,
          searchImage, learnStatistics, filterLayout, classificationBox, projectBox, statusBox,
          recyclerView, refreshLayout, learnFinishText, learnTimeText, learningNumText,
          notStartNumText);
    }
    // Reached only by a break; getResourceName gives package:id/name, so a missing rb_project
    // gives a message ending in id/rb_project.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
