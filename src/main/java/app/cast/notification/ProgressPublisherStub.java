/*
 * The receiving side of the progress binder interface: it registers the progress publisher
 * descriptor and turns incoming transactions into onProgress calls.
 */
package app.cast.notification;

import android.os.Parcel;

import com.google.android.gms.internal.cast.m0_2;

public abstract class ProgressPublisherStub extends com.google.android.gms.internal.cast.u_2 implements ProgressPublisher
{
	public ProgressPublisherStub()
	{
		super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
	}

	@Override
	public final boolean OooOOOO(int code, Parcel data, Parcel reply, int flags)
	{
		switch (code)
		{
			// Code 1 reads progress and then max as two longs, in that order, before calling
			// onProgress. Code 2 replies with a fixed integer. Any other code returns false.
			case 1:
				long progress = data.readLong();
				long max = data.readLong();
				m0_2.OooO0O0(data);
				this.onProgress(progress, max);
				reply.writeNoException();
				return true;
			case 2:
				reply.writeNoException();
				reply.writeInt(12451000);
				return true;
			default:
				return false;
		}
	}
}
