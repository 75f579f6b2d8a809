/*
 * Delivers one received text message, on the client's handler, to the MessageListener registered
 * for its namespace. If no listener is registered, it logs the message and drops it.
 */
package app.cast.parcel;

public final class MessageDispatch
    implements Runnable
{

    public final ClientCallbacks owner;

    public final String namespace;

    public final String message;

    public MessageDispatch(ClientCallbacks callbacks, String ns, String msg)
    {
        owner = callbacks;
        namespace = ns;
        message = msg;
    }

    @Override
    public final void run()
    {
        ClientCallbacks callbacks = owner;
        String ns = namespace;
        String msg = message;
        CastApi.MessageListener listener;
        // The map is read under its own lock, but the listener is invoked after the lock is
        // released, so the listener runs without holding it.
        synchronized(callbacks.client.messageReceivedCallbacks)
        {
            listener = (CastApi.MessageListener)callbacks.client.messageReceivedCallbacks.get(ns);
        }
        if(listener != null)
        {
            listener.onMessageReceived(CastClientImpl.getCastDevice(callbacks.client), ns, msg);
            return;
        }
        CastClientImpl.getLogger().debug("Discarded message for unknown namespace '%s'", ns);
    }
}
