/*
 * Client-side binder proxy for the IFetchBitmapTask interface. fetchBitmap writes the Uri into a
 * request parcel and passes it with code 1 to an inherited helper. It then reads a Bitmap from the
 * returned parcel and recycles that parcel.
 */
package app.cast.notification;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.m0_2;

public final class FetchBitmapProxy extends com.google.android.gms.internal.cast.a_2 implements FetchBitmapService
{
	public FetchBitmapProxy(IBinder binder)
	{
		super(binder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
	}

	@Override
	public final Bitmap fetchBitmap(Uri uri) throws RemoteException
	{
		Parcel data = this.OooOOOO();
		m0_2.OooO0OO(data, uri);
		Parcel reply = this.OooOOOo(1, data);
		Bitmap bitmap = (Bitmap) m0_2.OooO00o(reply, Bitmap.CREATOR);
		reply.recycle();
		return bitmap;
	}
}
