/*
 * Binds the activity_rank_statistics layout, whose top element is a FrameLayout, to fourteen child
 * views: a Toolbar, three ImageButtons, two image views, two LinearLayouts, five TextViews and a
 * plain View. inflate builds the tree and calls bind, which finds each child by resource id in a
 * fixed order and passes them all to the constructor. A missing child stops bind with an exception
 * naming the first absent id, so a binding exists only when every field refers to a real view.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.sollalin.manager.R;

public final class ActivityRankStatisticsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the top view to it; a layout with another root type
   * cannot be bound.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under the id basic_toolbar, not an id matching the field name, so that id in the
   * layout is what must stay in step with bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RImageView imgAvatar;

  @NonNull
  public final ImageView imgRanking;

  @NonNull
  public final ImageButton imgToolbarLeft;

  @NonNull
  public final ImageButton imgToolbarRightOne;

  @NonNull
  public final ImageButton imgToolbarRightTwo;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Declared as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View vTips;

  /**
   * Stores all fifteen views unchecked; the non-null guarantee comes only from bind's lookups.
   */
  public ActivityRankStatisticsBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RImageView imgAvatar, @NonNull ImageView imgRanking,
      @NonNull ImageButton imgToolbarLeft, @NonNull ImageButton imgToolbarRightOne,
      @NonNull ImageButton imgToolbarRightTwo, @NonNull LinearLayout llMine,
      @NonNull LinearLayout llTips, @NonNull TextView tvName, @NonNull TextView tvRanking,
      @NonNull TextView tvStatistics, @NonNull TextView tvTips, @NonNull TextView tvToolbarTitle,
      @NonNull View vTips) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imgAvatar = imgAvatar;
    this.imgRanking = imgRanking;
    this.imgToolbarLeft = imgToolbarLeft;
    this.imgToolbarRightOne = imgToolbarRightOne;
    this.imgToolbarRightTwo = imgToolbarRightTwo;
    this.llMine = llMine;
    this.llTips = llTips;
    this.tvName = tvName;
    this.tvRanking = tvRanking;
    this.tvStatistics = tvStatistics;
    this.tvTips = tvTips;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vTips = vTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored FrameLayout, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityRankStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit layout params to parent while
    // still returning the layout's own top view.
    View root = inflater.inflate(R.layout.activity_rank_statistics, parent, false);
    // Attaching is done here by hand; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws while root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRankStatisticsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Every lookup that finds nothing breaks out of this block and skips the return; reaching the
    // code after it always means one view was absent.
    missingId: {
      // Order decides which id is reported when several children are missing: basic_toolbar is
      // checked first and v_tips last.
      id = R.id.basic_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_ranking;
      ImageView imgRanking = ViewBindings.findChildViewById(rootView, id);
      if (imgRanking == null) {
        break missingId;
      }

      id = R.id.img_toolbar_left;
      ImageButton imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeft == null) {
        break missingId;
      }

      id = R.id.img_toolbar_right_one;
      ImageButton imgToolbarRightOne = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarRightOne == null) {
        break missingId;
      }

      id = R.id.img_toolbar_right_two;
      ImageButton imgToolbarRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarRightTwo == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_tips;
      View vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      // The cast demands a FrameLayout at the top of the tree; any other root type throws
      // ClassCastException even when all fourteen children were found.
      return new ActivityRankStatisticsBinding((FrameLayout) rootView, toolbar, imgAvatar,
          imgRanking, imgToolbarLeft, imgToolbarRightOne, imgToolbarRightTwo, llMine, llTips,
          tvName, tvRanking, tvStatistics, tvTips, tvToolbarTitle, vTips);
    }
    // Resolves the numeric id to a readable package:id/entry name; for example, if only the
    // toolbar is missing, the message ends in id/basic_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
