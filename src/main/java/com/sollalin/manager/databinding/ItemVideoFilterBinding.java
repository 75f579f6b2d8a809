/*
 * Binding whose root is a single RTextView held in a public, reassignable field, null until a
 * caller sets it.
 */
package com.sollalin.manager.databinding;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

public final class ItemVideoFilterBinding implements ViewBinding {
  public RTextView rootView;

  @Override
  public RTextView getRoot() {
    return rootView;
  }
}
