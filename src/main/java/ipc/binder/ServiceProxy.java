/*
 * Client-side base for Binder interfaces: a request parcel comes from obtainParcel, which writes
 * the interface token, and goes out through a transact helper. Each helper recycles the request
 * parcel afterwards.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Used by IPC.
 */
public abstract class ServiceProxy
        implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel obtain;
        obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * Waits for the reply, rethrows any exception the service wrote into it, then recycles the
     * reply.
     */
    public final void transactVoid(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * On success the reply is returned unrecycled; the caller owns it and must recycle it.
     */
    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel _reply = Parcel.obtain();
        try {
            remote.transact(code, data, _reply, 0);
            _reply.readException();
        } catch (RuntimeException e) {
            _reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return _reply;
    }

    /**
     * FLAG_ONEWAY does not wait, so no reply parcel is passed.
     */
    public final void transactOneway(int code, Parcel data) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // Rethrown unchecked, as this method declares no exceptions.
            throw sneakyThrow(e);
        } finally {
            data.recycle();
        }
    }

    /**
     * The cast is erased, so a checked exception escapes undeclared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
