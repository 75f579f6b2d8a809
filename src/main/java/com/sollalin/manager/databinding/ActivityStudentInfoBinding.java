/*
 * Binds the activity_student_info layout, a LinearLayout root with a FlexboxLayout, an RImageView,
 * two RLinearLayouts and six TextViews. bind finds all ten children by id in declaration order and
 * only then calls the constructor, which stores each in a final field; callers reach the views
 * through those fields and getRoot. A child missing from the layout makes bind throw a
 * NullPointerException naming the first absent id in that order.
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
import com.ruffian.library.widget.RLinearLayout;
import com.sollalin.manager.R;

public final class ActivityStudentInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flGroup;

  @NonNull
  public final RImageView imgAvatar;

  @NonNull
  public final RLinearLayout llAvatar;

  @NonNull
  public final RLinearLayout llNickName;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGroupEmpty;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRealName;

  /**
   * Does no checking of its own; going through bind is what ensures every argument was found in
   * the layout.
   */
  public ActivityStudentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flGroup, @NonNull RImageView imgAvatar,
      @NonNull RLinearLayout llAvatar, @NonNull RLinearLayout llNickName,
      @NonNull TextView tvGrade, @NonNull TextView tvGroupEmpty, @NonNull TextView tvHospital,
      @NonNull TextView tvIdentity, @NonNull TextView tvNickName, @NonNull TextView tvRealName) {
    this.rootView = rootView;
    this.flGroup = flGroup;
    this.imgAvatar = imgAvatar;
    this.llAvatar = llAvatar;
    this.llNickName = llNickName;
    this.tvGrade = tvGrade;
    this.tvGroupEmpty = tvGroupEmpty;
    this.tvHospital = tvHospital;
    this.tvIdentity = tvIdentity;
    this.tvNickName = tvNickName;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root; the parent, if any, only supplies
    // layout params, and addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.activity_student_info, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup searches below rootView; the first null leaves the block with id still set to
      // that lookup's id, so later views are never looked up.
      id = R.id.fl_group;
      FlexboxLayout flGroup = ViewBindings.findChildViewById(rootView, id);
      if (flGroup == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      RLinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      RLinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_group_empty;
      TextView tvGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the root itself is cast, so a layout
      // whose root is not a LinearLayout throws ClassCastException here.
      return new ActivityStudentInfoBinding((LinearLayout) rootView, flGroup, imgAvatar, llAvatar,
          llNickName, tvGrade, tvGroupEmpty, tvHospital, tvIdentity, tvNickName, tvRealName);
    }
    // For a missing tv_hospital, for example, id is R.id.tv_hospital and the message ends with its
    // full name, com.sollalin.manager:id/tv_hospital.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
