// Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup.interfaces), written from the app's calls.
package com.lxj.xpopup.interfaces;

/**
 * Told when the user confirms a popup.
 */
public interface OnConfirmListener {

    void onConfirm();
}
