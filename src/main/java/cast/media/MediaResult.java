/*
 * Result of a finished media request: the reply status plus the JSON data and MediaError that
 * RequestCallbackImpl copies from the reply, either of which can be null.
 */
package cast.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class MediaResult implements RemoteMediaClient.MediaChannelResult {
    public final Status status;
    public final JSONObject data;
    public final MediaError error;

    public MediaResult(Status status, JSONObject data, MediaError error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
