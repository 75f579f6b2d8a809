/*
 * getRoot returns the public rootView CodeView, which is null until something assigns it.
 */
package com.sollalin.manager.databinding;

import androidx.viewbinding.ViewBinding;

import io.github.kbiakov.codeview.CodeView;

public final class CodeViewBinding implements ViewBinding {
  public CodeView rootView;

  @Override
  public CodeView getRoot() {
    return rootView;
  }
}
