// Stand-in for RWidgetHelper's RCheckBox (com.ruffian.library.widget), written from the app's calls.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * A plain CheckBox whose helper draws its background.
 */
public class RCheckBox extends CheckBox {

    private final RBaseHelper mHelper = new RBaseHelper(this);

    public RCheckBox(Context context) {
        super(context);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
