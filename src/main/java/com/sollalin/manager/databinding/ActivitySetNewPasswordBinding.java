/*
 * Holds typed references to the views of the activity_set_new_password layout, so callers can
 * reach them without looking each one up again. Both inflate overloads end in bind, and a caller
 * can also pass an already inflated root straight to bind. bind looks up nine child views by ID in
 * a fixed order and builds the binding only when every one is found. The first missing view stops
 * the lookups and raises an exception that names it.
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
 * @Description 设置新密码
 */
public final class ActivitySetNewPasswordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the same View object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox cbAgainPassword;

  @NonNull
  public final RCheckBox cbNewPassword;

  @NonNull
  public final RCheckBox cbOldPassword;

  @NonNull
  public final EditText etAgainPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final LinearLayout llOldPassword;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final View vOldPassword;

  /**
   * Stores the given views as they are. bind is the path that checks each one is present before
   * calling this.
   */
  public ActivitySetNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox cbAgainPassword, @NonNull RCheckBox cbNewPassword,
      @NonNull RCheckBox cbOldPassword, @NonNull EditText etAgainPassword,
      @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull LinearLayout llOldPassword, @NonNull RTextView tvConfirm, @NonNull View vOldPassword) {
    this.rootView = rootView;
    this.cbAgainPassword = cbAgainPassword;
    this.cbNewPassword = cbNewPassword;
    this.cbOldPassword = cbOldPassword;
    this.etAgainPassword = etAgainPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.llOldPassword = llOldPassword;
    this.tvConfirm = tvConfirm;
    this.vOldPassword = vOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params cannot be taken from a container, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false stops it from
    // attaching here; attaching happens below only on request. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_set_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the first view not found.
    // For example, if cb_again_password is present but cb_new_password is not, the checks stop at
    // the second one with id equal to R.id.cb_new_password, and the remaining seven are never
    // searched.
    missingId: {
      id = R.id.cb_again_password;
      RCheckBox cbAgainPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbAgainPassword == null) {
        break missingId;
      }

      id = R.id.cb_new_password;
      RCheckBox cbNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbNewPassword == null) {
        break missingId;
      }

      id = R.id.cb_old_password;
      RCheckBox cbOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbOldPassword == null) {
        break missingId;
      }

      id = R.id.et_again_password;
      EditText etAgainPassword = ViewBindings.findChildViewById(rootView, id);
      if (etAgainPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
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

      id = R.id.v_old_password;
      View vOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (vOldPassword == null) {
        break missingId;
      }

      return new ActivitySetNewPasswordBinding((LinearLayout) rootView, cbAgainPassword,
          cbNewPassword, cbOldPassword, etAgainPassword, etNewPassword, etOldPassword,
          llOldPassword, tvConfirm, vOldPassword);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message ends in
    // something like id/cb_new_password rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
