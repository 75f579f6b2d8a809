/*
 * Runnable posted by DeviceListener.onTextMessage that, on the client's looper, hands one text
 * message to the listener registered for its namespace, together with the client's CastDevice.
 */
package cast.client;

import app.cast.parcel.CastApi;

public final class MessageDispatchTask implements Runnable {
    @Override
    public final void run() {
        CastApi.MessageListener listener;
        // The lookup holds the map's lock, the same one clearMessageCallbacks takes, but the
        // listener runs after the lock is released, so its work does not hold up a clear.
        synchronized (CastClientImpl.getMessageCallbacks(client)) {
            listener = (CastApi.MessageListener) CastClientImpl.getMessageCallbacks(client).get(namespace);
        }
        // A message whose namespace has no listener is logged and dropped.
        if (listener == null) {
            CastClientImpl.getLogger().debug("Discarded message for unknown namespace '%s'", namespace);
            return;
        }
        listener.onMessageReceived(CastClientImpl.getCastDevice(client), namespace, message);
    }

    public final CastClientImpl client;
    public final String namespace;
    public final String message;

    public MessageDispatchTask(DeviceListener listener, CastClientImpl client, String namespace, String message) {
        this.client = client;
        this.namespace = namespace;
        this.message = message;
    }
}
