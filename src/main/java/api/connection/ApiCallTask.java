/*
 * Runs a subclass's doExecute against a connection handler and routes every outcome into the
 * shared completion source. A Status failure becomes an ApiException, and a runtime exception is
 * passed through as is. A dead-object failure fails the task and is also rethrown to the caller.
 */
package api.connection;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskCompletionSource;

public abstract class ApiCallTask extends FeatureGatedCall {

    public final TaskCompletionSource completionSource;

    public ApiCallTask(int i, TaskCompletionSource completionSource) {
        super(i);
        this.completionSource = completionSource;
    }

    @Override
    public final void setFailure(Status status) {
        this.completionSource.trySetException(new ApiException(status));
    }

    @Override
    public final void setException(Exception exc) {
        this.completionSource.trySetException(exc);
    }

    @Override
    public final void run(ApiConnectionHandler handler) throws DeadObjectException {
        try {
            // DeadObjectException is a subclass of RemoteException, so its catch must come first.
            // Otherwise it would be handled as an ordinary remote failure and never rethrown, and
            // the caller would not learn the remote process died.
            doExecute(handler);
        } catch (DeadObjectException e) {
            setFailure(QueuedCall.createStatusFromException(e));
            throw e;
        } catch (RuntimeException e) {
            setException(e);
        } catch (RemoteException e) {
            setFailure(QueuedCall.createStatusFromException(e));
        }
    }

    public abstract void doExecute(ApiConnectionHandler handler) throws RemoteException;
}
