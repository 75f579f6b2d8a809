/*
 * Binds the manager-home layout: a content FrameLayout, a RadioGroup and four radio buttons. bind
 * looks each one up by ID in a fixed order and throws naming the first missing one; only a
 * complete set reaches the constructor. Each button is found from the root on its own, so the
 * binding does not check that the buttons sit inside rgHome.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RRadioButton;
import com.sollalin.manager.R;

public final class ActivityManagerHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Container view found by ID; the binding only holds the reference and adds nothing to it.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RRadioButton rbExamWarehouse;

  @NonNull
  public final RRadioButton rbExamination;

  @NonNull
  public final RRadioButton rbHome;

  @NonNull
  public final RRadioButton rbMine;

  /**
   * Looked up last, after the four buttons, so a layout missing both a button and the group
   * reports the button.
   */
  @NonNull
  public final RadioGroup rgHome;

  public ActivityManagerHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull RRadioButton rbExamWarehouse,
      @NonNull RRadioButton rbExamination, @NonNull RRadioButton rbHome,
      @NonNull RRadioButton rbMine, @NonNull RadioGroup rgHome) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rbExamWarehouse = rbExamWarehouse;
    this.rbExamination = rbExamination;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rgHome = rgHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. addView attaches afterward when attachToParent is true and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_manager_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is set before every lookup, so a break leaves it on the view that failed. The order is
    // fl_content, rb_exam_warehouse, rb_examination, rb_home, rb_mine, rg_home.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rb_exam_warehouse;
      RRadioButton rbExamWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (rbExamWarehouse == null) {
        break missingId;
      }

      id = R.id.rb_examination;
      RRadioButton rbExamination = ViewBindings.findChildViewById(rootView, id);
      if (rbExamination == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RRadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RRadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rg_home;
      RadioGroup rgHome = ViewBindings.findChildViewById(rootView, id);
      if (rgHome == null) {
        break missingId;
      }

      // Reached only once all six views were found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityManagerHomeBinding((LinearLayout) rootView, flContent, rbExamWarehouse,
          rbExamination, rbHome, rbMine, rgHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
