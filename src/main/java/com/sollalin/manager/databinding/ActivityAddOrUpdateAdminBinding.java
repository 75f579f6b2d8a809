/*
 * Gives typed access to the administrator form: five text inputs, the password row, two status
 * radio buttons, the role label and the confirm button. Either inflate overload builds the layout
 * and hands the root to bind. bind checks each of the ten children in a fixed order and only
 * constructs the binding when all are present, so a caller never sees a null field. getRoot
 * returns the LinearLayout to install as content.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RRadioButton;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

/**
 * Binding for activity_add_or_update_admin: the administrator form (name, mobile, password, email, role, status, remark).
 */
public final class ActivityAddOrUpdateAdminBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final REditText etEmail;

  @NonNull
  public final REditText etMobile;

  @NonNull
  public final REditText etName;

  @NonNull
  public final REditText etPassword;

  @NonNull
  public final REditText etRemark;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final RRadioButton radioNormal;

  @NonNull
  public final RRadioButton radioStop;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvRole;

  public ActivityAddOrUpdateAdminBinding(@NonNull LinearLayout rootView,
      @NonNull REditText etEmail,
      @NonNull REditText etMobile,
      @NonNull REditText etName,
      @NonNull REditText etPassword,
      @NonNull REditText etRemark,
      @NonNull LinearLayout llPassword,
      @NonNull RRadioButton radioNormal,
      @NonNull RRadioButton radioStop,
      @NonNull RTextView tvConfirm,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etRemark = etRemark;
    this.llPassword = llPassword;
    this.radioNormal = radioNormal;
    this.radioStop = radioStop;
    this.tvConfirm = tvConfirm;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrUpdateAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root has no container-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrUpdateAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view itself; parent, if any, only shapes the
    // layout params, and addView below is the single place where attaching happens.
    View root = inflater.inflate(R.layout.activity_add_or_update_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrUpdateAdminBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the view
    // that failed. For example, if the five inputs and ll_password are found but radio_normal is
    // not, the exception names radio_normal, and the later lookups for radio_stop, tv_confirm and
    // tv_role never run.
    missingId: {
      id = R.id.et_email;
      REditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      REditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      REditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      REditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_remark;
      REditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.radio_normal;
      RRadioButton radioNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioNormal == null) {
        break missingId;
      }

      id = R.id.radio_stop;
      RRadioButton radioStop = ViewBindings.findChildViewById(rootView, id);
      if (radioStop == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned non-null. The cast then requires the
      // layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new ActivityAddOrUpdateAdminBinding((LinearLayout) rootView, etEmail, etMobile, etName,
          etPassword, etRemark, llPassword, radioNormal, radioStop, tvConfirm, tvRole);
    }
    // Only reached through a break, so id is the missing view's ID; getResourceName turns it into
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
