/*
 * Base class for local implementations of the IFetchBitmapTask binder interface.
 */
package app.cast.notification;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FetchBitmapStub extends com.google.android.gms.internal.cast.u_2 implements FetchBitmapService
{

	/**
	 * Returns null for a null binder. If the binder's local interface implements
	 * FetchBitmapService, that object is returned directly; otherwise the binder is wrapped in a
	 * FetchBitmapProxy.
	 */
	public static FetchBitmapService asInterface(IBinder binder)
	{
		if (binder == null)
		{
			return null;
		}
		else
		{
			IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
			return localInterface instanceof FetchBitmapService ? (FetchBitmapService) localInterface : new FetchBitmapProxy(binder);
		}
	}

	protected FetchBitmapStub()
	{
		super((String) null);
	}

}
