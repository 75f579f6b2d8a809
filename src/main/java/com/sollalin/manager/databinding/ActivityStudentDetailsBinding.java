/*
 * Binds the activity_student_details layout's LinearLayout root and two child views, a
 * LinearLayout and an RCheckBox. Both inflate overloads end in bind, which finds the two views by
 * ID and throws, naming the ID, if either is missing.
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
import com.sollalin.manager.R;

public final class ActivityStudentDetailsBinding implements ViewBinding {
  /**
   * Same object passed to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyFilter;

  @NonNull
  public final RCheckBox rbGroup;

  public ActivityStudentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbGroup) {
    this.rootView = rootView;
    this.lyFilter = lyFilter;
    this.rbGroup = rbGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_student_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if ly_filter is missing the break happens at once, rb_group
    // is never searched, and the message names ly_filter.
    missingId: {
      id = R.id.ly_filter;
      LinearLayout lyFilter = ViewBindings.findChildViewById(rootView, id);
      if (lyFilter == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RCheckBox rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout makes this cast
      // throw.
      return new ActivityStudentDetailsBinding((LinearLayout) rootView, lyFilter, rbGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
