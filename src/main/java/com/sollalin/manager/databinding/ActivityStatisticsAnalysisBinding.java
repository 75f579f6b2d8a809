/*
 * Binds the activity_statistics_analysis layout: a LinearLayout root plus thirteen child views,
 * most of them TextViews, with a FlexboxLayout, an RImageView and two LinearLayouts among them.
 * Inflation through either overload goes through bind, which resolves the views by ID one after
 * another in declaration order. The binding is built only after all thirteen lookups succeed. If
 * any lookup fails, the lookups stop there and an exception names that ID, so a partly bound
 * instance never exists.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RImageView;
import com.sollalin.manager.R;

/**
 * @Description 统计分析
 */
public final class ActivityStatisticsAnalysisBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as LinearLayout and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a FlexboxLayout, so the view under R.id.fl_question_list must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FlexboxLayout flQuestionList;

  @NonNull
  public final RImageView imgAvatar;

  @NonNull
  public final LinearLayout llQuestionBank;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvColumn;

  @NonNull
  public final TextView tvExerciseNum;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSubject;

  /**
   * Typed as LinearLayout, so only LinearLayout members are reachable through it, whatever its
   * name suggests.
   */
  @NonNull
  public final LinearLayout webViewContent;

  /**
   * Assigns the views as given. Only bind checks that they exist first.
   */
  public ActivityStatisticsAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flQuestionList, @NonNull RImageView imgAvatar,
      @NonNull LinearLayout llQuestionBank, @NonNull TextView tvAccuracy,
      @NonNull TextView tvColumn, @NonNull TextView tvExerciseNum, @NonNull TextView tvGroup,
      @NonNull TextView tvId, @NonNull TextView tvMobile, @NonNull TextView tvName,
      @NonNull TextView tvProject, @NonNull TextView tvSubject,
      @NonNull LinearLayout webViewContent) {
    this.rootView = rootView;
    this.flQuestionList = flQuestionList;
    this.imgAvatar = imgAvatar;
    this.llQuestionBank = llQuestionBank;
    this.tvAccuracy = tvAccuracy;
    this.tvColumn = tvColumn;
    this.tvExerciseNum = tvExerciseNum;
    this.tvGroup = tvGroup;
    this.tvId = tvId;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvProject = tvProject;
    this.tvSubject = tvSubject;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params cannot come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params without attaching it. The
    // root is added only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_statistics_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before it searches, so the break carries the failing ID out of the
    // block. For example, if tv_id is missing, it is the eighth lookup: the seven before it have
    // succeeded, the five after it are never tried, and id equals R.id.tv_id.
    missingId: {
      id = R.id.fl_question_list;
      FlexboxLayout flQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (flQuestionList == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ll_question_bank;
      LinearLayout llQuestionBank = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionBank == null) {
        break missingId;
      }

      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_column;
      TextView tvColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn == null) {
        break missingId;
      }

      id = R.id.tv_exercise_num;
      TextView tvExerciseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseNum == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.web_view_content;
      LinearLayout webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // All thirteen views are non-null here. The cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new ActivityStatisticsAnalysisBinding((LinearLayout) rootView, flQuestionList,
          imgAvatar, llQuestionBank, tvAccuracy, tvColumn, tvExerciseNum, tvGroup, tvId, tvMobile,
          tvName, tvProject, tvSubject, webViewContent);
    }
    // Converts the failing numeric ID to its package:id/name resource name, so the message reads
    // as the view's ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
