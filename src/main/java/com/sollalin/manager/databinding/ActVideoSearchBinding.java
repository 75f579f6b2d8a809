/*
 * Binds the act_video_search layout, whose LinearLayout root must contain a view with id search;
 * that view is wrapped in a nested BasicSearchTitleBinding. inflate builds the tree without
 * attaching, adds it to the parent on request, and hands the root to bind. bind finds search,
 * builds the nested binding from it, and throws NullPointerException naming the id if search is
 * absent.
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

import com.sollalin.manager.R;

public final class ActVideoSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BasicSearchTitleBinding search;

  public ActVideoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull BasicSearchTitleBinding search) {
    this.rootView = rootView;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_video_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.search;
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // The nested binding is built from the found view, not from rootView, so it is rooted at the
      // included section rather than at this layout's root.
      BasicSearchTitleBinding binding_search = BasicSearchTitleBinding.bind(search);

      return new ActVideoSearchBinding((LinearLayout) rootView, binding_search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
