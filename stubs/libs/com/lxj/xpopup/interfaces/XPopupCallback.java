// Stand-in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces), written from the app's calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Told when a popup has been dismissed.
 */
public interface XPopupCallback {

    void onDismiss(BasePopupView popupView);
}
