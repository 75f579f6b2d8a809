/*
 * An AsyncTask that fetches one bitmap through a FetchBitmapService obtained from the Cast library
 * and hands the result to a BitmapLoader. The constructor gives the library the application
 * context, this task, a ProgressReporter and the size. Progress from the service flows back
 * through the reporter into publish.
 */
package app.cast.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;

import cast.client.CastLogger;

/**
 * Task to fetch a bitmap of specified size from a specified URL.
 */
public final class FetchBitmapTask extends AsyncTask
{
	public final FetchBitmapService service;
	public final BitmapLoader callback;
	public static final CastLogger LOG = new CastLogger("FetchBitmapTask");

	public FetchBitmapTask(Context context, int maxWidth, int maxHeight, boolean isIcon,
		long maxBytes, int maxRetries, int SleepAmount, int maxLoadingTime, BitmapLoader callback)
	{
		this.callback = callback;
		this.service = com.google.android.gms.internal.cast.f_2.OooO0o0(
			context.getApplicationContext(), this, new ProgressReporter(this, null), maxWidth,
			maxHeight, false, 2097152L, 5, 333, 10000);
	}

	/**
	 * Runs on the UI thread.
	 */
	@Override
	public final void onPostExecute(Object result)
	{
		Bitmap bitmap = (Bitmap) result;
		BitmapLoader callback = this.callback;
		if (callback != null)
		{
			callback.onFetchComplete(bitmap);
		}
	}

	/**
	 * Runs on a worker thread.
	 */
	@Override
	public final Object doInBackground(Object[] paramArrayOfParams)
	{
		Bitmap result = null;

		Uri[] uris = (Uri[]) paramArrayOfParams;
		// If the input is anything other than exactly one non-null Uri, or the service is missing,
		// or a RemoteException is thrown, the result stays null. onPostExecute still delivers that
		// null to the loader.
		if (uris.length == 1 && uris[0] != null && service != null)
		{
			try
			{
				result = service.fetchBitmap(uris[0]);
			}
			catch (RemoteException e)
			{
				LOG.logWarning(e, "Unable to call %s on %s.", "doFetch", FetchBitmapService.class.getSimpleName());
			}
		}

		return result;
	}

	/**
	 * publishProgress is protected in AsyncTask, so this static helper lets ProgressReporter,
	 * which is not a subclass, publish values.
	 */
	public static void publish(FetchBitmapTask task, Object[] values)
	{
		 task.publishProgress(values);
	}
}
