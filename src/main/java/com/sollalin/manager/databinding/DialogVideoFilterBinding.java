/*
 * getRoot returns the current value of the public, non-final rootView field, so the root is
 * whatever was last assigned there.
 */
package com.sollalin.manager.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogVideoFilterBinding implements ViewBinding {
  @Nullable
  public RLinearLayout rootView;

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }
}
