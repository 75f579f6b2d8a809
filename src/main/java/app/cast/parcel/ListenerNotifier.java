/*
 * Runnable that moves the owner's client to connection state 3 and then calls onEvent with the
 * stored int on each registered listener.
 */
package app.cast.parcel;

import java.util.List;

public final class ListenerNotifier implements Runnable {
    public final int index;
    public final ClientCallbacks owner;

    public ListenerNotifier(ClientCallbacks clientCallbacks, int i) {
        this.owner = clientCallbacks;
        this.index = i;
    }

    @Override
    public final void run() {
        CastClientImpl.setConnectionState(this.owner.client, 3);
        // The state is set before this block, so listeners already see state 3. Holding the list's
        // monitor stops code that locks the same list from changing it mid-loop.
        synchronized (CastClientImpl.getListeners(this.owner.client)) {
            for (CastEventListener listener : (List<CastEventListener>) CastClientImpl.getListeners(this.owner.client)) {
                listener.onEvent(this.index);
            }
        }
    }
}
