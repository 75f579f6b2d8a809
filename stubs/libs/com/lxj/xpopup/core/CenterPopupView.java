// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup in the middle of the screen, four fifths of its width.
 */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
