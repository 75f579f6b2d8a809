/*
 * Binding whose root is a single TextView kept in a public field that getRoot returns unchanged.
 */
package com.sollalin.manager.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemVideoLandFilterBinding implements ViewBinding {
  public TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
