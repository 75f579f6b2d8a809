/*
 * Receiving side of the service callbacks: dispatchTransaction unmarshals transaction codes 1 to 3
 * into calls on the abstract ServiceCallbacks methods, then writes an empty success reply.
 */
package app.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.ipc.ParcelUtils;
import app.ipc.RemoteStub;
import com.google.android.gms.common.internal.zzj;

public abstract class ServiceCallbacksStub extends RemoteStub implements ServiceCallbacks {
    public ServiceCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                // Reads int, binder, then bundle, matching the sender's write order; the int fills
                // the parameter the interface names statusCode.
                int callbackId = data.readInt();
                IBinder binder = data.readStrongBinder();
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                onServiceConnected(callbackId, binder, bundle);
                break;
            }
            case 2: {
                int callbackId = data.readInt();
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                onPostInitComplete(callbackId, bundle);
                break;
            }
            case 3: {
                int callbackId = data.readInt();
                IBinder binder = data.readStrongBinder();
                zzj info = (zzj) ParcelUtils.readParcelable(data, zzj.CREATOR);
                onServiceConnectedWithInfo(callbackId, binder, info);
                break;
            }
            default:
                // Unhandled codes return false before any reply is written.
                return false;
        }

        // Reached only for the three handled codes; if a callback throws, this line is skipped and
        // the exception propagates out of dispatch.
        reply.writeNoException();
        return true;
    }
}
