/*
 * Base for local ICastSession implementations, with a factory that turns an IBinder into a
 * CastSession2.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastSessionStub extends com.google.android.gms.internal.cast.u_2 implements CastSession2 {
    protected CastSessionStub() {
        super(null);
    }

    public static CastSession2 asInterface(IBinder iBinder) {
        // A null binder gives null. A binder in this process that already implements CastSession2
        // is returned as is; any other binder is wrapped in a new CastSessionProxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
        return queryLocalInterface instanceof CastSession2 ? (CastSession2) queryLocalInterface : new CastSessionProxy(iBinder);
    }
}
