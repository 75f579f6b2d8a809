/*
 * Wraps the activity_question_search layout, whose only bound view is its top LinearLayout.
 * inflate builds it, and bind checks it and casts it without any child lookups, so getRoot holds
 * the binding's whole content.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollalin.manager.R;

public final class ActivityQuestionSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityQuestionSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent separately, so root is the layout's own top
    // view; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_question_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionSearchBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView even though the parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top element is not a LinearLayout.
    return new ActivityQuestionSearchBinding((LinearLayout) rootView);
  }
}
