/*
 * Binds the fragment_question_difficutly layout, a LinearLayout root holding one FrameLayout named
 * web_view_content. bind must find that single child or it throws a NullPointerException naming
 * it. inflate is the usual entry point, creating the tree before calling bind.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollalin.manager.R;

public final class FragmentQuestionDifficutlyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout webViewContent;

  public FragmentQuestionDifficutlyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webViewContent) {
    this.rootView = rootView;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionDifficutlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, because attaching calls
    // parent.addView directly.
    View root = inflater.inflate(R.layout.fragment_question_difficutly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionDifficutlyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With only one required view, id can only ever hold R.id.web_view_content when the block is
      // left early, so the message always ends in id/web_view_content.
      id = R.id.web_view_content;
      FrameLayout webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentQuestionDifficutlyBinding((LinearLayout) rootView, webViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
