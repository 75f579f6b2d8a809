/*
 * Holds typed references to the views of the account and security page, so callers use fields
 * instead of looking views up again. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required child by ID and only calls the constructor once every one
 * has been found. As a result, every field of a binding made through bind is non-null, and getRoot
 * gives the container to set as the screen's content.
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

import com.sollalin.manager.R;

/**
 * Binding for activity_account_safe: the rows of the account and security page and the phone number it shows.
 */
public final class ActivityAccountSafeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llChangePhone;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView phoneNumberView;

  public ActivityAccountSafeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChangePassword,
      @NonNull LinearLayout llChangePhone,
      @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llUserAgreement,
      @NonNull TextView phoneNumberView) {
    this.rootView = rootView;
    this.llChangePassword = llChangePassword;
    this.llChangePhone = llChangePhone;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreement = llUserAgreement;
    this.phoneNumberView = phoneNumberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Used when there is no container: the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // params here; the root is added by hand below only when the caller asks for that.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id still holding
    // the ID that was not found. For example, if ll_change_password is found but ll_change_phone
    // is not, the message names ll_change_phone. When several views are missing, this lookup order
    // decides which one is reported.
    missingId: {
      id = R.id.ll_change_password;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_change_phone;
      LinearLayout llChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (llChangePhone == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.phone_number_view;
      TextView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new ActivityAccountSafeBinding((LinearLayout) rootView, llChangePassword,
          llChangePhone, llPrivacyPolicy, llUserAgreement, phoneNumberView);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
