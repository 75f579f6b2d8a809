/*
 * Binds the launcher layout, exposing its root LinearLayout and one image view. bind looks that
 * image up by ID and throws with its resource name if it is absent.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollalin.manager.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child reference; bind throws rather than leave it null.
   */
  @NonNull
  public final ImageView imgCenter;

  public ActivityLauncherBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCenter) {
    this.rootView = rootView;
    this.imgCenter = imgCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and a non-null parent only provides layout params.
    // addView below attaches when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // With a single lookup, a break always reports img_center. The root cast after it throws
    // ClassCastException for a root of another type.
    missingId: {
      id = R.id.img_center;
      ImageView imgCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgCenter == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((LinearLayout) rootView, imgCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
