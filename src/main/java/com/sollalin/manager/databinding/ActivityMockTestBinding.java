/*
 * Wraps the activity_mock_test layout: a LinearLayout root holding three LinearLayouts, a
 * TextView, a plain View and a ViewPager2, each kept in a final field. bind resolves all six by id
 * in a fixed order. It either returns a complete binding or throws, naming the first missing id.
 * Both inflate overloads end in bind, so an instance they return never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.sollalin.manager.R;

public final class ActivityMockTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswerSheet;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final LinearLayout llSubmitPaper;

  @NonNull
  public final TextView tvTimeCount;

  /**
   * Typed as a plain View, so bind accepts any widget with this id; only its presence is checked.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMockTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswerSheet, @NonNull LinearLayout llCountdown,
      @NonNull LinearLayout llSubmitPaper, @NonNull TextView tvTimeCount, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llAnswerSheet = llAnswerSheet;
    this.llCountdown = llCountdown;
    this.llSubmitPaper = llSubmitPaper;
    this.tvTimeCount = tvTimeCount;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMockTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params during inflation, while attaching is left to the
   * addView call below. Passing attachToParent as true with a null parent throws in addView.
   */
  @NonNull
  public static ActivityMockTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mock_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMockTestBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, when a lookup returns null and control jumps
    // past the return, the name built after the block is that of the missing view. All six lookups
    // must succeed before the constructor runs.
    missingId: {
      id = R.id.ll_answer_sheet;
      LinearLayout llAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerSheet == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.ll_submit_paper;
      LinearLayout llSubmitPaper = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitPaper == null) {
        break missingId;
      }

      id = R.id.tv_time_count;
      TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reaching this line means all six lookups found a view; the cast then requires the root to
      // be a LinearLayout.
      return new ActivityMockTestBinding((LinearLayout) rootView, llAnswerSheet, llCountdown,
          llSubmitPaper, tvTimeCount, viewLine, viewPager);
    }
    // The exception message is the fixed prefix plus the resolved name, e.g. ending in
    // :id/view_pager when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
