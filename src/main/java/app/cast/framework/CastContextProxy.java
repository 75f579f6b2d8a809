/*
 * Client side of the ICastContext binder interface. Each call builds a request parcel with
 * OooOOOO() and hands it to the superclass with a fixed code. Calls that return a value use
 * OooOOOo, read the returned parcel and then recycle it; calls with no result use OooOOoo. A
 * returned binder becomes the local object when it lives in this process and a proxy otherwise,
 * and a null binder yields null.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.m0_2;

public final class CastContextProxy extends a_2 implements ICastContext {
    public CastContextProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ICastContext");
    }

    @Override
    public final DiscoveryManager getDiscoveryManager() throws RemoteException {
        // No arguments are written for code 6; the reply is read for one strong binder, which may
        // be null.
        Parcel parcel = OooOOOo(6, OooOOOO());
        IBinder readStrongBinder = parcel.readStrongBinder();
        DiscoveryManager discoveryManager;
        if (readStrongBinder == null) {
            discoveryManager = null;
        } else {
            // A same-process implementation is used directly so calls skip the binder; any other
            // object is wrapped in DiscoveryManagerProxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.cast.framework.IDiscoveryManager");
            if (queryLocalInterface instanceof DiscoveryManager) {
                discoveryManager = (DiscoveryManager) queryLocalInterface;
            } else {
                discoveryManager = new DiscoveryManagerProxy(readStrongBinder);
            }
        }
        // The reply is recycled after reading, whether or not a binder came back.
        parcel.recycle();
        return discoveryManager;
    }

    @Override
    public final int getVersion() throws RemoteException {
        // The reply holds one int, which is returned as is.
        Parcel parcel = OooOOOo(13, OooOOOO());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final ISessionManager getSessionManager() throws RemoteException {
        Parcel parcel = OooOOOo(5, OooOOOO());
        IBinder readStrongBinder = parcel.readStrongBinder();
        ISessionManager sessionManager;
        if (readStrongBinder == null) {
            sessionManager = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
            if (queryLocalInterface instanceof ISessionManager) {
                sessionManager = (ISessionManager) queryLocalInterface;
            } else {
                sessionManager = new SessionManagerProxy(readStrongBinder);
            }
        }
        parcel.recycle();
        return sessionManager;
    }

    @Override
    public final void setStateListener(IAppVisibilityListener iAppVisibilityListener) throws RemoteException {
        Parcel parcel = OooOOOO();
        // The listener is written into the request by m0_2.OooO0o0 before it is sent with code 3;
        // nothing is read back.
        m0_2.OooO0o0(parcel, iAppVisibilityListener);
        OooOOoo(3, parcel);
    }

    @Override
    public final void setMuted(boolean z) throws RemoteException {
        Parcel parcel = OooOOOO();
        ClassLoader loader = m0_2.OooO00o;
        // The flag is always sent as false.
        parcel.writeInt(0);
        OooOOoo(14, parcel);
    }
}
