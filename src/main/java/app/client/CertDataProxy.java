/*
 * Client-side Binder proxy that turns each CertData call into a transaction on the remote binder
 * and unpacks the reply parcel.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.RemoteProxy;
import wrapper.ObjectWrapper;

public final class CertDataProxy extends RemoteProxy implements CertData {
    public CertDataProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel request = obtainRequestParcel();
        // Transaction code 2 matches the version case in CertDataStub's dispatch; the reply is
        // recycled here, since the caller only gets the int.
        Parcel reply = transactAndRead(2, request);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper getCertificateWrapper() throws RemoteException {
        Parcel request = obtainRequestParcel();
        // Code 1 pairs with the certificate case in the stub; the strong binder is read and
        // wrapped before the reply parcel is recycled.
        Parcel reply = transactAndRead(1, request);
        ObjectWrapper result = ObjectWrapper.ObjectWrapperCreator.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
