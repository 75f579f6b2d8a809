/*
 * Consumer that keeps an application id and a session id and, when given a client and a task, asks
 * its owning CastClientImpl to launch that application with them.
 */
package app.cast.parcel;

import com.google.android.gms.cast.zzbu;

import api.connection.ResultConsumer;
import cast.client.CastConnectionlessClient;
import tasks.TaskCompletionSource;

public final class SessionCallback implements ResultConsumer {
    public final String applicationId;
    public final CastClientImpl owner;
    public final String sessionId;

    /**
     * The fourth argument is accepted but not stored.
     */
    public SessionCallback(CastClientImpl castClientImpl, String str, String str2, zzbu ignored) {
        this.owner = castClientImpl;
        this.applicationId = str;
        this.sessionId = str2;
    }

    @Override
    public final void accept(Object clientObject, Object taskObject) {
        // The third argument is always null here; the client and task come from accept's
        // arguments.
        this.owner.launchApplication(this.applicationId, this.sessionId, null, (CastConnectionlessClient) clientObject, (TaskCompletionSource) taskObject);
    }
}
