/*
 * Request that sends an array of queue item ids, an index and JSON through queueUpdate on the
 * object from RemoteMediaClient.Ooooo0o.
 */
package cast.media;

import org.json.JSONObject;

import cast.client.NoConnectionException;

public final class QueueUpdateRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;
    public final int[] ids;
    public final int index;
    public final JSONObject json;

    public QueueUpdateRequest(RemoteMediaClient session, int[] itemIds, int index, JSONObject json) {
        super(session, false);
        this.session = session;
        // The array is stored by reference, not copied, so later changes by the caller are what
        // get sent.
        this.ids = itemIds;
        this.index = index;
        this.json = json;
    }

    @Override
    public final void execute() throws NoConnectionException {
        RemoteMediaClient.Ooooo0o(session).queueUpdate(getCallback(), ids, index, json);
    }
}
