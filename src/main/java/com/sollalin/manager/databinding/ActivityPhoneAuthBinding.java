/*
 * Gives typed access to the activity_phone_auth layout: an EditText, a TextView and two RTextViews
 * held in final fields under a LinearLayout root. Every instance made through inflate or bind has
 * passed bind's check that all four children exist, so callers can use each field without null
 * checks.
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

import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivityPhoneAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etShortMsgCode;

  @NonNull
  public final TextView tvCodeTip;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final RTextView tvGetCode;

  public ActivityPhoneAuthBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etShortMsgCode, @NonNull TextView tvCodeTip, @NonNull RTextView tvConfirm,
      @NonNull RTextView tvGetCode) {
    this.rootView = rootView;
    this.etShortMsgCode = etShortMsgCode;
    this.tvCodeTip = tvCodeTip;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attachment.
   */
  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If tv_get_code is absent after the other three are found, the
    // block is left at that check and the message ends with :id/tv_get_code.
    int id;
    missingId: {
      id = R.id.et_short_msg_code;
      EditText etShortMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etShortMsgCode == null) {
        break missingId;
      }

      id = R.id.tv_code_tip;
      TextView tvCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTip == null) {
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

      // The root is cast to LinearLayout here, so bind fails with a ClassCastException if given a
      // layout whose root is another type.
      return new ActivityPhoneAuthBinding((LinearLayout) rootView, etShortMsgCode, tvCodeTip,
          tvConfirm, tvGetCode);
    }
    // getResourceName resolves the id into its package:type/entry form; the failure is reported as
    // a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
