/*
 * Gives typed access to the fourteen views of the inflated fragment_mock_test layout. These
 * include two frame containers, audio, title and video images, a RecyclerView, several text views,
 * a submit-answer RTextView and a ViewPagerWebView from the app's own widget package. inflate
 * creates the tree under a NestedScrollView root and hands it to bind. bind searches for the
 * thirteen child ids in a fixed order and builds the binding only when every one is present.
 * Otherwise it throws a NullPointerException naming the missing id. Each field is final, so a
 * binding is tied to the one view tree it was built from.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.sollalin.manager.R;
import com.sollalin.manager.widget.ViewPagerWebView;

/**
 * getRoot returns the NestedScrollView itself, so the whole fragment content scrolls as one.
 */
public final class FragmentMockTestBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final FrameLayout flVideoImg;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final RImageView imgTitle;

  @NonNull
  public final RImageView imgVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final RTextView tvSubmitAnswer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ViewPagerWebView webTitle;

  public FragmentMockTestBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flVideo, @NonNull FrameLayout flVideoImg, @NonNull ImageView imgAudio,
      @NonNull RImageView imgTitle, @NonNull RImageView imgVideo,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAll, @NonNull TextView tvScore,
      @NonNull TextView tvSerial, @NonNull RTextView tvSubmitAnswer, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull ViewPagerWebView webTitle) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.flVideoImg = flVideoImg;
    this.imgAudio = imgAudio;
    this.imgTitle = imgTitle;
    this.imgVideo = imgVideo;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvScore = tvScore;
    this.tvSerial = tvSerial;
    this.tvSubmitAnswer = tvSubmitAnswer;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMockTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToParent false lets the parent supply the root's layout
    // parameters without attaching it. Attaching is done by hand on the next lines, so a null
    // parent combined with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mock_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMockTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups only decides which id is reported first. For example, if both
      // tv_score and web_title are absent, the search stops at tv_score and web_title is never
      // checked.
      id = R.id.fl_video;
      // The found view is cast to the declared local type when it is assigned. An id that sits on
      // a widget of another class therefore throws ClassCastException rather than leading to the
      // missing-id path.
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.fl_video_img;
      FrameLayout flVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (flVideoImg == null) {
        break missingId;
      }

      id = R.id.img_audio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_title;
      RImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.img_video;
      RImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_submit_answer;
      RTextView tvSubmitAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitAnswer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.web_title;
      // ViewPagerWebView has to match the class used for web_title in the layout, or this
      // assignment throws ClassCastException.
      ViewPagerWebView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so the layout's top element must be that class.
      return new FragmentMockTestBinding((NestedScrollView) rootView, flVideo, flVideoImg, imgAudio,
          imgTitle, imgVideo, recyclerView, tvAll, tvScore, tvSerial, tvSubmitAnswer, tvTitle,
          tvType, webTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
