/*
 * Binds the fragment_manager_exam layout: a LinearLayout root with six required children,
 * including two RCheckBox views and one plain View. bind looks them up in a fixed order and stops
 * at the first missing one, throwing with its resource name. Otherwise it casts the root and hands
 * all views to the constructor, which keeps them in final fields. inflate feeds a freshly inflated
 * tree into bind.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ruffian.library.widget.RCheckBox;
import com.sollalin.manager.R;

public final class FragmentManagerExamBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final ShapeableImageView imgSearch;

    @NonNull
    public final LinearLayout lyFilter;

    @NonNull
    public final RCheckBox rbProject;

    @NonNull
    public final RCheckBox rbStatus;

    /**
     * Typed only as View, so any view class under v_bg passes the lookup. Only the null check can
     * fail for this field.
     */
    @NonNull
    public final View vBg;

    /**
     * Positional parameters in field order. rCheckBox goes to rbProject and rCheckBox2 to
     * rbStatus, and the two lookups in bind must keep that order, or each field receives the other
     * box.
     */
    public FragmentManagerExamBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
            @NonNull ShapeableImageView shapeableImageView, @NonNull LinearLayout linearLayout2,
            @NonNull RCheckBox rCheckBox, @NonNull RCheckBox rCheckBox2, @NonNull View view
    ) {
        this.rootView = linearLayout;
        this.flTitle = frameLayout;
        this.imgSearch = shapeableImageView;
        this.lyFilter = linearLayout2;
        this.rbProject = rCheckBox;
        this.rbStatus = rCheckBox2;
        this.vBg = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentManagerExamBinding bind(@NonNull View view) {
        // id is overwritten before each lookup so that, when a lookup returns null, the throw
        // below reports the id that failed.
        int id = R.id.fl_title;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.img_search;
            ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, id);
            if (shapeableImageView != null) {
                id = R.id.ly_filter;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.rb_project;
                    RCheckBox rCheckBox = ViewBindings.findChildViewById(view, id);
                    if (rCheckBox != null) {
                        id = R.id.rb_status;
                        RCheckBox rCheckBox2 = ViewBindings.findChildViewById(view, id);
                        if (rCheckBox2 != null) {
                            id = R.id.v_bg;
                            View view2 = ViewBindings.findChildViewById(view, id);
                            if (view2 != null) {
                                // Reached only when all six lookups succeed. The root must be a
                                // LinearLayout, or the cast throws ClassCastException.
                                return new FragmentManagerExamBinding((LinearLayout) view, frameLayout, shapeableImageView,
                                        linearLayout, rCheckBox, rCheckBox2, view2);
                            }
                        }
                    }
                }
            }
        }
        // For example, without v_bg in the layout, the first five lookups pass, id is left at
        // R.id.v_bg and the message ends with its resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentManagerExamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated with attachToRoot set to false so the parent only supplies layout parameters.
        // If attachToParent is true, the root is added to viewGroup, which then must be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_manager_exam, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
