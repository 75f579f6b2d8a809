/*
 * Binds the manager-info layout, exposing its root and two text views. bind finds both by ID and
 * throws naming the first one missing, so neither field is null in a binding that bind builds.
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

public final class ActivityManagerInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvRoleName;

  public ActivityManagerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHospitalName, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.tvHospitalName = tvHospitalName;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and a given parent only supplies layout params.
    // addView attaches when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_manager_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // tv_hospital_name is checked before tv_role_name, so with both absent the message names
    // tv_hospital_name.
    missingId: {
      id = R.id.tv_hospital_name;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityManagerInfoBinding((LinearLayout) rootView, tvHospitalName, tvRoleName);
    }
    // Maps the failed int ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
