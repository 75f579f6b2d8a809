/*
 * Base for work queued on ApiConnectionHandler; finishCalls reads type, and with runningOnly set
 * it settles only type 2.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class QueuedCall {
    public final int type;

    public QueuedCall(int type) {
        this.type = type;
    }

    public abstract void notifyTracker(PendingResultTracker tracker, boolean requiresSignIn);

    public abstract void setFailure(Status status);

    /**
     * Builds a status with code 19 from the exception's simple class name and message; a
     * RemoteException without a message gives "RemoteException: null".
     */
    public static Status createStatusFromException(RemoteException exception) {
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedMessage);
    }

    public abstract void setException(Exception exception);

    public abstract void run(ApiConnectionHandler handler) throws DeadObjectException;
}
