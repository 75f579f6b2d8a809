/*
 * Binds the fragment_exam_review layout to typed fields. inflate inflates the layout and hands its
 * root to bind. bind looks up twenty-three required child views by id, casts the root to
 * NestedScrollView and passes everything to the constructor, which stores each view in a final
 * field. Callers then reach each view through a field instead of a separate findViewById call, and
 * getRoot returns the scroll view for the fragment to display. If any required id cannot be found,
 * bind throws, so every binding returned by bind or inflate holds all of its views.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.sollalin.manager.R;
import com.sollalin.manager.widget.MineScrollView;
import com.sollalin.manager.widget.ViewPagerWebView;

/**
 * Holds one final reference per required view plus the root. Each field is assigned once in the
 * constructor and never reassigned, so a reference taken from a field stays tied to the same view
 * for the life of this object.
 */
public final class FragmentExamReviewBinding implements ViewBinding {

    /**
     * Root of the hierarchy, typed as NestedScrollView because bind casts the view it receives to
     * that class. The other fields all point to views found below this root.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final FrameLayout flSingle;

    @NonNull
    public final FrameLayout flVideo;

    /**
     * Typed as the project's MineScrollView, so the view with id hs_video must be of that class. A
     * view of another class under that id makes the assignment in bind fail with
     * ClassCastException.
     */
    @NonNull
    public final MineScrollView hsVideo;

    @NonNull
    public final ImageView imgAudio;

    /**
     * imgCover and imgTitle share the type RImageView and differ only by the ids they were found
     * under, img_cover and img_title.
     */
    @NonNull
    public final RImageView imgCover;

    @NonNull
    public final RImageView imgTitle;

    @NonNull
    public final RLinearLayout llAnswer;

    @NonNull
    public final LinearLayout llDifficulty;

    @NonNull
    public final LinearLayout llVideo;

    /**
     * Only the lookup result is stored here. This class sets no adapter or layout manager on the
     * list, so the owning code has to do that before the list shows anything.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Ten TextView fields follow, from tvAll to tvType. Each is bound from the id with the
     * matching snake_case name, for example tvExamRestoration from tv_exam_restoration.
     */
    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvAnswerKey;

    @NonNull
    public final TextView tvExamRestoration;

    @NonNull
    public final TextView tvOutline;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvSerial;

    @NonNull
    public final TextView tvStatistics;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * The three ViewPagerWebView fields are bound from web_answer_key, web_restoration and
     * web_title. Their order here matches their order in the constructor and in bind.
     */
    @NonNull
    public final ViewPagerWebView webAnswerKey;

    @NonNull
    public final ViewPagerWebView webRestoration;

    @NonNull
    public final ViewPagerWebView webTitle;

    /**
     * Parameters are positional and mirror the field order. Ten of them are TextView and three are
     * ViewPagerWebView, so swapping two of the same type still compiles but wires the wrong view
     * to a field. For example, textView10 ends up in tvType, so passing it ninth would put the
     * tv_type view into tvTitle.
     */
    public FragmentExamReviewBinding(@NonNull NestedScrollView nestedScrollView, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2, @NonNull MineScrollView mineScrollView, @NonNull ImageView imageView,
            @NonNull RImageView rImageView, @NonNull RImageView rImageView2, @NonNull RLinearLayout rLinearLayout,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
            @NonNull TextView textView10, @NonNull ViewPagerWebView viewPagerWebView,
            @NonNull ViewPagerWebView viewPagerWebView2, @NonNull ViewPagerWebView viewPagerWebView3
    ) {
        // The constructor stores the references without null checks; the @NonNull annotations only
        // document the contract. bind meets that contract by returning only after every lookup has
        // been checked against null.
        this.rootView = nestedScrollView;
        this.flSingle = frameLayout;
        this.flVideo = frameLayout2;
        this.hsVideo = mineScrollView;
        this.imgAudio = imageView;
        this.imgCover = rImageView;
        this.imgTitle = rImageView2;
        this.llAnswer = rLinearLayout;
        this.llDifficulty = linearLayout;
        this.llVideo = linearLayout2;
        this.recyclerView = recyclerView;
        this.tvAll = textView;
        this.tvAnswer = textView2;
        this.tvAnswerKey = textView3;
        this.tvExamRestoration = textView4;
        this.tvOutline = textView5;
        this.tvScore = textView6;
        this.tvSerial = textView7;
        this.tvStatistics = textView8;
        this.tvTitle = textView9;
        this.tvType = textView10;
        this.webAnswerKey = viewPagerWebView;
        this.webRestoration = viewPagerWebView2;
        this.webTitle = viewPagerWebView3;
    }

    /**
     * Returns the same scroll view that bind received. That view is also what inflate may have
     * added to the parent.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Finds each required child in a fixed order, one nested null check per view. The first null
     * lookup skips every deeper level and falls through to the throw at the end. If any lookup
     * fails, no binding is returned, so callers never see a half-filled object.
     */
    @NonNull
    public static FragmentExamReviewBinding bind(@NonNull View view) {
        // id is declared outside the nested checks and overwritten before each lookup. When a
        // lookup returns null, id still holds the id that failed, and that is the id the error
        // message reports.
        int id = R.id.fl_single;
        // findChildViewById returns a generic type, so the cast to FrameLayout happens on this
        // assignment. A view with this id but a different class throws ClassCastException here
        // rather than reaching the null check.
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.fl_video;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = R.id.hs_video;
                MineScrollView mineScrollView = ViewBindings.findChildViewById(view, id);
                if (mineScrollView != null) {
                    id = R.id.img_audio;
                    ImageView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.img_cover;
                        RImageView rImageView = ViewBindings.findChildViewById(view, id);
                        if (rImageView != null) {
                            id = R.id.img_title;
                            RImageView rImageView2 = ViewBindings.findChildViewById(view, id);
                            if (rImageView2 != null) {
                                id = R.id.ll_answer;
                                RLinearLayout rLinearLayout = ViewBindings.findChildViewById(view, id);
                                if (rLinearLayout != null) {
                                    id = R.id.ll_difficulty;
                                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = R.id.ll_video;
                                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                        if (linearLayout2 != null) {
                                            id = R.id.recycler_view;
                                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                            if (recyclerView != null) {
                                                id = R.id.tv_all;
                                                TextView textView = ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    id = R.id.tv_answer;
                                                    TextView textView2 = ViewBindings.findChildViewById(view, id);
                                                    if (textView2 != null) {
                                                        id = R.id.tv_answer_key;
                                                        TextView textView3 = ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                            id = R.id.tv_exam_restoration;
                                                            TextView textView4 = ViewBindings.findChildViewById(view, id);
                                                            if (textView4 != null) {
                                                                id = R.id.tv_outline;
                                                                TextView textView5 = ViewBindings.findChildViewById(view, id);
                                                                if (textView5 != null) {
                                                                    id = R.id.tv_score;
                                                                    TextView textView6 = ViewBindings.findChildViewById(view, id);
                                                                    if (textView6 != null) {
                                                                        id = R.id.tv_serial;
                                                                        TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                                        if (textView7 != null) {
                                                                            id = R.id.tv_statistics;
                                                                            TextView textView8 = ViewBindings.findChildViewById(view, id);
                                                                            if (textView8 != null) {
                                                                                id = R.id.tv_title;
                                                                                TextView textView9 = ViewBindings.findChildViewById(view, id);
                                                                                if (textView9 != null) {
                                                                                    id = R.id.tv_type;
                                                                                    TextView textView10 = ViewBindings.findChildViewById(view, id);
                                                                                    if (textView10 != null) {
                                                                                        id = R.id.web_answer_key;
                                                                                        ViewPagerWebView viewPagerWebView = ViewBindings.findChildViewById(view, id);
                                                                                        if (viewPagerWebView != null) {
                                                                                            id = R.id.web_restoration;
                                                                                            ViewPagerWebView viewPagerWebView2 = ViewBindings.findChildViewById(view, id);
                                                                                            if (viewPagerWebView2 != null) {
                                                                                                id = R.id.web_title;
                                                                                                ViewPagerWebView viewPagerWebView3 = ViewBindings.findChildViewById(view, id);
                                                                                                if (viewPagerWebView3 != null) {
                                                                                                    // Reached only when all twenty-three lookups were
                                                                                                    // non-null. The cast means bind must be given a
                                                                                                    // NestedScrollView root, or it throws
                                                                                                    // ClassCastException.
                                                                                                    return new FragmentExamReviewBinding((NestedScrollView) view,
                                                                                                            frameLayout, frameLayout2, mineScrollView, imageView, rImageView,
                                                                                                            rImageView2, rLinearLayout, linearLayout, linearLayout2,
                                                                                                            recyclerView, textView, textView2, textView3, textView4, textView5,
                                                                                                            textView6, textView7, textView8, textView9, textView10,
                                                                                                            viewPagerWebView, viewPagerWebView2, viewPagerWebView3);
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
        // Turns the numeric id into its resource name for the message. For example, if tv_score is
        // absent, the lookups stop there and the message ends with a name of the form
        // package:id/tv_score. Views checked after the failing one are never looked up, so only
        // the first missing id is reported.
        String missingId = view.getResources().getResourceName(id);
        // A missing view is reported as an exception instead of a null return, because every field
        // of the binding is declared @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout and binds it in one call. Any missing view therefore surfaces as the
     * exception from bind, right at inflation time.
     */
    @NonNull
    public static FragmentExamReviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflating with attachToRoot set to false still lets the inflater use viewGroup to build
        // the root's layout parameters, but it leaves the view unattached. Attaching is then
        // decided by attachToParent alone.
        View inflate = layoutInflater.inflate(R.layout.fragment_exam_review, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs on the inflated root whether or not it was attached.
        return bind(inflate);
    }

}
