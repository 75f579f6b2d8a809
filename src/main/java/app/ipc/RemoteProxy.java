/*
 * Client-side base for a Binder interface: obtainRequestParcel starts a request carrying the
 * interface token, callers write arguments, then transactAndRead sends it and returns the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder iBinder, String str) {
        binder = iBinder;
        descriptor = str;
    }

    /**
     * The request parcel is recycled in every path, so it must not be reused after this call; on
     * success the reply is left for the caller to read and recycle.
     */
    public final Parcel transactAndRead(int code, Parcel _data) throws RemoteException {
        Parcel _result = Parcel.obtain();
        try {
            binder.transact(code, _data, _result, 0);
            // Rethrows an exception the remote side wrote into the reply before any result is
            // read.
            _result.readException();
            return _result;
        } catch (RuntimeException e) {
            _result.recycle();
            throw e;
        } finally {
            _data.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainRequestParcel() {
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(descriptor);
        return _data;
    }
}
