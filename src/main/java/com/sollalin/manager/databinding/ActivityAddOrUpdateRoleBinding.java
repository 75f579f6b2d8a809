/*
 * Binds the role add-or-update layout to typed fields for its two checkboxes, a remark field, a
 * role name field and a confirm text view. Inflating leads straight into bind. bind looks up each
 * child by id in declaration order and stops at the first that is absent, reporting its resource
 * name in a NullPointerException. The resulting object only carries references; it adds no
 * behaviour to the views.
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

import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

/**
 * Immutable holder of the root and five children; all references are non-null when created through
 * bind.
 */
public final class ActivityAddOrUpdateRoleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox cbNormal;

  @NonNull
  public final RCheckBox cbStop;

  @NonNull
  public final REditText etRemark;

  @NonNull
  public final REditText etRoleName;

  @NonNull
  public final RTextView tvConfirm;

  public ActivityAddOrUpdateRoleBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox cbNormal, @NonNull RCheckBox cbStop, @NonNull REditText etRemark,
      @NonNull REditText etRoleName, @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.cbNormal = cbNormal;
    this.cbStop = cbStop;
    this.etRemark = etRemark;
    this.etRoleName = etRoleName;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrUpdateRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrUpdateRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take that parent's layout params; with
    // attachToRoot false the returned view is the layout's root, which bind needs as its starting
    // point.
    View root = inflater.inflate(R.layout.activity_add_or_update_role, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the layout; a true
    // flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrUpdateRoleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.cb_normal;
      RCheckBox cbNormal = ViewBindings.findChildViewById(rootView, id);
      if (cbNormal == null) {
        break missingId;
      }

      id = R.id.cb_stop;
      RCheckBox cbStop = ViewBindings.findChildViewById(rootView, id);
      if (cbStop == null) {
        break missingId;
      }

      id = R.id.et_remark;
      REditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_role_name;
      REditText etRoleName = ViewBindings.findChildViewById(rootView, id);
      if (etRoleName == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityAddOrUpdateRoleBinding((LinearLayout) rootView, cbNormal, cbStop, etRemark,
          etRoleName, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
