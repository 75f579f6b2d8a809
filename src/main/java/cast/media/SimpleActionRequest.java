/*
 * Request whose execute only calls sendSimpleAction with this request's callback; it carries no
 * data of its own.
 */
package cast.media;

public final class SimpleActionRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;

    public SimpleActionRequest(RemoteMediaClient session) {
        super(session, false);
        this.session = session;
    }

    @Override
    public final void execute() {
        RemoteMediaClient.Ooooo0o(session).sendSimpleAction(getCallback());
    }
}
