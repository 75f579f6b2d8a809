/*
 * Passes each loaded bitmap, unchanged, to MediaController.updateBitmap with the held controller
 * and the fixed value 3.
 */
package app.cast.notification;

import android.graphics.Bitmap;

public final class ArtworkCallback implements BitmapCallback {
    public final MediaController loader;
    public ArtworkCallback(MediaController cache) {
        this.loader = cache;
    }
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        MediaController.updateBitmap(this.loader, bitmap, 3);
    }

}
