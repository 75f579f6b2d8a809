/*
 * Binder interface through which fetch progress is reported as a progress and max pair.
 */
package app.cast.notification;

import android.os.IInterface;

public interface ProgressPublisher extends IInterface
{

	public void onProgress(long progress, long max);
}
