/*
 * Holds typed references to the views of the activity_course_statistics_analysis layout, so
 * callers read them as fields instead of looking each one up. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves twelve ids under that root and passes the
 * views, with the root, to the constructor. bind can also be called on a tree already inflated
 * from this layout. The object keeps nothing but these final references, so one instance stays
 * tied to one inflated tree.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RImageView;
import com.sollalin.manager.R;

/**
 * Each field is final and set once in the constructor, and none is null when the instance comes
 * from bind, because bind throws before constructing if any view is absent.
 */
public final class ActivityCourseStatisticsAnalysisBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed LinearLayout, so bind fails with a ClassCastException if the
   * layout's outermost view is of another class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flGroup;

  @NonNull
  public final RImageView imgAvatar;

  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbCourse;

  @NonNull
  public final RCheckBox rbWeekOrDay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLearning;

  @NonNull
  public final TextView tvLivePart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberOfPart;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Stores the given views as they are, with no null or tree checks of its own; bind is the path
   * that first checks every view exists.
   */
  public ActivityCourseStatisticsAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flGroup, @NonNull RImageView imgAvatar,
      @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbCourse, @NonNull RCheckBox rbWeekOrDay,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvId, @NonNull TextView tvLearning,
      @NonNull TextView tvLivePart, @NonNull TextView tvName, @NonNull TextView tvNumberOfPart,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.flGroup = flGroup;
    this.imgAvatar = imgAvatar;
    this.lyFilter = lyFilter;
    this.rbCourse = rbCourse;
    this.rbWeekOrDay = rbWeekOrDay;
    this.recyclerView = recyclerView;
    this.tvId = tvId;
    this.tvLearning = tvLearning;
    this.tvLivePart = tvLivePart;
    this.tvName = tvName;
    this.tvNumberOfPart = tvNumberOfPart;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseStatisticsAnalysisBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseStatisticsAnalysisBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because with true the inflater would
    // return the parent rather than the layout's root; the parent here only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_course_statistics_analysis, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the value handed to bind; parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseStatisticsAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The views are checked in a fixed order and id is overwritten before each lookup, so after a
    // break it holds the first absent id in that order; if both tv_name and tv_phone_number were
    // missing, only tv_name would be reported.
    missingId: {
      id = R.id.fl_group;
      // findChildViewById returns null, rather than throwing, when no view under rootView carries
      // the id, and that null is what triggers each break below.
      FlexboxLayout flGroup = ViewBindings.findChildViewById(rootView, id);
      if (flGroup == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ly_filter;
      LinearLayout lyFilter = ViewBindings.findChildViewById(rootView, id);
      if (lyFilter == null) {
        break missingId;
      }

      id = R.id.rb_course;
      RCheckBox rbCourse = ViewBindings.findChildViewById(rootView, id);
      if (rbCourse == null) {
        break missingId;
      }

      id = R.id.rb_week_or_day;
      RCheckBox rbWeekOrDay = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekOrDay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_learning;
      TextView tvLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvLearning == null) {
        break missingId;
      }

      id = R.id.tv_live_part;
      TextView tvLivePart = ViewBindings.findChildViewById(rootView, id);
      if (tvLivePart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number_of_part;
      TextView tvNumberOfPart = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfPart == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivityCourseStatisticsAnalysisBinding((LinearLayout) rootView, flGroup,
          imgAvatar, lyFilter, rbCourse, rbWeekOrDay, recyclerView, tvId, tvLearning, tvLivePart,
          tvName, tvNumberOfPart, tvPhoneNumber);
    }
    // Turns the numeric id into its resource name in package:id/entry form, so the message names
    // the view, for example ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
