/*
 * Request whose execute calls sendUpdate on the object from RemoteMediaClient.Ooooo0o with 0 in
 * the fifth slot, its int position in the seventh and its JSON last.
 */
package cast.media;

import org.json.JSONObject;

import cast.client.NoConnectionException;

public final class SeekRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;
    public final int position;
    public final JSONObject json;

    public SeekRequest(RemoteMediaClient session, int position, JSONObject json) {
        super(session, false);
        this.session = session;
        this.position = position;
        this.json = json;
    }

    @Override
    public final void execute() throws NoConnectionException {
        // The position is boxed here, since the other requests pass null in that seventh slot.
        RemoteMediaClient.Ooooo0o(session).sendUpdate(getCallback(),
                0, -1L, null,
                0, null, position, json);
    }
}
