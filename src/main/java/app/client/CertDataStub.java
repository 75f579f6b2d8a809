/*
 * Service-side Binder stub for the certificate interface. asInterface returns a local
 * implementation when the binder lives in the same process and a CertDataProxy otherwise.
 * dispatchTransaction routes incoming codes 1 and 2 to the abstract getters and writes their
 * results into the reply.
 */
package app.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ipc.ParcelUtils;
import app.ipc.RemoteStub;
import wrapper.ObjectWrapper;

public abstract class CertDataStub extends RemoteStub implements CertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * Uses the interface descriptor to detect a same-process object, so calls on it skip
     * parceling; any other binder is wrapped in a proxy.
     */
    public static CertData asInterface(final IBinder binder) {
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof CertData) {
            return (CertData)queryLocalInterface;
        }
        return new CertDataProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        switch (code) {
            default: {
                // Unknown codes return false, so the transaction is reported as not handled and
                // nothing is written to the reply.
                return false;
            }
            case 1: {
                final ObjectWrapper certificateWrapper = this.getCertificateWrapper();
                // Writes the no-exception header before the result, the reply layout Binder
                // callers expect.
                reply.writeNoException();
                ParcelUtils.writeObjectWrapper(reply, certificateWrapper);
                return true;
            }
            case 2: {
                final int version = this.getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;
            }
        }
    }
}
