/*
 * Client-side proxy for the ISignInService binder interface. signIn writes the zai request and
 * then the callbacks binder into a fresh parcel and sends them as transaction 12.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zai;

import ipc.binder.BinderParcels;
import ipc.binder.ServiceProxy;

public final class SignInServiceProxy extends ServiceProxy {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(zai requestParcel, SignInCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The order matters: the receiving side reads the parcel sequentially, so it expects the
        // request before the callbacks binder.
        BinderParcels.writeParcelable(parcel, requestParcel);
        BinderParcels.writeBinder(parcel, callbacks);
        transactVoid(12, parcel);
    }
}
