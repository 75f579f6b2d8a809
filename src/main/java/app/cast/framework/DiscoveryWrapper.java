/*
 * Holds a DiscoveryManager and exposes its wrapped form through getDiscoveryWrapper. A
 * RemoteException from that call becomes a logged error and a null result, so callers must check
 * for null.
 */
package app.cast.framework;

import android.os.RemoteException;

import cast.client.CastLogger;

import wrapper.ObjectWrapper;

public final class DiscoveryWrapper {

    public static final CastLogger LOGGER = new CastLogger("DiscoveryManager");

    public final DiscoveryManager session;

    public DiscoveryWrapper(final DiscoveryManager session) {
        this.session = session;
    }

    /**
     * Returns the wrapped discovery manager, or null if the remote call fails.
     */
    public final ObjectWrapper getWrappedSession() {
        try {
            return session.getDiscoveryWrapper();
        } catch (RemoteException e) {
            LOGGER.logException(e, "Unable to call %s on %s.", "getWrappedThis", DiscoveryManager.class.getSimpleName());
            return null;
        }
    }
}
