/*
 * Service-side base for Binder interfaces: the constructor registers this object under the
 * descriptor, and onTransact routes every incoming call to the subclass's dispatchTransact.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Used by the service side.
 */
public abstract class ServiceStub extends Binder implements IInterface {

    public ServiceStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags);

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xffffff go to Binder's own handler first and fall through to
        // dispatchTransact if unhandled; lower codes must carry this descriptor's token.
        if(code > 0xffffff) {
            if(super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return dispatchTransact(code, data, reply, flags);
    }
}
