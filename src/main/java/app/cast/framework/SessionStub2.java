/*
 * Abstract binder stub for ISession whose static asInterface turns an IBinder into an ISession.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

public abstract class SessionStub2 extends com.google.android.gms.internal.cast.u_2 implements ISession {
    protected SessionStub2() {
        super(null);
    }

    /**
     * Casts an IBinder to an ISession interface.
     */
    public static ISession asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
        // An in-process binder returns its own object, so its calls skip parceling; any other
        // binder gets a new SessionProxy.
        if (queryLocalInterface instanceof ISession) {
            return (ISession) queryLocalInterface;
        }
        return new SessionProxy(iBinder);
    }

}
