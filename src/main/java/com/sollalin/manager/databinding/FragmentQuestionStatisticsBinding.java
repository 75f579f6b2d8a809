/*
 * Wraps the fragment_question_statistics layout, whose only bound view is its FrameLayout root.
 * bind therefore skips child lookups and just checks for null and casts.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollalin.manager.R;

public final class FragmentQuestionStatisticsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentQuestionStatisticsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so passing a null parent requires attachToParent to be false.
    View root = inflater.inflate(R.layout.fragment_question_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionStatisticsBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime; this check turns a null argument into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new FragmentQuestionStatisticsBinding((FrameLayout) rootView);
  }
}
