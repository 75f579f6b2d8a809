/*
 * Relays each detector state change to the manager's handler as message 1, with the active flag
 * boxed as the payload.
 */
package api.connection;

/**
 * Forwards state changes to the manager's handler as message 1.
 */
public final class ConnectivityListener implements StateDetector.StateListener {
    public final ApiManager manager;

    public ConnectivityListener(ApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateChanged(boolean isActive) {
        // Sending through the handler moves processing of the change onto the handler's own
        // thread.
        ApiManager.getHandler(manager).sendMessage(ApiManager.getHandler(manager).obtainMessage(1, Boolean.valueOf(isActive)));
    }
}
