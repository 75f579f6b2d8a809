/*
 * Client-side binder proxy for ISession, returned by SessionStub2.asInterface when the binder has
 * no local implementation. Setters write a single int and send it under a fixed transaction code.
 * Getters send the parcel from OooOOOO with no arguments added, read one value from the parcel
 * OooOOOo returns, and recycle that parcel before returning the value. The value is a strong
 * binder, an int, or a boolean read via m0_2.OooO0o.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public final class SessionProxy extends com.google.android.gms.internal.cast.a_2 implements ISession {

    public SessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void setStatus(int status) throws RemoteException {
        Parcel parcel = OooOOOO();
        parcel.writeInt(status);
        // Code 15; each method's code is fixed and must agree with the remote side's numbering for
        // this descriptor.
        OooOOoo(15, parcel);
    }

    @Override
    public final ObjectWrapper getSessionWrapper() throws RemoteException {
        Parcel parcel = OooOOOo(1, OooOOOO());
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperCreator.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    @Override
    public final int getConnectionState() throws RemoteException {
        Parcel parcel = OooOOOo(18, OooOOOO());
        // The int is read before recycle, since a recycled parcel goes back to the pool and may be
        // reused.
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final int getSessionType() throws RemoteException {
        Parcel parcel = OooOOOo(17, OooOOOO());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final void setRequestMode(int requestMode) throws RemoteException {
        Parcel parcel = OooOOOO();
        parcel.writeInt(requestMode);
        OooOOoo(12, parcel);
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel parcel = OooOOOo(5, OooOOOO());
        // The boolean is read from the returned parcel with m0_2.OooO0o; isResuming and
        // isDisconnecting do the same under codes 9 and 6.
        boolean result = com.google.android.gms.internal.cast.m0_2.OooO0o(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel parcel = OooOOOo(9, OooOOOO());
        boolean result = com.google.android.gms.internal.cast.m0_2.OooO0o(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isDisconnecting() throws RemoteException {
        Parcel parcel = OooOOOo(6, OooOOOO());
        boolean result = com.google.android.gms.internal.cast.m0_2.OooO0o(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final void setPresentation(int presentationFlags) throws RemoteException {
        Parcel parcel = OooOOOO();
        // The flags int is sent as is under code 13, with no checks on this side.
        parcel.writeInt(presentationFlags);
        OooOOoo(13, parcel);
    }
}
