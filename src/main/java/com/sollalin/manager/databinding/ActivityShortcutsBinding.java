/*
 * Wraps the activity_shortcuts layout, exposing only its LinearLayout root, since bind looks up no
 * child views.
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

public final class ActivityShortcutsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityShortcutsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutsBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView, this check is what stops a null root from producing
    // a binding whose rootView is null; the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityShortcutsBinding((LinearLayout) rootView);
  }
}
