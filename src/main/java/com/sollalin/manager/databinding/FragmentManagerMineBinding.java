/*
 * Gives typed access to the views of the inflated fragment_manager_mine layout: an avatar image,
 * three R-widget rows, a message-count text and a name text. inflate builds the view tree and
 * passes its root to bind. bind looks up every child by id and either returns a fully filled
 * instance or throws, naming the first id it could not find. An instance keeps only these final
 * references, so it stays tied to the one view tree it was built from.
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

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

/**
 * All fields are final and non-null after construction, because bind calls the constructor only
 * once all six lookups have returned a view.
 */
public final class FragmentManagerMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RImageView imgAvatar;

  @NonNull
  public final RLinearLayout llMessage;

  @NonNull
  public final RLinearLayout llSetting;

  @NonNull
  public final RLinearLayout llStaging;

  @NonNull
  public final RTextView tvMsgNum;

  @NonNull
  public final TextView tvName;

  public FragmentManagerMineBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView imgAvatar, @NonNull RLinearLayout llMessage,
      @NonNull RLinearLayout llSetting, @NonNull RLinearLayout llStaging,
      @NonNull RTextView tvMsgNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.llMessage = llMessage;
    this.llSetting = llSetting;
    this.llStaging = llStaging;
    this.tvMsgNum = tvMsgNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added by hand below. If attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manager_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the view that was not found.
      // For example, a layout without ll_message makes the message end in package:id/ll_message.
      id = R.id.img_avatar;
      RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ll_message;
      RLinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      RLinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_staging;
      RLinearLayout llStaging = ViewBindings.findChildViewById(rootView, id);
      if (llStaging == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      RTextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentManagerMineBinding((LinearLayout) rootView, imgAvatar, llMessage,
          llSetting, llStaging, tvMsgNum, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
