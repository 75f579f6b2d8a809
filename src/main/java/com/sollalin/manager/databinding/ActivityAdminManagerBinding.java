/*
 * Binds the admin manager layout but exposes only its root LinearLayout; no child views are looked
 * up.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollalin.manager.R;

public final class ActivityAdminManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityAdminManagerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflate with no parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admin_manager, parent, false);
    // A true flag requires a non-null parent, because the view is attached here by addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminManagerBinding bind(@NonNull
      android.view.View rootView) {
    // Fails with a named NullPointerException before the cast; a non-null root that is not a
    // LinearLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAdminManagerBinding((LinearLayout) rootView);
  }
}
