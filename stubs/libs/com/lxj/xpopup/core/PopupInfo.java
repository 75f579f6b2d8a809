// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core), written from the app's calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The options a builder gives a popup.
 */
public class PopupInfo {

    /** The view a part-shadow popup opens under. */
    public View atView;
    /** The colour laid over the screen around the popup. */
    public int shadowBgColor = 0x7F000000;
    public XPopupCallback xPopupCallback;
}
