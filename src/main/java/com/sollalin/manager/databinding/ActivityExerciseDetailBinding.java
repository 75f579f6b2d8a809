/*
 * Binds the activity_exercise_detail layout: a LinearLayout root with a toolbar, a left toolbar
 * image button, two RTextView labels and a ViewPager2. Both inflate overloads pass the inflated
 * tree to bind, which looks up all five children. The binding is constructed only when every one
 * of them is found.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;

public final class ActivityExerciseDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton imgToolbarLeft;

  @NonNull
  public final RTextView questionBank;

  @NonNull
  public final RTextView questionList;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityExerciseDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageButton imgToolbarLeft, @NonNull RTextView questionBank,
      @NonNull RTextView questionList, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imgToolbarLeft = imgToolbarLeft;
    this.questionBank = questionBank;
    this.questionList = questionList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. Parent, if given, only supplies
    // layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_exercise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order basic_toolbar, img_toolbar_left, question_bank, question_list,
    // view_pager. A break on the first null skips the constructor and leaves id set to that
    // missing ID.
    missingId: {
      id = R.id.basic_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.img_toolbar_left;
      ImageButton imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeft == null) {
        break missingId;
      }

      id = R.id.question_bank;
      RTextView questionBank = ViewBindings.findChildViewById(rootView, id);
      if (questionBank == null) {
        break missingId;
      }

      id = R.id.question_list;
      RTextView questionList = ViewBindings.findChildViewById(rootView, id);
      if (questionList == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityExerciseDetailBinding((LinearLayout) rootView, toolbar, imgToolbarLeft,
          questionBank, questionList, viewPager);
    }
    // Turns the failing ID into its resource name, so the NullPointerException names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
