/*
 * Binds the chapter distribution layout: a NestedScrollView root holding a TabLayout, a click
 * view, a ViewPager2 and a FrameLayout web container. inflate always takes an explicit parent
 * argument, then bind looks up the four children in a fixed order and returns them together. The
 * first one not found stops the lookup and is named in the thrown exception.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sollalin.manager.R;

public final class FragmentChapterDistributionBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View clickView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout webViewContent;

  public FragmentChapterDistributionBinding(@NonNull NestedScrollView rootView,
      @NonNull TabLayout tabLayout, @NonNull View clickView, @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout webViewContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.clickView = clickView;
    this.viewPager = viewPager;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChapterDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below only when
    // requested. A null parent combined with true therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_chapter_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChapterDistributionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 选项卡
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The view is typed as a plain View, so only View methods are available on clickView without
      // a cast.
      id = R.id.v_click;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // 布局
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Web
      id = R.id.web_view_content;
      FrameLayout webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      return new FragmentChapterDistributionBinding((NestedScrollView) rootView, tabLayout, clickView,
          viewPager, webViewContent);
    }
    // id holds whichever lookup failed first. With tab_layout present but v_click missing, the
    // message names v_click, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
