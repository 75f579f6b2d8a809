/*
 * Binds the activity_permission_setting layout's two TextViews, one RTextView and one ViewPager2
 * to final fields beneath a LinearLayout root. The inflate overloads inflate the layout and
 * delegate to bind, the single place where the four views are looked up and checked.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivityPermissionSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAppPermission;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvMenuPermission;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppPermission, @NonNull RTextView tvConfirm,
      @NonNull TextView tvMenuPermission, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvAppPermission = tvAppPermission;
    this.tvConfirm = tvConfirm;
    this.tvMenuPermission = tvMenuPermission;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false so the returned view is the layout root. When attachToParent is true,
   * the root is added to parent afterwards, and parent must then not be null.
   */
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // The four lookups run in field order. The first that finds nothing leaves the block with id
    // still set to that view's id, which the code below turns into a readable name for the
    // exception.
    int id;
    missingId: {
      id = R.id.tv_app_permission;
      TextView tvAppPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPermission == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_menu_permission;
      TextView tvMenuPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuPermission == null) {
        break missingId;
      }

      // The view_pager id is also looked up by the activity_mock_test binding. The search covers
      // only this root's subtree, so each binding resolves its own pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPermissionSettingBinding((LinearLayout) rootView, tvAppPermission,
          tvConfirm, tvMenuPermission, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
