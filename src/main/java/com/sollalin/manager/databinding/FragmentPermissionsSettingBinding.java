/*
 * Wraps the fragment_permissions_setting layout, whose only bound view is its FrameLayout root.
 * bind therefore checks only for null and casts, and looks up no child ids.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollalin.manager.R;

public final class FragmentPermissionsSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentPermissionsSettingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_permissions_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsSettingBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at runtime, so this explicit check raises
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException here.
    return new FragmentPermissionsSettingBinding((FrameLayout) rootView);
  }
}
