/*
 * Binds the login layout. bind looks up nine child views by ID in a fixed order and throws with
 * the resource name of the first one missing; otherwise it builds the binding. The root is exposed
 * twice, as rootView and rootViewCopy, and both point at the same LinearLayout, so the second
 * needs no ID lookup. inflate only builds the view tree and defers to bind.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView btnLogin;

  @NonNull
  public final RCheckBox cbAgree;

  @NonNull
  public final RCheckBox cbShowPassword;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  /**
   * Same object as rootView. It is taken from the cast root, not found by ID, so it can never be
   * the reason bind fails.
   */
  @NonNull
  public final LinearLayout rootViewCopy;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvPpua;

  @NonNull
  public final TextView tvSelectIdentity;

  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnLogin,
      @NonNull RCheckBox cbAgree, @NonNull RCheckBox cbShowPassword, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull LinearLayout rootViewCopy,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLoginTip, @NonNull TextView tvPpua,
      @NonNull TextView tvSelectIdentity) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.cbShowPassword = cbShowPassword;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.rootViewCopy = rootViewCopy;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginTip = tvLoginTip;
    this.tvPpua = tvPpua;
    this.tvSelectIdentity = tvSelectIdentity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; with attachToParent true the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Checks run btn_login, cb_agree, cb_show_password, et_account, et_password, then the four
    // text views. id is reassigned before each lookup, so a break reports the one that failed. For
    // example, if only tv_ppua is missing, the message names tv_ppua after seven lookups succeed.
    missingId: {
      id = R.id.btn_login;
      RTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      RCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_show_password;
      RCheckBox cbShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPassword == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // This cast leaves id untouched. When the root is not a LinearLayout it throws
      // ClassCastException, not the missing-view exception.
      LinearLayout rootViewCopy = (LinearLayout) rootView;

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_ppua;
      TextView tvPpua = ViewBindings.findChildViewById(rootView, id);
      if (tvPpua == null) {
        break missingId;
      }

      id = R.id.tv_select_identity;
      TextView tvSelectIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectIdentity == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is passed both as rootView and as
      // rootViewCopy.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, cbAgree, cbShowPassword,
          etAccount, etPassword, rootViewCopy, tvForgetPassword, tvLoginTip, tvPpua,
          tvSelectIdentity);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
