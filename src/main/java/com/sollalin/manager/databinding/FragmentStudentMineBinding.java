/*
 * Binds the fragment_student_mine layout to typed fields. inflate turns the layout resource into a
 * view tree and hands it to bind. bind looks up each required child by ID and builds the holder
 * only when every one is found. The root must be a LinearLayout, because bind casts it. Callers
 * reach the root through getRoot and the children through the public final fields, which do not
 * change after construction.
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

import com.sollalin.manager.R;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class FragmentStudentMineBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RImageView imgAvatar;

   @NonNull
   public final LinearLayout llChangeInfo;

   @NonNull
   public final RLinearLayout llMessage;

   @NonNull
   public final RLinearLayout llSetting;

   @NonNull
   public final RTextView tvChangeHospital;

   @NonNull
   public final RTextView tvFrom;

   @NonNull
   public final RTextView tvMsg;

   @NonNull
   public final TextView tvName;

   /**
    * Stores the views as given without checking them; bind is the path that verifies each one
    * exists before calling this.
    */
   public FragmentStudentMineBinding(@NonNull LinearLayout rootView, @NonNull RImageView imgAvatar,
       @NonNull LinearLayout llChangeInfo, @NonNull RLinearLayout llMessage,
       @NonNull RLinearLayout llSetting, @NonNull RTextView tvChangeHospital,
       @NonNull RTextView tvFrom, @NonNull RTextView tvMsg, @NonNull TextView tvName) {
      this.rootView = rootView;
      this.imgAvatar = imgAvatar;
      this.llChangeInfo = llChangeInfo;
      this.llMessage = llMessage;
      this.llSetting = llSetting;
      this.tvChangeHospital = tvChangeHospital;
      this.tvFrom = tvFrom;
      this.tvMsg = tvMsg;
      this.tvName = tvName;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentStudentMineBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is inflated with the parent but not attached, so the parent's layout params still
      // apply; it is then added by hand when asked. Either way bind receives the new root itself.
      View root = inflater.inflate(R.layout.fragment_student_mine, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentStudentMineBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
      // first absent view. The order of lookups below therefore decides which ID is reported when
      // several are missing.
      missingId: {
        id = R.id.img_avatar;
        RImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
        if (imgAvatar == null) {
          break missingId;
        }

        id = R.id.ll_change_info;
        LinearLayout llChangeInfo = ViewBindings.findChildViewById(rootView, id);
        if (llChangeInfo == null) {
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

        id = R.id.tv_change_hospital;
        RTextView tvChangeHospital = ViewBindings.findChildViewById(rootView, id);
        if (tvChangeHospital == null) {
          break missingId;
        }

        id = R.id.tv_from;
        RTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
        if (tvFrom == null) {
          break missingId;
        }

        id = R.id.tv_msg;
        RTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
        if (tvMsg == null) {
          break missingId;
        }

        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
        // passed root is not a LinearLayout.
        return new FragmentStudentMineBinding((LinearLayout) rootView, imgAvatar, llChangeInfo,
            llMessage, llSetting, tvChangeHospital, tvFrom, tvMsg, tvName);
      }
      // getResourceName gives the full package:type/entry name, so the message says which layout
      // ID is absent instead of a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
