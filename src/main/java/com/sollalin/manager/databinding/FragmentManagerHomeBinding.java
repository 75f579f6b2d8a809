/*
 * Binds the fragment_manager_home layout: a LinearLayout root with two required LinearLayouts and
 * two MaterialTextViews. bind checks ll_time_out, ll_title, tv_project and tv_time_out in that
 * order and throws a NullPointerException with the resource name of the first one it cannot find.
 * inflate builds the view tree and runs the same bind step.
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

import com.google.android.material.textview.MaterialTextView;
import com.sollalin.manager.R;

public final class FragmentManagerHomeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTimeOut;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Both text fields are MaterialTextView, so the views under tv_project and tv_time_out must be
     * of that class or a subclass, or the assignments in bind throw ClassCastException.
     */
    @NonNull
    public final MaterialTextView tvProject;

    @NonNull
    public final MaterialTextView tvTimeOut;

    /**
     * linearLayout is the root, linearLayout2 becomes llTimeOut and linearLayout3 becomes llTitle.
     * All three share one type, so their positions alone decide which field each lands in.
     */
    public FragmentManagerHomeBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull MaterialTextView materialTextView,
            @NonNull MaterialTextView materialTextView2
    ) {
        this.rootView = linearLayout;
        this.llTimeOut = linearLayout2;
        this.llTitle = linearLayout3;
        this.tvProject = materialTextView;
        this.tvTimeOut = materialTextView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentManagerHomeBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so that a null result is reported under the id that
        // failed.
        int id = R.id.ll_time_out;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.ll_title;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
            if (linearLayout2 != null) {
                id = R.id.tv_project;
                MaterialTextView materialTextView = ViewBindings.findChildViewById(view, id);
                if (materialTextView != null) {
                    id = R.id.tv_time_out;
                    MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, id);
                    if (materialTextView2 != null) {
                        // Reached only after all four lookups succeed. Note that the local names
                        // shift by one here, because the local linearLayout is the ll_time_out
                        // child and the root is the cast view.
                        return new FragmentManagerHomeBinding((LinearLayout) view, linearLayout, linearLayout2,
                                materialTextView, materialTextView2);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentManagerHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated with attachToRoot set to false so the parent only supplies layout parameters.
        // When attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_manager_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
