/*
 * Maps a failed Status to the Exception reported for it.
 */
package api.connection;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionFactory {
    Exception createException(Status status);
}
