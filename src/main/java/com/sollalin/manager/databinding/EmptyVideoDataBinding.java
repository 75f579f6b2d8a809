/*
 * getRoot returns the current value of the public, non-final rootView field, so the root is
 * whatever was last assigned there.
 */
package com.sollalin.manager.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EmptyVideoDataBinding implements ViewBinding {
  @Nullable
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
