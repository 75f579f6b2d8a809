/*
 * Binds the activity_transparent_web layout, whose root is a FrameLayout with an ImageView
 * img_close and a LinearLayout ll_web beneath it. bind reuses the root as the container field,
 * then finds the two children in order and builds the binding once both exist, throwing a
 * NullPointerException naming the first missing id. getRoot and container therefore return the
 * same object.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollalin.manager.R;

public final class ActivityTransparentWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llWeb;

  public ActivityTransparentWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView imgClose, @NonNull LinearLayout llWeb) {
    this.rootView = rootView;
    this.container = container;
    this.imgClose = imgClose;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the FrameLayout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_transparent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentWebBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root view is also the container.
      FrameLayout container = (FrameLayout) rootView;

      // The container needs no lookup, so img_close is the first id that can be reported as
      // missing; a root that is not a FrameLayout fails the cast above with ClassCastException
      // before this point.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      return new ActivityTransparentWebBinding((FrameLayout) rootView, container, imgClose, llWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
