/*
 * Binds the authentication layout, exposing two LinearLayout sections and two TextViews alongside
 * the root. Inflating hands the new tree to bind. bind looks up the four children by id in a fixed
 * order and either returns a complete binding or throws a NullPointerException naming the first id
 * it could not find. Fields are final, so a binding is tied to the tree it was built from.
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
 * Holds the root and four children; all are non-null when the binding comes from bind.
 */
public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPhoneAuth;

  @NonNull
  public final LinearLayout llPsdAuth;

  @NonNull
  public final TextView tvPsdAuth;

  @NonNull
  public final TextView tvPwdTip;

  public ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPhoneAuth, @NonNull LinearLayout llPsdAuth,
      @NonNull TextView tvPsdAuth, @NonNull TextView tvPwdTip) {
    this.rootView = rootView;
    this.llPhoneAuth = llPhoneAuth;
    this.llPsdAuth = llPsdAuth;
    this.tvPsdAuth = tvPsdAuth;
    this.tvPwdTip = tvPwdTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, which bind starts from;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The lookup order ll_phone_auth, ll_psd_auth, tv_psd_auth, tv_pwd_tip decides which id the
    // exception names when more than one is absent.
    missingId: {
      id = R.id.ll_phone_auth;
      LinearLayout llPhoneAuth = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneAuth == null) {
        break missingId;
      }

      id = R.id.ll_psd_auth;
      LinearLayout llPsdAuth = ViewBindings.findChildViewById(rootView, id);
      if (llPsdAuth == null) {
        break missingId;
      }

      id = R.id.tv_psd_auth;
      TextView tvPsdAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvPsdAuth == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityAuthenticationBinding((LinearLayout) rootView, llPhoneAuth, llPsdAuth,
          tvPsdAuth, tvPwdTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
