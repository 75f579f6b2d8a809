/*
 * Binds the student add-or-update layout to thirteen typed child references plus its root
 * LinearLayout. The children are two checkboxes, three edit fields, three RLinearLayout rows, two
 * RTextViews and three plain TextViews. Either inflate overload builds the tree and passes its
 * root to bind, which checks every child in a fixed order before building the object. The first
 * absent id aborts binding with a NullPointerException naming that id, so no partly filled binding
 * is ever returned. All fields are final and set only by the constructor.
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

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

/**
 * Each field mirrors one view in the layout; when built through bind, none of them is null.
 */
public final class ActivityAddOrUpdateStudentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox cbNormal;

  @NonNull
  public final RCheckBox cbStop;

  @NonNull
  public final REditText etMobile;

  @NonNull
  public final REditText etRealName;

  @NonNull
  public final REditText etRemark;

  @NonNull
  public final RLinearLayout llBelongGroup;

  @NonNull
  public final RLinearLayout llGrade;

  @NonNull
  public final RLinearLayout llIdentity;

  @NonNull
  public final RTextView tvConfirm;

  /**
   * Typed as a plain TextView, unlike tvConfirm and tvNickName, so only TextView methods are
   * reachable here without a cast.
   */
  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final RTextView tvNickName;

  public ActivityAddOrUpdateStudentBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox cbNormal, @NonNull RCheckBox cbStop, @NonNull REditText etMobile,
      @NonNull REditText etRealName, @NonNull REditText etRemark,
      @NonNull RLinearLayout llBelongGroup, @NonNull RLinearLayout llGrade,
      @NonNull RLinearLayout llIdentity, @NonNull RTextView tvConfirm, @NonNull TextView tvGrade,
      @NonNull TextView tvGroup, @NonNull TextView tvIdentity, @NonNull RTextView tvNickName) {
    this.rootView = rootView;
    this.cbNormal = cbNormal;
    this.cbStop = cbStop;
    this.etMobile = etMobile;
    this.etRealName = etRealName;
    this.etRemark = etRemark;
    this.llBelongGroup = llBelongGroup;
    this.llGrade = llGrade;
    this.llIdentity = llIdentity;
    this.tvConfirm = tvConfirm;
    this.tvGrade = tvGrade;
    this.tvGroup = tvGroup;
    this.tvIdentity = tvIdentity;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrUpdateStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: with no parent, the root gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrUpdateStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root for bind; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_add_or_update_student, parent, false);
    // Manual attach after inflating; callers must pass a non-null parent whenever this flag is
    // true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrUpdateStudentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Checks run in the listed order, so if several views are absent only the first is reported;
    // for example, with both ll_grade and tv_group gone, the message names ll_grade.
    missingId: {
      id = R.id.cb_normal;
      RCheckBox cbNormal = ViewBindings.findChildViewById(rootView, id);
      if (cbNormal == null) {
        break missingId;
      }

      id = R.id.cb_stop;
      RCheckBox cbStop = ViewBindings.findChildViewById(rootView, id);
      if (cbStop == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      REditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      REditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      REditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_belong_group;
      RLinearLayout llBelongGroup = ViewBindings.findChildViewById(rootView, id);
      if (llBelongGroup == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      RLinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.ll_identity;
      RLinearLayout llIdentity = ViewBindings.findChildViewById(rootView, id);
      if (llIdentity == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      RTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityAddOrUpdateStudentBinding((LinearLayout) rootView, cbNormal, cbStop,
          etMobile, etRealName, etRemark, llBelongGroup, llGrade, llIdentity, tvConfirm, tvGrade,
          tvGroup, tvIdentity, tvNickName);
    }
    // getResourceName gives the full package:type/entry form, so the message shows the exact id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
