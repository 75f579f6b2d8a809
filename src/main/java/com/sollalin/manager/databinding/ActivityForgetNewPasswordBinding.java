/*
 * Binds the activity_forget_new_password layout: a root LinearLayout with two EditTexts, two
 * RCheckBoxes and an RTextView confirm control. inflate creates the tree and passes it to bind,
 * which finds the five children by ID. It returns a binding only if all five exist; otherwise it
 * throws a NullPointerException naming the missing ID.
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

public final class ActivityForgetNewPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox cbAgain;

  @NonNull
  public final RCheckBox cbPaw;

  @NonNull
  public final EditText etAgainPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final RTextView tvConfirm;

  public ActivityForgetNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox cbAgain, @NonNull RCheckBox cbPaw, @NonNull EditText etAgainPassword,
      @NonNull EditText etPassword, @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.cbAgain = cbAgain;
    this.cbPaw = cbPaw;
    this.etAgainPassword = etAgainPassword;
    this.etPassword = etPassword;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the returned view is the layout root. A
    // true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_forget_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id holding
    // the ID that was not found.
    missingId: {
      id = R.id.cb_again;
      RCheckBox cbAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbAgain == null) {
        break missingId;
      }

      id = R.id.cb_paw;
      RCheckBox cbPaw = ViewBindings.findChildViewById(rootView, id);
      if (cbPaw == null) {
        break missingId;
      }

      id = R.id.et_again_password;
      EditText etAgainPassword = ViewBindings.findChildViewById(rootView, id);
      if (etAgainPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Arguments follow the constructor order cbAgain, cbPaw, etAgainPassword, etPassword,
      // tvConfirm, which matches the lookup order.
      return new ActivityForgetNewPasswordBinding((LinearLayout) rootView, cbAgain, cbPaw,
          etAgainPassword, etPassword, tvConfirm);
    }
    // getResourceName gives the full name of the missing ID; if only cb_paw is absent, the message
    // ends in id/cb_paw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
