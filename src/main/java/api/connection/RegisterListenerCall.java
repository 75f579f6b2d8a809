/*
 * Wraps a listener registration request as an API call. The wrapped registration decides support
 * and required features. doExecute registers with the handler's client instance, completing the
 * shared completion source, then records the request in the handler's registered-listener map
 * under the registration's listener key.
 */
package api.connection;

import com.google.android.gms.common.Feature;

import tasks.TaskCompletionSource;

public final class RegisterListenerCall extends ApiCallTask {

    public final RegisterRequest registration;

    public RegisterListenerCall(RegisterRequest registration, TaskCompletionSource completionSource) {
        super(3, completionSource);
        this.registration = registration;
    }

    /**
     * Left empty, so this call reports nothing to the pending-result tracker whether or not its
     * task completed.
     */
    @Override
    public final void notifyTracker(PendingResultTracker pendingResultStatus, boolean isTaskCompleted) {
    }

    @Override
    public final boolean isSupported(ApiConnectionHandler handler) {
        return this.registration.registration.isSupported();
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnectionHandler handler) {
        return this.registration.registration.getRequiredFeatures();
    }

    @Override
    public final void doExecute(ApiConnectionHandler connectionHandler) {
        this.registration.registration.register(connectionHandler.getClientInstance(), this.completionSource);
        ApiKeyUtils.ClientKey listenerKey = this.registration.registration.getListenerKey();
        // With a null key the request is registered with the client but not recorded in the
        // handler's map, so nothing there can reach it by key.
        if (listenerKey != null) {
            connectionHandler.getRegisteredListeners().put(listenerKey, this.registration);
        }
    }
}
