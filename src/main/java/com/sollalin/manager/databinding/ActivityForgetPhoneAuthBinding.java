/*
 * Binds the activity_forget_phone_auth layout: a root LinearLayout holding an REditText, an
 * EditText and two RTextView controls. Both inflate overloads feed the inflated tree to bind,
 * which finds the four children by ID in order. If any is absent, bind throws and names the first
 * missing one instead of building a partial binding.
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

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivityForgetPhoneAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final REditText etMobile;

  @NonNull
  public final EditText etShortMsgCode;

  @NonNull
  public final RTextView tvGetCode;

  @NonNull
  public final RTextView tvNext;

  public ActivityForgetPhoneAuthBinding(@NonNull LinearLayout rootView,
      @NonNull REditText etMobile, @NonNull EditText etShortMsgCode, @NonNull RTextView tvGetCode,
      @NonNull RTextView tvNext) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etShortMsgCode = etShortMsgCode;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added, so the method returns the layout root either
    // way. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_forget_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPhoneAuthBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, break leaves the block with id still set to that child's ID, so the first
    // absent view among the four decides the message.
    missingId: {
      id = R.id.et_mobile;
      REditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_short_msg_code;
      EditText etShortMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etShortMsgCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      RTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // another type.
      return new ActivityForgetPhoneAuthBinding((LinearLayout) rootView, etMobile, etShortMsgCode,
          tvGetCode, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
