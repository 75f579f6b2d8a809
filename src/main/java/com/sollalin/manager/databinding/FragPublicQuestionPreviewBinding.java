/*
 * getRoot returns the current value of the public, non-final NestedScrollView field rootView, so
 * the root is whatever was last assigned there.
 */
package com.sollalin.manager.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragPublicQuestionPreviewBinding implements ViewBinding {
  @Nullable
  public NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
