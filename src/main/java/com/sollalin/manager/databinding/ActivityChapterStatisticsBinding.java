/*
 * Binds the chapter statistics layout to a divider view, a tab layout, score and time text views,
 * and a ViewPager2 page container. Inflating builds the tree and passes its root to bind. bind
 * fetches the five children by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so callers never receive a partial binding. The fields are final, so
 * pairing the tabs with the pager is left to the caller.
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

import com.google.android.material.tabs.TabLayout;
import com.sollalin.manager.R;

/**
 * Holds the root and five children; each is non-null whenever the binding is built by bind.
 */
public final class ActivityChapterStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods from it whatever class the layout
   * uses.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityChapterStatisticsBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TabLayout tabLayout, @NonNull TextView tvScore, @NonNull TextView tvTime,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.line = line;
    this.tabLayout = tabLayout;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChapterStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChapterStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root rather than the parent because attachToRoot is false;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_chapter_statistics, parent, false);
    // A true flag needs a non-null parent, since attaching is done here through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChapterStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityChapterStatisticsBinding((LinearLayout) rootView, line, tabLayout, tvScore,
          tvTime, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
