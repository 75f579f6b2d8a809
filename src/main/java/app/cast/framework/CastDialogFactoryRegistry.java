/*
 * Holds process-wide static state for cast dialog setup: a logger, two listener lists and the
 * current dialog factory, which setDialogFactory replaces.
 */
package app.cast.framework;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import cast.client.CastLogger;

public abstract class CastDialogFactoryRegistry {
    public static final CastLogger LOGGER = new CastLogger("CastButtonFactory");
	
	public static final List mediaRouteListeners = new ArrayList();
    public static final List pendingListeners = new ArrayList();
	
    public static ICastDialogFactory dialogFactory = null;
	
    public static void setDialogFactory(ICastDialogFactory iCastButtonFactory) {
        // The factory is stored before the remote call, so it stays set even when that call fails.
        dialogFactory = iCastButtonFactory;
        try {
            // The argument must be a ProxyHolder; otherwise this cast throws ClassCastException,
            // which is not caught here. Only RemoteException is logged.
            CastFrameworkSupport.getCastContext(((ProxyHolder) iCastButtonFactory).delegate).setMuted(false);
        } catch (RemoteException e) {
            CastFrameworkSupport.getLogger()
                    .logException(e, "Unable to call %s on %s.", "setCustomMediaRouteDialogFactorySetUp", ICastContext2.class.getSimpleName());
        }
    }
}
