/*
 * Binds the identity add-or-update layout to typed fields, so callers reach its two checkboxes,
 * two edit fields and confirm text view without their own lookups. Both inflate overloads build
 * the view tree and hand the root to bind. bind fetches each required child by id in a fixed order
 * and throws for the first id it cannot find. Every field is final, so a binding always reflects
 * the tree it was built from; inflating again yields a new binding rather than updating this one.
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
 * Holds the root and five child views, each set once in the constructor and non-null whenever the
 * binding comes from bind.
 */
public final class ActivityAddOrUpdateIdentityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RCheckBox cbNormal;

  @NonNull
  public final RCheckBox cbStop;

  @NonNull
  public final REditText etIdentityName;

  @NonNull
  public final REditText etRemark;

  @NonNull
  public final RTextView tvConfirm;

  public ActivityAddOrUpdateIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull RCheckBox cbNormal, @NonNull RCheckBox cbStop, @NonNull REditText etIdentityName,
      @NonNull REditText etRemark, @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.cbNormal = cbNormal;
    this.cbStop = cbStop;
    this.etIdentityName = etIdentityName;
    this.etRemark = etRemark;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrUpdateIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrUpdateIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params, while the inflater still returns the layout itself rather than the parent; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.activity_add_or_update_identity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrUpdateIdentityBinding bind(@NonNull View rootView) {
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

      id = R.id.et_identity_name;
      REditText etIdentityName = ViewBindings.findChildViewById(rootView, id);
      if (etIdentityName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      REditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityAddOrUpdateIdentityBinding((LinearLayout) rootView, cbNormal, cbStop,
          etIdentityName, etRemark, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
