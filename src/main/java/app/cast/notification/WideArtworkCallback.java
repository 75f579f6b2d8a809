/*
 * Fits each loaded bitmap into a 16:9 bitmap of the same width, centred vertically, and passes the
 * result to MediaController.updateBitmap with the value 0. A null bitmap is passed on as null.
 */
package app.cast.notification;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public final class WideArtworkCallback implements BitmapCallback {
    public final MediaController loader;

    public WideArtworkCallback(MediaController cache) {
        this.loader = cache;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {

        Bitmap artwork = null;
        if (bitmap != null) {
            int sourceWidth = bitmap.getWidth();
            float width = (float) sourceWidth;
            int sourceHeight = bitmap.getHeight();
            // Height of a 16:9 frame with the source width.
            int destinationHeight = (int) (9.0F * width / 16.0F + 0.5F);
            // Negative when the source is taller than 16:9, which crops top and bottom. Example:
            // 400x400 gives height 225 and offset -87.5, so the centre 225 rows are kept. A
            // 1600x600 source gives height 900 and offset 150 instead, leaving empty bands.
            float halfHeightOffset = (destinationHeight - sourceHeight) / 2.0F;
            RectF destination = new RectF(
                    0.0f,
                    halfHeightOffset,
                    width,
                    ((float) sourceHeight) + halfHeightOffset);
            Bitmap.Config config = bitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            artwork = Bitmap.createBitmap(sourceWidth, destinationHeight, config);
            new Canvas(artwork).drawBitmap(bitmap, null, destination, null);
        }
        MediaController.updateBitmap(this.loader, artwork, 0);
    }


}
