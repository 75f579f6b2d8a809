/*
 * Request whose execute calls sendUpdate on the object from RemoteMediaClient.Ooooo0o with its
 * JSON and 1 as the fifth argument, where MediaLoadRequest passes -1 and SeekRequest passes 0.
 */
package cast.media;

import org.json.JSONObject;

import cast.client.NoConnectionException;

public final class PlayRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;
    public final JSONObject json;

    public PlayRequest(RemoteMediaClient session, JSONObject json) {
        super(session, false);
        this.session = session;
        this.json = json;
    }

    @Override
    public final void execute() throws NoConnectionException {
        RemoteMediaClient.Ooooo0o(session)
                .sendUpdate(getCallback(), 0,
                        -1L, null,
                        1, null, null, json);
    }
}
