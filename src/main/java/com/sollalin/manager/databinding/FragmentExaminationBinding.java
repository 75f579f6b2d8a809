/*
 * Binds the fragment_examination layout the same way: inflate produces the view tree, bind finds
 * thirteen required children plus the NestedScrollView root, and the constructor keeps them in
 * final fields. Each lookup must succeed before the next one runs, and the first missing id
 * becomes a NullPointerException naming that id, so a returned binding has every field set.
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
 * Every field is final and set once by the constructor. getRoot returns the same root that bind
 * received.
 */
public final class FragmentExaminationBinding implements ViewBinding {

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

    /**
     * tvSubmitAnswer is the only RTextView here; every other text field is a plain TextView. The
     * view under tv_submit_answer must therefore be an RTextView or a subclass of it, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RTextView tvSubmitAnswer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * The only web view in this layout, bound from web_title and checked last in bind.
     */
    @NonNull
    public final ViewPagerWebView webTitle;

    /**
     * Positional parameters in field order. rTextView sits between textView3 and textView4, so the
     * TextView numbers skip it: textView4 is stored in tvTitle, not in tvSubmitAnswer.
     */
    public FragmentExaminationBinding(@NonNull NestedScrollView nestedScrollView, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull RImageView rImageView,
            @NonNull RImageView rImageView2, @NonNull RecyclerView recyclerView, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RTextView rTextView,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ViewPagerWebView viewPagerWebView
    ) {
        this.rootView = nestedScrollView;
        this.flVideo = frameLayout;
        this.flVideoImg = frameLayout2;
        this.imgAudio = imageView;
        this.imgTitle = rImageView;
        this.imgVideo = rImageView2;
        this.recyclerView = recyclerView;
        this.tvAll = textView;
        this.tvScore = textView2;
        this.tvSerial = textView3;
        this.tvSubmitAnswer = rTextView;
        this.tvTitle = textView4;
        this.tvType = textView5;
        this.webTitle = viewPagerWebView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentExaminationBinding bind(@NonNull View view) {
        // id is kept outside the nested checks so that, after a failed lookup, it still names the
        // id that came back null when the code reaches the throw.
        int id = R.id.fl_video;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.fl_video_img;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = R.id.img_audio;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.img_title;
                    RImageView rImageView = ViewBindings.findChildViewById(view, id);
                    if (rImageView != null) {
                        id = R.id.img_video;
                        RImageView rImageView2 = ViewBindings.findChildViewById(view, id);
                        if (rImageView2 != null) {
                            id = R.id.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.tv_all;
                                TextView textView = ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tv_score;
                                    TextView textView2 = ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.tv_serial;
                                        TextView textView3 = ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = R.id.tv_submit_answer;
                                            RTextView rTextView = ViewBindings.findChildViewById(view, id);
                                            if (rTextView != null) {
                                                id = R.id.tv_title;
                                                TextView textView4 = ViewBindings.findChildViewById(view, id);
                                                if (textView4 != null) {
                                                    id = R.id.tv_type;
                                                    TextView textView5 = ViewBindings.findChildViewById(view, id);
                                                    if (textView5 != null) {
                                                        id = R.id.web_title;
                                                        ViewPagerWebView viewPagerWebView = ViewBindings.findChildViewById(view, id);
                                                        if (viewPagerWebView != null) {
                                                            // Reached only after all thirteen lookups are
                                                            // non-null. The root must be a NestedScrollView, or
                                                            // this cast throws ClassCastException.
                                                            return new FragmentExaminationBinding((NestedScrollView) view,
                                                                    frameLayout, frameLayout2, imageView, rImageView, rImageView2,
                                                                    recyclerView, textView, textView2, textView3, rTextView,
                                                                    textView4, textView5, viewPagerWebView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the id of the first failed lookup to its resource name. Children later in the
        // order are not checked once one fails.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentExaminationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflates with attachToRoot set to false so the parent only supplies layout parameters.
        // Attaching is left to the check below, which needs a non-null viewGroup when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_examination, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
