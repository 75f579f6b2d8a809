/*
 * Client-side binder proxy for the session manager interface named by the descriptor passed to the
 * superclass. Each method builds a parcel, writes its arguments and issues a fixed transaction
 * code through the inherited helpers. The calls that return a value read a strong binder from the
 * parcel OooOOOo returns, convert it with ObjectWrapper.ObjectWrapperCreator.asInterface, and
 * recycle that parcel before returning.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public final class SessionManagerProxy extends com.google.android.gms.internal.cast.a_2 implements ISessionManager {

    public SessionManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final ObjectWrapper getCastContextWrapper() throws RemoteException {
        // Transaction code 7; each code here must stay in step with the service implementation of
        // the same descriptor.
        Parcel parcel = OooOOOo(7, OooOOOO());
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperCreator.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    @Override
    public final ObjectWrapper getSessionManagerWrapper() throws RemoteException {
        Parcel parcel = OooOOOo(1, OooOOOO());
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperCreator.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    @Override
    public final void notifyVisibilityChanged(boolean changed, boolean visible) throws RemoteException {
        Parcel parcel = OooOOOO();
        ClassLoader loader = com.google.android.gms.internal.cast.m0_2.OooO00o;
        // Booleans travel as ints, 1 for true and 0 for false, written in parameter order, so the
        // receiver must read changed before visible.
        parcel.writeInt(changed ? 1 : 0);
        parcel.writeInt(visible ? 1 : 0);
        OooOOoo(6, parcel);
    }

    @Override
    public final void addSessionManagerListener(ISessionManagerListener listener) throws RemoteException {
        Parcel parcel = OooOOOO();
        // The listener is written by m0_2.OooO0o0 before transaction 3; removal below writes it
        // the same way under code 2, so add and remove differ only in the code.
        com.google.android.gms.internal.cast.m0_2.OooO0o0(parcel, listener);
        OooOOoo(3, parcel);
    }

    @Override
    public final void removeSessionManagerListener(ISessionManagerListener listener) throws RemoteException {
        Parcel parcel = OooOOOO();
        com.google.android.gms.internal.cast.m0_2.OooO0o0(parcel, listener);
        OooOOoo(2, parcel);
    }
}
