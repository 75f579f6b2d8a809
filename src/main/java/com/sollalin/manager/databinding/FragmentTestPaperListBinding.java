/*
 * Binds the fragment_test_paper_list layout to typed fields. inflate builds the view tree from the
 * layout and passes it to bind. bind looks up the title frame, search image, filter row and four
 * checkboxes by ID and fails on the first one that is absent. The root must be a LinearLayout
 * because bind casts it, and no field changes once constructed.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollalin.manager.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.ruffian.library.widget.RCheckBox;

public final class FragmentTestPaperListBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final FrameLayout flTitle;

   @NonNull
   public final ShapeableImageView imgSearch;

   @NonNull
   public final LinearLayout lyFilter;

   @NonNull
   public final RCheckBox rbDifficulty;

   @NonNull
   public final RCheckBox rbProject;

   @NonNull
   public final RCheckBox rbSource;

   @NonNull
   public final RCheckBox rbTest;

   /**
    * Takes the views without checks; bind is the path that first confirms each one was found.
    */
   public FragmentTestPaperListBinding(@NonNull LinearLayout rootView,
       @NonNull FrameLayout flTitle, @NonNull ShapeableImageView imgSearch,
       @NonNull LinearLayout lyFilter, @NonNull RCheckBox rbDifficulty,
       @NonNull RCheckBox rbProject, @NonNull RCheckBox rbSource, @NonNull RCheckBox rbTest) {
      this.rootView = rootView;
      this.flTitle = flTitle;
      this.imgSearch = imgSearch;
      this.lyFilter = lyFilter;
      this.rbDifficulty = rbDifficulty;
      this.rbProject = rbProject;
      this.rbSource = rbSource;
      this.rbTest = rbTest;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentTestPaperListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used here only for layout params, and the root is attached by hand
      // afterwards, so bind gets the inflated root in both cases.
      View root = inflater.inflate(R.layout.fragment_test_paper_list, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentTestPaperListBinding bind(@NonNull View rootView) {
      int id;
      // id always holds the ID being searched, so a break leaves the first missing view's ID for
      // the error below. For example, with flTitle present but imgSearch absent, the message names
      // img_search.
      missingId: {
        id = R.id.fl_title;
        FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
        if (flTitle == null) {
          break missingId;
        }

        id = R.id.img_search;
        ShapeableImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
        if (imgSearch == null) {
          break missingId;
        }

        id = R.id.ly_filter;
        LinearLayout lyFilter = ViewBindings.findChildViewById(rootView, id);
        if (lyFilter == null) {
          break missingId;
        }

        id = R.id.rb_difficulty;
        RCheckBox rbDifficulty = ViewBindings.findChildViewById(rootView, id);
        if (rbDifficulty == null) {
          break missingId;
        }

        id = R.id.rb_project;
        RCheckBox rbProject = ViewBindings.findChildViewById(rootView, id);
        if (rbProject == null) {
          break missingId;
        }

        id = R.id.rb_source;
        RCheckBox rbSource = ViewBindings.findChildViewById(rootView, id);
        if (rbSource == null) {
          break missingId;
        }

        id = R.id.rb_test;
        RCheckBox rbTest = ViewBindings.findChildViewById(rootView, id);
        if (rbTest == null) {
          break missingId;
        }

        // All seven children were found. The cast fails with ClassCastException if the root is not
        // a LinearLayout.
        return new FragmentTestPaperListBinding((LinearLayout) rootView, flTitle, imgSearch,
            lyFilter, rbDifficulty, rbProject, rbSource, rbTest);
      }
      // Using the resource name rather than the raw integer makes the failure readable in a crash
      // log.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
