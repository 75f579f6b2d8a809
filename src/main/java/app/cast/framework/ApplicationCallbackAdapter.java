/*
 * Receives application-level requests for a CastSession and forwards them to that session's cast
 * client. Each request first checks that CastSession.getCastContext returns a non-null, active
 * client; if not, the request is dropped without any callback. Join, launch and connect requests
 * are each wrapped as a TaskApiCall with its own request code and queued through doWrite. Launch
 * and connect results return to the session through LaunchApplicationCallback and
 * JoinApplicationCallback, which both call CastSession.handleConnectResult. Connection state
 * changes go straight to CastSession.clearSession.
 */
package app.cast.framework;

import com.google.android.gms.cast.LaunchOptions;

import api.connection.TaskApiCall;
import app.cast.parcel.CastChannelApi;
import app.cast.parcel.CastClientImpl;
import app.cast.parcel.SessionCallback;
import cast.client.CastConnectionlessClient;
import tasks.TaskCompletionSource;

public final class ApplicationCallbackAdapter extends CastConnectionControllerStub {
    public final CastSession owner;

    @Override
    public final void onConnectionStateChanged(int state) {
        CastSession.clearSession(owner, state);
    }

    @Override
    public final void joinApplication(String sessionId) {
        // getCastContext is called again for the check and for the use. The cast to CastClientImpl
        // requires the returned CastChannelApi to be that class; any other implementation throws
        // ClassCastException here.
        if (CastSession.getCastContext(owner) != null && CastSession.getCastContext(owner).isActive()) {
            CastChannelApi castApi = CastSession.getCastContext(owner);
            CastClientImpl castClient = (CastClientImpl) castApi;

            castClient.doWrite(TaskApiCall.builder().setExecute((connection, completionSource) -> {
                        castClient.joinApplication(sessionId, (CastConnectionlessClient) connection, (TaskCompletionSource) completionSource);
                    })
                    .setRequestCode(8409)
                    .build());
        }
    }

    @Override
    public final void launchApplication(String sessionId, LaunchOptions options) {
        if (CastSession.getCastContext(owner) != null && CastSession.getCastContext(owner).isActive()) {
            CastChannelApi castApi = CastSession.getCastContext(owner);
            CastClientImpl castClient = (CastClientImpl) castApi;

            // Only the task is built here. The lambda runs later with the connection and
            // completion source that doWrite supplies, and it forwards them to castClient.
            castClient.doWrite(TaskApiCall.builder().setExecute((connection, completionSource) -> {
                        castClient.launchApplication(sessionId, options, (CastConnectionlessClient) connection, (TaskCompletionSource) completionSource);
                    })
                    .setRequestCode(8406)
                    .build()).addOnCompleteListener(new LaunchApplicationCallback(this));
        }
    }

    @Override
    public final void connectToReceiver(String str, String str2) {
        if (CastSession.getCastContext(owner) != null && CastSession.getCastContext(owner).isActive()) {
            CastChannelApi castApi = CastSession.getCastContext(owner);
            CastClientImpl castClient = (CastClientImpl) castApi;
            // The result of this call is reported under the label "joinApplication" because
            // JoinApplicationCallback completes it, even though the method is named
            // connectToReceiver.
            castClient.doWrite(TaskApiCall.builder()
                    .setExecute(new SessionCallback(castClient, str, str2, null))
                    .setRequestCode(8407).build())
                    .addOnCompleteListener(new JoinApplicationCallback(this));
        }
    }

    /**
     * The ControllerMarker argument is not used.
     */
    public ApplicationCallbackAdapter(CastSession castSession, ControllerMarker controllerMarker) {
        this.owner = castSession;
    }
}
