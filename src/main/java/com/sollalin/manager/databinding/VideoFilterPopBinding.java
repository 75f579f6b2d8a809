/*
 * Adapts a LinearLayout to ViewBinding by returning the view held in its public, mutable rootView
 * field.
 */
package com.sollalin.manager.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoFilterPopBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
