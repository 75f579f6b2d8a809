/*
 * Gives typed access to the fragment_student_exam layout under a LinearLayout root: a title
 * FrameLayout, more and search images, a filter container and two RCheckBox controls. inflate
 * creates the tree and hands it to bind. bind looks up the six ids in a fixed order and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * one it could not find. Fields are final, so each binding refers to exactly one inflated tree.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.sollalin.manager.R;

public final class FragmentStudentExamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbProject;

  @NonNull
  public final RCheckBox rbStatus;

  public FragmentStudentExamBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView imgMore, @NonNull ImageView imgSearch,
      @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbProject, @NonNull RCheckBox rbStatus) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.imgMore = imgMore;
    this.imgSearch = imgSearch;
    this.lyFilter = lyFilter;
    this.rbProject = rbProject;
    this.rbStatus = rbStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take its layout parameters. attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_student_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentExamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The value left in id after a break identifies the missing view. For example, if img_search
      // is absent, fl_title and img_more are found, the block exits with id at R.id.img_search,
      // and ly_filter, rb_project and rb_status are never searched.
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.img_more;
      // The assignment casts the found view to ImageView, so an img_more id on an unrelated widget
      // class throws ClassCastException.
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ly_filter;
      LinearLayout lyFilter = ViewBindings.findChildViewById(rootView, id);
      if (lyFilter == null) {
        break missingId;
      }

      id = R.id.rb_project;
      RCheckBox rbProject = ViewBindings.findChildViewById(rootView, id);
      if (rbProject == null) {
        break missingId;
      }

      id = R.id.rb_status;
      RCheckBox rbStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbStatus == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentStudentExamBinding((LinearLayout) rootView, flTitle, imgMore, imgSearch,
          lyFilter, rbProject, rbStatus);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
