// Stand-in for RWidgetHelper's RLinearLayout (com.ruffian.library.widget), written from the app's calls.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * A plain LinearLayout whose helper draws its background.
 */
public class RLinearLayout extends LinearLayout {

    private final RBaseHelper mHelper = new RBaseHelper(this);

    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
