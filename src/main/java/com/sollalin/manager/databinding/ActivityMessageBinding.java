/*
 * Binds the three child views of the activity_message layout, a ShapeableImageView, a LinearLayout
 * and an RTextView, to final fields under a LinearLayout root. Both inflate overloads lead into
 * bind, which checks each child in turn and builds the object only when all three are present.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgClose;

  @NonNull
  public final LinearLayout llMsgNotify;

  @NonNull
  public final RTextView tvOpen;

  public ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgClose, @NonNull LinearLayout llMsgNotify,
      @NonNull RTextView tvOpen) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llMsgNotify = llMsgNotify;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflated value the layout root rather
    // than the parent, which is what bind needs. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // The lookups run img_close, ll_msg_notify, tv_open. At the first missing one, id still holds
    // its value and the exception names it, e.g. "Missing required view with ID:
    // com.sollalin.manager:id/tv_open".
    int id;
    missingId: {
      id = R.id.img_close;
      ShapeableImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_msg_notify;
      LinearLayout llMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (llMsgNotify == null) {
        break missingId;
      }

      id = R.id.tv_open;
      RTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      return new ActivityMessageBinding((LinearLayout) rootView, imgClose, llMsgNotify, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
