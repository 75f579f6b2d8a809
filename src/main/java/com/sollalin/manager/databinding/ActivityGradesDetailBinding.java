/*
 * Holds direct references to the views of the grades-detail layout so callers need no lookups of
 * their own. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * ten child views by ID in a fixed order and returns a binding only when every one was found. The
 * root must be a LinearLayout, because bind casts it.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;
import com.sollalin.manager.widget.CircleProgressView;

public final class ActivityGradesDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RImageView imgAvatar;

  @NonNull
  public final CircleProgressView progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvPass;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWrong;

  /**
   * Stores the given views as they are, with no lookup or null check of its own; bind is the path
   * that ensures each field refers to a real view.
   */
  public ActivityGradesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView imgAvatar, @NonNull CircleProgressView progressbar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName, @NonNull RTextView tvPass,
      @NonNull TextView tvProgress, @NonNull TextView tvRight, @NonNull TextView tvScore,
      @NonNull TextView tvTime, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvPass = tvPass;
    this.tvProgress = tvProgress;
    this.tvRight = tvRight;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, and the parent only supplies layout params for
    // the root. Attaching is done afterward by addView, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_grades_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradesDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID it just tried, so the exception
    // names the first missing view in check order. For example, if tv_name and tv_time were both
    // absent, tv_name is reported.
    missingId: {
      id = R.id.img_avatar;
      RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      CircleProgressView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      RTextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityGradesDetailBinding((LinearLayout) rootView, imgAvatar, progressbar,
          recyclerView, tvName, tvPass, tvProgress, tvRight, tvScore, tvTime, tvWrong);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
