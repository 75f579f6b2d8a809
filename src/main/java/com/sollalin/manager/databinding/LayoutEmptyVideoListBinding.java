/*
 * Binding whose getRoot returns the public LinearLayout field rootView, which stays null until a
 * caller assigns it.
 */
package com.sollalin.manager.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyVideoListBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
