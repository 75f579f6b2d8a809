/*
 * Binds the activity_setting layout's LinearLayout root and ten child views, typed as plain and
 * library layouts, text views and a checkbox. Callers get an instance from either inflate
 * overload, both of which end in bind, or by calling bind on a root inflated elsewhere. bind
 * resolves the views in declaration order and throws for the first ID it cannot find, so either
 * every field is set or no binding is produced.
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

import com.google.android.material.textview.MaterialTextView;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCleanCache;

  @NonNull
  public final LinearLayout llDarkMode;

  @NonNull
  public final RLinearLayout rllAboutUs;

  @NonNull
  public final RLinearLayout rllAccountSafe;

  /**
   * Declared as an RCheckBox and looked up under R.id.sw_msg, so callers use it through checkbox
   * members.
   */
  @NonNull
  public final RCheckBox swMsg;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final RTextView tvLoginOut;

  /**
   * Typed as MaterialTextView, unlike the plain TextView fields. The view found under R.id.tv_mode
   * must be of that class or a subclass.
   */
  @NonNull
  public final MaterialTextView tvMode;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vDarkMode;

  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCleanCache, @NonNull LinearLayout llDarkMode,
      @NonNull RLinearLayout rllAboutUs, @NonNull RLinearLayout rllAccountSafe,
      @NonNull RCheckBox swMsg, @NonNull TextView tvCache, @NonNull RTextView tvLoginOut,
      @NonNull MaterialTextView tvMode, @NonNull TextView tvVersion, @NonNull View vDarkMode) {
    this.rootView = rootView;
    this.llCleanCache = llCleanCache;
    this.llDarkMode = llDarkMode;
    this.rllAboutUs = rllAboutUs;
    this.rllAccountSafe = rllAccountSafe;
    this.swMsg = swMsg;
    this.tvCache = tvCache;
    this.tvLoginOut = tvLoginOut;
    this.tvMode = tvMode;
    this.tvVersion = tvVersion;
    this.vDarkMode = vDarkMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the inflater from adding the root itself. The explicit
    // addView below does that only on request, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block jumps to the exception with id still set to the failed
    // lookup. For example, a layout lacking rll_account_safe breaks at the fourth lookup, and
    // ll_clean_cache, ll_dark_mode and rll_about_us have already been found.
    missingId: {
      id = R.id.ll_clean_cache;
      LinearLayout llCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (llCleanCache == null) {
        break missingId;
      }

      id = R.id.ll_dark_mode;
      LinearLayout llDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (llDarkMode == null) {
        break missingId;
      }

      id = R.id.rll_about_us;
      RLinearLayout rllAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rllAboutUs == null) {
        break missingId;
      }

      id = R.id.rll_account_safe;
      RLinearLayout rllAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (rllAccountSafe == null) {
        break missingId;
      }

      id = R.id.sw_msg;
      RCheckBox swMsg = ViewBindings.findChildViewById(rootView, id);
      if (swMsg == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      RTextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      // The generic lookup casts its result to the declared type at this assignment, so a view of
      // another class under this ID throws ClassCastException instead of breaking out.
      MaterialTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_dark_mode;
      View vDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (vDarkMode == null) {
        break missingId;
      }

      // All ten views were found by this point. Casting rootView fails if the root is not a
      // LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, llCleanCache, llDarkMode,
          rllAboutUs, rllAccountSafe, swMsg, tvCache, tvLoginOut, tvMode, tvVersion, vDarkMode);
    }
    // Resource name of the first missing ID, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
