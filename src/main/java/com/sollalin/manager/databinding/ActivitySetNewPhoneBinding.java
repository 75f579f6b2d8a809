/*
 * Gives typed access to the eight child views of the activity_set_new_phone layout plus its
 * LinearLayout root. Inflating through either overload leads to bind, which finds each view by ID
 * in declaration order. bind returns a binding only when all eight are present; otherwise it
 * throws for the first one that is missing.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

/**
 * @Description 设置新手机号
 */
public final class ActivitySetNewPhoneBinding implements ViewBinding {
  /**
   * Root view handed to bind, kept as a LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox cbOldPassword;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final LinearLayout llOldPassword;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final RTextView tvGetCode;

  @NonNull
  public final View vOldPassword;

  /**
   * Takes views that bind has already found. Calling it directly skips those presence checks.
   */
  public ActivitySetNewPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox cbOldPassword, @NonNull EditText etCode, @NonNull EditText etMobile,
      @NonNull EditText etOldPassword, @NonNull LinearLayout llOldPassword,
      @NonNull RTextView tvConfirm, @NonNull RTextView tvGetCode, @NonNull View vOldPassword) {
    this.rootView = rootView;
    this.cbOldPassword = cbOldPassword;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etOldPassword = etOldPassword;
    this.llOldPassword = llOldPassword;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
    this.vOldPassword = vOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root is added to parent
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNewPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still names the view that failed. For
    // example, if et_code is missing, cb_old_password has already been found, id equals
    // R.id.et_code, and et_mobile onward are skipped.
    missingId: {
      id = R.id.cb_old_password;
      RCheckBox cbOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbOldPassword == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.ll_old_password;
      LinearLayout llOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (llOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      RTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.v_old_password;
      View vOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (vOldPassword == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivitySetNewPhoneBinding((LinearLayout) rootView, cbOldPassword, etCode, etMobile,
          etOldPassword, llOldPassword, tvConfirm, tvGetCode, vOldPassword);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
