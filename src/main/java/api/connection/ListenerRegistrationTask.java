/*
 * Queued call of type 4 that unregisters and releases one listener registration, looked up by its
 * ListenerRegistry.ClientKey in the handler's registered listeners.
 */
package api.connection;

import com.google.android.gms.common.Feature;

import tasks.TaskCompletionSource;

public final class ListenerRegistrationTask extends ApiCallTask {
    public final ListenerRegistry.ClientKey listenerKey;

    public ListenerRegistrationTask(ListenerRegistry.ClientKey key, TaskCompletionSource completionSource) {
        super(4, completionSource);
        this.listenerKey = key;
    }

    /**
     * Does nothing, so these calls are never reported to the result tracker.
     */
    @Override
    public final void notifyTracker(PendingResultTracker tracker, boolean requiresSignIn) {
    }

    /**
     * Returns false once the registration is gone, so tryRunCall fails the call instead of parking
     * it.
     */
    @Override
    public final boolean isSupported(ApiConnectionHandler connection) {
        RegisterRequest request = (RegisterRequest) connection.getRegisteredListeners().get(this.listenerKey);
        return request != null && request.registration.isSupported();
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiConnectionHandler connection) {
        RegisterRequest registration = (RegisterRequest) connection.getRegisteredListeners().get(listenerKey);
        return registration == null ? null : registration.registration.getRequiredFeatures();
    }

    /**
     * The entry is removed before unregistering, so a repeated task for the same key finds nothing
     * and passes Boolean.FALSE to completionSource.OooO0o0.
     */
    @Override
    public final void doExecute(ApiConnectionHandler connection) {
        RegisterRequest removed = (RegisterRequest) connection.getRegisteredListeners().remove(listenerKey);
        if (removed != null) {
            removed.unregistration.unregister(connection.getClientInstance(), completionSource);
            removed.registration.release();
            return;
        }

        completionSource.OooO0o0(Boolean.FALSE);
    }
}
