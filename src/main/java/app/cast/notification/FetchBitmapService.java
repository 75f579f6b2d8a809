/*
 * Binder interface with one remote call that returns a Bitmap for a Uri.
 */
package app.cast.notification;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface FetchBitmapService extends IInterface
{
	public Bitmap fetchBitmap(Uri uri) throws RemoteException;
}
