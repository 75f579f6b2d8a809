/*
 * Service-side base for a Binder interface: it registers itself under a descriptor, checks the
 * interface token on ordinary calls and hands them to dispatchTransaction, which subclasses
 * override.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) {
        // Lets queryLocalInterface return this object for callers in the same process.
        attachInterface(this, descriptor);
    }

    /**
     * Returning false reports the code as unhandled.
     */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself.
        if (code > 16777215) {
            // A system code that Binder handles ends here; an unhandled one still falls through to
            // dispatchTransaction.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws if the token written by the caller does not match this object's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
