/*
 * Turns replies for one MediaPendingRequest into its result: a replaced request gets a
 * StatusResult with code 2103, and a completed one gets a MediaResult built from the reply's
 * status code plus, when present, the data and error of its RequestResult. An
 * IllegalStateException from setResult is logged through RemoteMediaClient.Ooooo00 and not
 * rethrown.
 */
package cast.media;

import com.google.android.gms.common.api.Status;

import cast.client.MessageCallback;
import cast.client.RequestResult;

public final class RequestCallbackImpl implements MessageCallback {

    public final MediaPendingRequest pendingRequest;

    public RequestCallbackImpl(MediaPendingRequest pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    @Override public final void onRequestReplaced(long requestId) {
        try {
            pendingRequest.setResult(new StatusResult(pendingRequest, new Status(2103)));
        } catch (IllegalStateException e) {
            RemoteMediaClient.Ooooo00().logError(e, "Result already set when calling onRequestReplaced");
        }
    }

    @Override public final void onRequestCompleted(long requestId, int statusCode,
            Object result) {
        // Any other payload type, including null, counts as no payload, so data and error both
        // become null.
        if (!(result instanceof RequestResult)) {
            result = null;
        }
        RequestResult requestResult = (RequestResult) result;
        try {
            pendingRequest.setResult(
                    new MediaResult(
                            new Status(statusCode),
                            requestResult != null ? requestResult.data : null,
                            requestResult != null ? requestResult.error : null));
        } catch (IllegalStateException e) {
            RemoteMediaClient.Ooooo00().logError(e, "Result already set when calling onRequestCompleted");
        }
    }
}
