/*
 * Runnable that ends the owner's session. It resets the session, sets connection state 1 and tells
 * each listener through onSessionEnded. It then clears pending callbacks and reports a status
 * change.
 */
package app.cast.parcel;

import java.util.List;

public final class SessionEndTask implements Runnable {
    public final int index;
    public final ClientCallbacks owner;

    public SessionEndTask(ClientCallbacks clientCallbacks, int i) {
        this.owner = clientCallbacks;
        this.index = i;
    }

    @Override
    public final void run() {
        CastClientImpl.resetSession(this.owner.client);
        // The state changes before the listeners run, so they see state 1.
        CastClientImpl.setConnectionState(this.owner.client, 1);
        synchronized (CastClientImpl.getListeners(this.owner.client)) {
            for (CastEventListener listener : (List<CastEventListener>) CastClientImpl.getListeners(this.owner.client)) {
                listener.onSessionEnded(this.index);
            }
        }
        CastClientImpl.clearPendingCallbacks(this.owner.client);
        // Pending callbacks are cleared only after every listener has returned, and the status
        // change uses the client's current nextRequestId.
        CastClientImpl.notifyStatusChanged(this.owner.client, this.owner.client.nextRequestId);
    }
}
