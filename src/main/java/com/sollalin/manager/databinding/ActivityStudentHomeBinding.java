/*
 * Binds the activity_student_home layout: a LinearLayout root holding a FrameLayout content area,
 * two RRadioButtons and an RView. inflate builds the view tree and bind looks up the four children
 * by id in a fixed order before building the binding with all of them, each stored once in a final
 * field. Any missing child stops bind with a NullPointerException that names its id.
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

import com.ruffian.library.widget.RRadioButton;
import com.ruffian.library.widget.RView;
import com.sollalin.manager.R;

public final class ActivityStudentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RRadioButton rbExamination;

  @NonNull
  public final RRadioButton rbMine;

  @NonNull
  public final RView vMsg;

  public ActivityStudentHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RRadioButton rbExamination, @NonNull RRadioButton rbMine, @NonNull RView vMsg) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rbExamination = rbExamination;
    this.rbMine = rbMine;
    this.vMsg = vMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than parent; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_student_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are tried in this order, so only the first missing one is reported; for example, if
      // only rb_mine is absent, id holds R.id.rb_mine when the block is left.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rb_examination;
      RRadioButton rbExamination = ViewBindings.findChildViewById(rootView, id);
      if (rbExamination == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RRadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.v_msg;
      RView vMsg = ViewBindings.findChildViewById(rootView, id);
      if (vMsg == null) {
        break missingId;
      }

      return new ActivityStudentHomeBinding((LinearLayout) rootView, flContent, rbExamination,
          rbMine, vMsg);
    }
    // getResourceName gives the full name, so that case yields the message Missing required view
    // with ID: com.sollalin.manager:id/rb_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
