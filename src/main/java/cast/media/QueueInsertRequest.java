/*
 * Request that hands its items, start index, insert-before value, long position and JSON unchanged
 * to queueInsert on the object from RemoteMediaClient.Ooooo0o.
 */
package cast.media;

import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONObject;

public final class QueueInsertRequest extends MediaPendingRequest {

    public final RemoteMediaClient session;
    public final MediaQueueItem[] items;
    public final int startIndex;
    public final int insertBefore;
    public final long position;
    public final JSONObject json;

    public QueueInsertRequest(RemoteMediaClient session,
            MediaQueueItem[] items, int startIndex, int insertBefore,
            long position, JSONObject json) {
        super(session, false);
        this.session = session;
        this.items = items;
        // The constructor takes startIndex before insertBefore, and execute passes them to
        // queueInsert in that same order.
        this.insertBefore = insertBefore;
        this.startIndex = startIndex;
        this.position = position;
        this.json = json;
    }

    @Override
    public final void execute() {
        RemoteMediaClient.Ooooo0o(session)
                .queueInsert(getCallback(), items, startIndex, insertBefore, position, json);
    }
}
