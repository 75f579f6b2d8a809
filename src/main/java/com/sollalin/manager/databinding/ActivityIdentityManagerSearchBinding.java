/*
 * Wraps the identity-manager-search layout. The root LinearLayout is the only view it exposes, so
 * binding is just a null check and a cast.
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

public final class ActivityIdentityManagerSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityIdentityManagerSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityManagerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityManagerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_identity_manager_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityManagerSearchBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, since casting null would succeed and leave getRoot returning
    // null. Any root that is not a LinearLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityIdentityManagerSearchBinding((LinearLayout) rootView);
  }
}
