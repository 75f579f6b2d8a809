/*
 * Request that loads a queue: execute calls queueLoad on the object from RemoteMediaClient.Ooooo0o
 * with the items, start index and JSON.
 */
package cast.media;

import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONObject;

import cast.client.NoConnectionException;

public final class QueueLoadRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;
    public final MediaQueueItem[] items;
    public final int startIndex;
    public final JSONObject json;

    public QueueLoadRequest(RemoteMediaClient session,
            MediaQueueItem[] items, int startIndex, JSONObject json) {
        super(session, false);
        this.session = session;
        this.items = items;
        this.startIndex = startIndex;
        this.json = json;
    }

    @Override
    public final void execute() throws NoConnectionException {
        // The remaining three arguments are fixed at 0, -1 and -1L, so only items, startIndex and
        // json vary per request.
        RemoteMediaClient.Ooooo0o(session)
                .queueLoad(getCallback(), items, startIndex, 0, -1, -1L, json);
    }
}
