/*
 * Binder interface exposing a certificate wrapper and an integer version from a remote certificate
 * holder.
 */
package app.client;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface CertData extends IInterface {
    int getVersion() throws RemoteException;

    ObjectWrapper getCertificateWrapper() throws RemoteException;
}
