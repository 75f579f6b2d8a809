/*
 * Base for every media request: subclasses supply execute, and dispatch may first announce the
 * request to the session's Listener and Callback lists, then runs execute while holding the lock
 * object from RemoteMediaClient.Oooooo. The reply comes back through one lazily created
 * RequestCallbackImpl, which sets the result, while a NoConnectionException instead sets a
 * StatusResult with code 2100 at once.
 */
package cast.media;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.List;

import cast.client.MessageCallback;
import cast.client.NoConnectionException;

public abstract class MediaPendingRequest extends BasePendingResult {

    public final RemoteMediaClient session;
    public final boolean notifyListeners;

    public MessageCallback callback;

    public MediaPendingRequest(RemoteMediaClient session, boolean notifyListeners) {
        super(null);
        this.session = session;
        this.notifyListeners = notifyListeners;
    }

    /**
     * Failure results carry only a status, with no data or MediaError, unlike the MediaResult set
     * on completion.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return new StatusResult(this, status);
    }

    public abstract void execute() throws NoConnectionException;

    /**
     * Created on first use and then reused, so every send made by one request reports to the same
     * callback object.
     */
    public final MessageCallback getCallback() {
        if (callback == null) {
            callback = new RequestCallbackImpl(this);
        }
        return callback;
    }

    public final void dispatch() {
        // Listeners are told about the request only when the flag is not set
        if (!notifyListeners) {
            for (RemoteMediaClient.Listener listener : (List<RemoteMediaClient.Listener>) RemoteMediaClient.OoooooO(session)) {
                listener.onSendingRemoteMediaRequest();
            }
            for (RemoteMediaClient.Callback listener : (List<RemoteMediaClient.Callback>) session.OooO) {
                listener.onSendingRemoteMediaRequest();
            }
        }

        try {
            // Execute calls made through dispatch on the same session therefore run one at a time.
            synchronized (RemoteMediaClient.Oooooo(session)) {
                execute();
            }
        } catch (NoConnectionException ignored) {
            // Only a missing connection becomes a result here; any other exception from execute
            // reaches the caller.
            setResult(new StatusResult(this, new Status(2100)));
        }
    }
}
