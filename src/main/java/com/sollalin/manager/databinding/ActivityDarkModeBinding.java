/*
 * Keeps references to the views of the activity_dark_mode layout: a toolbar with its left button
 * and title, a follow-system check box, two radio buttons, an RLinearLayout container and a
 * completion text. Both inflate overloads produce the root view and pass it to bind. bind looks up
 * eight ids in turn and either builds the binding from them or throws, naming the first id not
 * found. The fields are final and set once, so a binding reflects one inflated tree for its whole
 * life.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRadioButton;
import com.sollalin.manager.R;

public final class ActivityDarkModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar basicToolbar;

  @NonNull
  public final RCheckBox cbFollowSystem;

  @NonNull
  public final ImageButton imgToolbarLeft;

  @NonNull
  public final RRadioButton rbDark;

  @NonNull
  public final RRadioButton rbNormal;

  @NonNull
  public final RLinearLayout rlOtherMode;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Assigns the views as given and does no null checks of its own, so only an instance built by
   * bind is sure to have every field non-null.
   */
  public ActivityDarkModeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar basicToolbar,
      @NonNull RCheckBox cbFollowSystem, @NonNull ImageButton imgToolbarLeft,
      @NonNull RRadioButton rbDark, @NonNull RRadioButton rbNormal,
      @NonNull RLinearLayout rlOtherMode, @NonNull TextView tvComplete,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.basicToolbar = basicToolbar;
    this.cbFollowSystem = cbFollowSystem;
    this.imgToolbarLeft = imgToolbarLeft;
    this.rbDark = rbDark;
    this.rbNormal = rbNormal;
    this.rlOtherMode = rlOtherMode;
    this.tvComplete = tvComplete;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own view; with attachToRoot true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDarkModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run from basic_toolbar through tv_toolbar_title, and id is reassigned before each
    // find, so a break leaves it at the first missing one.
    missingId: {
      id = R.id.basic_toolbar;
      Toolbar basicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (basicToolbar == null) {
        break missingId;
      }

      id = R.id.cb_follow_system;
      RCheckBox cbFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (cbFollowSystem == null) {
        break missingId;
      }

      id = R.id.img_toolbar_left;
      ImageButton imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeft == null) {
        break missingId;
      }

      id = R.id.rb_dark;
      RRadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RRadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rl_other_mode;
      RLinearLayout rlOtherMode = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherMode == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // All eight views were found; casting rootView fails if the layout's outermost view is not a
      // LinearLayout.
      return new ActivityDarkModeBinding((LinearLayout) rootView, basicToolbar, cbFollowSystem,
          imgToolbarLeft, rbDark, rbNormal, rlOtherMode, tvComplete, tvToolbarTitle);
    }
    // getResourceName gives the id in package:id/entry form, for example ending in id/rb_dark if
    // that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
