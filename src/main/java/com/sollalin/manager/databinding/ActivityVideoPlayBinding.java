/*
 * Wraps the video-play layout. inflate builds the view tree, and bind finds the one required
 * LandVideoPlayer under the LinearLayout root. Both are kept in final fields, so callers need no
 * further lookups.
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

import com.sollalin.manager.R;
import com.sollalin.manager.widget.LandVideoPlayer;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LandVideoPlayer landVideoPlayer;

  public ActivityVideoPlayBinding(@NonNull LinearLayout rootView,
      @NonNull LandVideoPlayer landVideoPlayer) {
    this.rootView = rootView;
    this.landVideoPlayer = landVideoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. Attaching happens below
    // instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 视频控件
      id = R.id.land_video_player;
      LandVideoPlayer landVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (landVideoPlayer == null) {
        break missingId;
      }

      return new ActivityVideoPlayBinding((LinearLayout) rootView, landVideoPlayer);
    }
    // Reached only after a failed lookup. id still holds the missing view's id, so the message
    // names it, e.g. com.sollalin.manager:id/land_video_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
