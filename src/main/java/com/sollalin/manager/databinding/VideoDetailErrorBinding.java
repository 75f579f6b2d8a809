/*
 * Provides an RLinearLayout root through ViewBinding; getRoot simply returns the current value of
 * the public, reassignable rootView field.
 */
package com.sollalin.manager.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

public final class VideoDetailErrorBinding implements ViewBinding {
  public RLinearLayout rootView;

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }
}
