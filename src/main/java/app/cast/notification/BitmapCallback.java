/*
 * Single-method callback that receives a loaded bitmap once it is ready.
 */
package app.cast.notification;

import android.graphics.Bitmap;

public interface BitmapCallback
{
	void onBitmapReady(Bitmap bitmap);
}
