/*
 * Client side of IReconnectionService. start and stop send empty requests with codes 1 and 4
 * through OooOOoo and expect no reply. onBind and onStartCommand write the intent, plus two ints
 * for onStartCommand, then send codes 3 and 2 through OooOOOo and read the reply.
 */
package app.cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReconnectionServiceProxy extends com.google.android.gms.internal.cast.a_2 implements ReconnectionService2 {
    public ReconnectionServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final void start() throws RemoteException {
        OooOOoo(1, OooOOOO());
    }

    @Override
    public final void stop() throws RemoteException {
        OooOOoo(4, OooOOOO());
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel parcel = OooOOOO();
        com.google.android.gms.internal.cast.m0_2.OooO0OO(parcel, intent);
        // The binder is read before the reply is recycled, because a recycled Parcel must not be
        // read.
        Parcel reply = OooOOOo(3, parcel);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) throws RemoteException {
        Parcel parcel = OooOOOO();
        com.google.android.gms.internal.cast.m0_2.OooO0OO(parcel, intent);
        parcel.writeInt(i);
        parcel.writeInt(i2);
        // The intent is written first, then i, then i2. The single int in the reply is the return
        // value.
        Parcel reply = OooOOOo(2, parcel);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
