/*
 * Base for local IReconnectionService implementations, with a factory that turns an IBinder into a
 * ReconnectionService2.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ReconnectionServiceStub extends com.google.android.gms.internal.cast.u_2 implements ReconnectionService2 {
    protected ReconnectionServiceStub() {
        super(null);
    }

    public static ReconnectionService2 asInterface(IBinder iBinder) {
        // A null binder gives null. An in-process binder that implements ReconnectionService2 is
        // returned as is; any other binder is wrapped in a new ReconnectionServiceProxy, so a
        // non-null binder never yields null.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        return queryLocalInterface instanceof ReconnectionService2 ? (ReconnectionService2) queryLocalInterface : new ReconnectionServiceProxy(iBinder);
    }
}
