/*
 * Pairs a Uri taken from a WebImage with the Bitmap loaded for it.
 */
package app.cast.notification;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

public final class ImageResult
{
	public final Uri uri;
	public Bitmap bitmap;

	public ImageResult(WebImage image)
	{
		this.uri = image == null ? null : image.Ooooo00();
	}
}
