/*
 * Client side of IDiscoveryManager. getDiscoveryWrapper sends an empty request with code 5 through
 * OooOOOo and reads a binder from the reply.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public final class DiscoveryManagerProxy extends com.google.android.gms.internal.cast.a_2 implements DiscoveryManager {
    public DiscoveryManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final ObjectWrapper getDiscoveryWrapper() throws RemoteException {
        Parcel reply = OooOOOo(5, OooOOOO());
        // The binder is read before the reply is recycled, because a recycled Parcel must not be
        // read.
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperCreator.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }
}
