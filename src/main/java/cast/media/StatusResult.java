/*
 * Result holding only a status, set when a request has no connection or is replaced; no data or
 * error is kept.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

public final class StatusResult implements RemoteMediaClient.MediaChannelResult {
    public final Status status;

    public StatusResult(MediaPendingRequest pendingRequest, Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
