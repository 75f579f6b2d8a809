/*
 * Request that passes its array of long track ids to setActiveTracks on the object from
 * RemoteMediaClient.Ooooo0o; unlike SetTracksRequest it carries no JSON.
 */
package cast.media;

import cast.client.NoConnectionException;

public final class SetActiveTracksRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;
    public final long[] trackIds;

    public SetActiveTracksRequest(RemoteMediaClient session, long[] trackIds) {
        super(session, false);
        this.session = session;
        this.trackIds = trackIds;
    }

    @Override
    public final void execute() throws NoConnectionException {
        RemoteMediaClient.Ooooo0o(session).setActiveTracks(getCallback(), trackIds);
    }
}
