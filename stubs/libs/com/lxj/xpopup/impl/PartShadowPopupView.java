// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup.impl), written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup that opens just under its atView, full width; the shadow covers only the screen below
 * that view, which stays usable above it.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected int getPopupTop() {
        View atView = popupInfo.atView;
        if (atView == null) {
            return 0;
        }
        int[] location = new int[2];
        atView.getLocationInWindow(location);
        return location[1] + atView.getHeight();
    }
}
