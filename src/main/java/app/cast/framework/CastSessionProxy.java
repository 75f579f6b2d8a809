/*
 * Client side of the ICastSession binder interface. Each method gets a Parcel from OooOOOO, writes
 * its arguments in order, and passes the parcel with a fixed code to OooOOoo without reading a
 * reply. The codes are 1 startWithOptions, 2 requestStop, 3 notifyConnectionFailed, 4
 * notifyApplicationStatus, 5 setStreamVolume and 6 setResumeState. A Parcel is read back
 * sequentially, so the write order inside each method is part of the contract with the receiving
 * side.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public final class CastSessionProxy extends com.google.android.gms.internal.cast.a_2 implements CastSession2 {
    public CastSessionProxy(IBinder iBinder) {
        // CastSessionStub.asInterface queries the binder with this same descriptor string.
        super(iBinder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void requestStop(int i) throws RemoteException {
        Parcel parcel = OooOOOO();
        parcel.writeInt(i);
        OooOOoo(2, parcel);
    }

    @Override
    public final void setStreamVolume(int i) throws RemoteException {
        Parcel parcel = OooOOOO();
        parcel.writeInt(i);
        OooOOoo(5, parcel);
    }

    @Override
    public final void startWithOptions(Bundle bundle) throws RemoteException {
        Parcel parcel = OooOOOO();
        // The bundle is written as a parcelable, preceded by its presence marker.
        com.google.android.gms.internal.cast.m0_2.OooO0OO(parcel, bundle);
        OooOOoo(1, parcel);
    }

    @Override
    public final void notifyApplicationStatus(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) throws RemoteException {
        Parcel parcel = OooOOOO();
        com.google.android.gms.internal.cast.m0_2.OooO0OO(parcel, applicationMetadata);
        parcel.writeString(str);
        parcel.writeString(str2);
        // The boolean is sent as an int: 1 for true, 0 for false.
        parcel.writeInt(z ? 1 : 0);
        OooOOoo(4, parcel);
    }

    @Override
    public final void notifyConnectionFailed(ConnectionResult connectionResult) throws RemoteException {
        Parcel parcel = OooOOOO();
        com.google.android.gms.internal.cast.m0_2.OooO0OO(parcel, connectionResult);
        OooOOoo(3, parcel);
    }

    @Override
    public final void setResumeState(boolean z, int i) throws RemoteException {
        Parcel parcel = OooOOOO();
        ClassLoader classLoader = com.google.android.gms.internal.cast.m0_2.OooO00o;
        // The boolean is sent as 1 or 0 and precedes the int, so the two values must be read back
        // in that order.
        parcel.writeInt(z ? 1 : 0);
        parcel.writeInt(i);
        OooOOoo(6, parcel);
    }
}
