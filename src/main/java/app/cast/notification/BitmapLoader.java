/*
 * Loads one bitmap at a time for a Uri on AsyncTask's thread pool and remembers the result. When
 * the Uri differs from the current one, load cancels any running task and starts a new
 * FetchBitmapTask. That task calls onFetchComplete on the UI thread, which stores the bitmap, sets
 * hasBitmap and forwards the bitmap to the listener. cancelFetch clears the Uri, the bitmap and
 * the flag, so after reset a load of the same Uri fetches again.
 */
package app.cast.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import app.client.Preconditions;

import com.google.android.gms.cast.framework.media.ImageHints;

public final class BitmapLoader
{
	public final Context context;
	public final ImageHints hints;
	public BitmapCallback listener;
	public Uri uri;
	public Bitmap bitmap;
	public boolean hasBitmap;
	public ImageCache cache;
	public FetchBitmapTask fetchTask;

	public BitmapLoader(Context context)
	{
		this(context, new ImageHints(-1, 0, 0));
	}

	public BitmapLoader(Context context, ImageHints hints)
	{
		this.context = context;
		this.hints = hints;
		this.cache = new ImageCache();
		this.cancelFetch();
	}

	public final void reset()
	{
		cancelFetch();
		listener = null;
	}

	public final void onFetchComplete(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		hasBitmap = true;
		BitmapCallback callback = this.listener;
		if (callback != null)
		{
			callback.onBitmapReady(bitmap);
		}
		fetchTask = null;
	}

	public final void setListener(BitmapCallback listener)
	{
		this.listener = listener;
	}

	/**
	 * Returns true for a null Uri, or when a fetch for the same Uri has finished. Returns false
	 * when it starts a fetch or one is still running. Example: load(a) returns false; after
	 * completion load(a) returns true; then load(b) returns false.
	 */
	public final boolean load(Uri uri)
	{
		if (uri == null)
		{
			cancelFetch();
			return true;
		}
		if (!uri.equals(this.uri))
		{
			cancelFetch();
			this.uri = uri;
			if (hints.OooooO0() == 0 || hints.Ooooo00() == 0)
			{
				FetchBitmapTask context = new FetchBitmapTask(this.context, 0, 0, false, 1024L * 2048,
					5, 333, 10000, this);
				this.fetchTask = context;
			}
			else
			{
				FetchBitmapTask context = new FetchBitmapTask(this.context, hints.OooooO0(), hints.Ooooo00(),
					false, 1024 * 2048, 5, 333, 10000, this);
				this.fetchTask = context;
			}
			AsyncTask uriArray = Preconditions.checkNotNull(this.fetchTask);
			Uri uriArray_ = Preconditions.checkNotNull(this.uri);
			Uri[] uriArray2 = new Uri[] { uriArray_ };
			uriArray.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uriArray2);
			return false;
		}
		if (hasBitmap)
		{
			return true;
		}
		return false;
	}

	public final void cancelFetch()
	{
		if (fetchTask != null)
		{
			fetchTask.cancel(true);
			fetchTask = null;
		}
		this.uri = null;
		this.bitmap = null;
		this.hasBitmap = false;
	}
}
