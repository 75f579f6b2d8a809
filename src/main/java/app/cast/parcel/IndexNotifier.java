/*
 * Runnable that holds one int and, when run, passes it to notifyIndex on the channel handler that
 * CastClientImpl returns for the owner's client.
 */
package app.cast.parcel;

public final class IndexNotifier implements Runnable {
    public final int index;
    public final ClientCallbacks owner;

    public IndexNotifier(ClientCallbacks clientCallbacks, int i) {
        this.owner = clientCallbacks;
        this.index = i;
    }

    @Override
    public final void run() {
        CastClientImpl.getChannelHandler(this.owner.client).notifyIndex(this.index);
    }
}
