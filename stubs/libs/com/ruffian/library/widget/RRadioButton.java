// Stand-in for RWidgetHelper's RRadioButton (com.ruffian.library.widget), written from the app's calls.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * A plain RadioButton whose helper draws its background.
 */
public class RRadioButton extends RadioButton {

    private final RBaseHelper mHelper = new RBaseHelper(this);

    public RRadioButton(Context context) {
        super(context);
    }

    public RRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
