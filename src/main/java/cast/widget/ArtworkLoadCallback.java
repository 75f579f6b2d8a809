/*
 * Receives a loaded bitmap and, when it is non-null, hides the activity's Oooo0o view and shows
 * the bitmap in its Oooo0o0 image view.
 */
package cast.widget;

import android.graphics.Bitmap;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import app.cast.notification.BitmapCallback;

public final class ArtworkLoadCallback implements BitmapCallback {
    public final ExpandedControllerActivity activity;

    public ArtworkLoadCallback(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // A null bitmap changes nothing, so whatever the views showed before stays on screen.
        if (bitmap != null) {
            if (ExpandedControllerActivity.Oooo0o(this.activity) != null) {
                // 8 is View.GONE and 0 is View.VISIBLE. Each of the two views is null-checked on
                // its own.
                ExpandedControllerActivity.Oooo0o(this.activity).setVisibility(8);
            }
            if (ExpandedControllerActivity.Oooo0o0(this.activity) != null) {
                ExpandedControllerActivity.Oooo0o0(this.activity).setVisibility(0);
                ExpandedControllerActivity.Oooo0o0(this.activity).setImageBitmap(bitmap);
            }
        }
    }
}
