/*
 * Exposes the five views of the activity_exam_link layout (start, end and exam times, a code label
 * and a tips text) as final fields beside the LinearLayout root. inflate creates the tree and
 * calls bind. bind resolves the ids in the order tv_end_time, tv_exam_code, tv_exam_time,
 * tv_start_time, tv_tips and throws, naming the first that is not found.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivityExamLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Typed RTextView, unlike the other text fields, so the assignment in bind fails with a
   * ClassCastException if the id is on a plain TextView.
   */
  @NonNull
  public final RTextView tvExamCode;

  @NonNull
  public final TextView tvExamTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTips;

  public ActivityExamLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEndTime,
      @NonNull RTextView tvExamCode, @NonNull TextView tvExamTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvEndTime = tvEndTime;
    this.tvExamCode = tvExamCode;
    this.tvExamTime = tvExamTime;
    this.tvStartTime = tvStartTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not the parent, comes back; parent needs to be non-null
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exam_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_code;
      RTextView tvExamCode = ViewBindings.findChildViewById(rootView, id);
      if (tvExamCode == null) {
        break missingId;
      }

      id = R.id.tv_exam_time;
      TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // All five views exist; the cast assumes the layout root is a LinearLayout.
      return new ActivityExamLinkBinding((LinearLayout) rootView, tvEndTime, tvExamCode, tvExamTime,
          tvStartTime, tvTips);
    }
    // The name comes back in package:id/entry form, for example ending in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
