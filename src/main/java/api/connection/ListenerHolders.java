package api.connection;

import android.os.Looper;

import app.client.Preconditions;

// Static factory that wraps a listener together with its looper and type.
public abstract class ListenerHolders {

    /**
     * Each argument is checked for null before the holder is built. Note that the constructor
     * takes the looper first and the listener second.
     */
    public static ApiKeyUtils createListenerHolder(Object listener, Looper looper, String listenerType) {
        Preconditions.checkNotNull(listener, "Listener must not be null");
        Preconditions.checkNotNull(looper, "Looper must not be null");
        Preconditions.checkNotNull(listenerType, "Listener type must not be null");
        return new ApiKeyUtils(looper, listener, listenerType);
    }
}
