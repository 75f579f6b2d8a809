/*
 * Binds the fragment_type_statistics layout, whose root is a FrameLayout; no child views are held
 * here. inflate creates the view tree, and bind wraps the root after a null check.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollalin.manager.R;


public final class FragmentTypeStatisticsBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   public FragmentTypeStatisticsBinding(@NonNull FrameLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentTypeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is inflated unattached and added to parent by hand when asked, so bind always
      // gets the new root.
      View root = inflater.inflate(R.layout.fragment_type_statistics, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentTypeStatisticsBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentTypeStatisticsBinding((FrameLayout) rootView);
   }
}
