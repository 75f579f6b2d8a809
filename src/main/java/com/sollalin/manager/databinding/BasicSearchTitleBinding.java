/*
 * Wraps a Toolbar root with no child lookups. bind only casts the given view, and rootView stays
 * publicly assignable, so getRoot returns whatever it holds last.
 */
package com.sollalin.manager.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class BasicSearchTitleBinding implements ViewBinding {
  public Toolbar rootView;

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicSearchTitleBinding bind(@NonNull View rootView) {
    BasicSearchTitleBinding binding = new BasicSearchTitleBinding();
    binding.rootView = (Toolbar) rootView;
    return binding;
  }
}
