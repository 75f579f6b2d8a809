/*
 * Queues a media request whose execute step asks the object returned by RemoteMediaClient.Ooooo0o
 * for the session to sendAction, passing this request's callback.
 */
package cast.media;

import cast.client.NoConnectionException;

public final class ActionRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;

    public ActionRequest(RemoteMediaClient session) {
        super(session, false);
        this.session = session;
    }

    @Override
    public final void execute() throws NoConnectionException {
        RemoteMediaClient.Ooooo0o(session).sendAction(getCallback());
    }
}
