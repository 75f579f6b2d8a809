/*
 * A BitmapCallback that stores the delivered bitmap in a shared ImageResult, hands that holder to
 * its MediaNotificationProxy as artwork, then asks the proxy to refresh.
 */
package app.cast.notification;

import android.graphics.Bitmap;

public final class BitmapDelivery implements BitmapCallback
{
	public final MediaNotificationProxy owner;
	public final ImageResult holder;

	public BitmapDelivery(MediaNotificationProxy owner, ImageResult holder)
	{
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap)
	{
		this.holder.bitmap = bitmap;
		MediaNotificationProxy.setArtwork(owner, this.holder);
		MediaNotificationProxy.refreshNotification(owner);
	}
}
