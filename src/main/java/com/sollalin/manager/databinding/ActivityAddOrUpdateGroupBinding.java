/*
 * Gives typed access to the group form: name and remark inputs, the two status radio buttons and
 * the confirm button. The inflate overloads create the layout and delegate to bind. bind resolves
 * the five children in order, throws on the first one that is absent, and otherwise wraps them
 * with the root. Because of this, every field is set before any caller can use it.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RRadioButton;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

/**
 * Binding for activity_add_or_update_group: the group form (name, status, remark).
 */
public final class ActivityAddOrUpdateGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final REditText etGroupName;

  @NonNull
  public final REditText etRemark;

  @NonNull
  public final RRadioButton radioNormal;

  @NonNull
  public final RRadioButton radioStop;

  @NonNull
  public final RTextView tvConfirm;

  public ActivityAddOrUpdateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull REditText etGroupName,
      @NonNull REditText etRemark,
      @NonNull RRadioButton radioNormal,
      @NonNull RRadioButton radioStop,
      @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.etRemark = etRemark;
    this.radioNormal = radioNormal;
    this.radioStop = radioStop;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrUpdateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrUpdateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater, with false passed; parent only provides layout
    // params, and the root is added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_or_update_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrUpdateGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out with id set to that view's ID. For example, if et_group_name and
    // et_remark are found but radio_normal is not, the error names radio_normal and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.et_group_name;
      REditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      REditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.radio_normal;
      RRadioButton radioNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioNormal == null) {
        break missingId;
      }

      id = R.id.radio_stop;
      RRadioButton radioStop = ViewBindings.findChildViewById(rootView, id);
      if (radioStop == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed; all five children are
      // known to be non-null at this point.
      return new ActivityAddOrUpdateGroupBinding((LinearLayout) rootView, etGroupName, etRemark,
          radioNormal, radioStop, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
