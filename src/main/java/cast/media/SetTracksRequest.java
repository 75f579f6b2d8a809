/*
 * Request that passes an int array of track ids and its JSON to setTracks on the object from
 * RemoteMediaClient.Ooooo0o, with the reply reported through the callback from getCallback.
 */
package cast.media;

import org.json.JSONObject;

import cast.client.NoConnectionException;

public final class SetTracksRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;
    public final int[] trackIds;
    public final JSONObject json;

    public SetTracksRequest(RemoteMediaClient session, int[] trackIds, JSONObject json) {
        super(session, false);
        this.session = session;
        this.trackIds = trackIds;
        this.json = json;
    }

    @Override
    public final void execute() throws NoConnectionException {
        RemoteMediaClient.Ooooo0o(session).setTracks(getCallback(), trackIds, json);
    }
}
