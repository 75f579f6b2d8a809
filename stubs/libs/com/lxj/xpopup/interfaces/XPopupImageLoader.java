// Stand-in for XPopup's XPopupImageLoader (com.lxj.xpopup.interfaces), written from the app's calls.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/**
 * Loads the picture an image viewer shows.
 */
public interface XPopupImageLoader {

    void loadImage(int position, Object uri, ImageView imageView);
}
