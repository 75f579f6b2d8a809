/*
 * Request that, when executed, passes its JSON through sendUpdate on the object from
 * RemoteMediaClient.Ooooo0o, with every other argument fixed at 0, -1L, null or -1.
 */
package cast.media;

import org.json.JSONObject;

import cast.client.NoConnectionException;

public final class MediaLoadRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;
    public final JSONObject json;

    public MediaLoadRequest(RemoteMediaClient session, JSONObject json) {
        super(session, false);
        this.session = session;
        this.json = json;
    }

    @Override
    public final void execute() throws NoConnectionException {
        RemoteMediaClient.Ooooo0o(session)
                .sendUpdate(getCallback(), 0, -1L,
                        null, -1, null, null, json);
    }
}
