/*
 * Binds the fragment_grades layout: a FrameLayout root with three required TextViews, found in
 * bind and kept in final fields. inflate builds the view tree and passes it to bind, which throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.sollalin.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollalin.manager.R;

public final class FragmentGradesBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvAllStudent;

    @NonNull
    public final TextView tvJoinStudent;

    @NonNull
    public final TextView tvPassStudent;

    /**
     * The three TextView parameters are positional: the first goes to tvAllStudent, the second to
     * tvJoinStudent and the third to tvPassStudent, so swapping them compiles but mislabels the
     * views.
     */
    public FragmentGradesBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textView3
    ) {
        this.rootView = frameLayout;
        this.tvAllStudent = textView;
        this.tvJoinStudent = textView2;
        this.tvPassStudent = textView3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentGradesBinding bind(@NonNull View view) {
        // Looks the ids up in the order tv_all_student, tv_join_student, tv_pass_student. id
        // always holds the one being checked, so a null result is reported under that id.
        int id = R.id.tv_all_student;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_join_student;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.tv_pass_student;
                TextView textView3 = ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    // The root is cast to FrameLayout, so binding any other root type fails with
                    // ClassCastException.
                    return new FragmentGradesBinding((FrameLayout) view, textView, textView2, textView3);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentGradesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // The parent supplies only layout parameters here. When attachToParent is true, viewGroup
        // must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.fragment_grades, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
