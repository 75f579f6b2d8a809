/*
 * Binder interface whose single call returns a wrapped discovery object.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface DiscoveryManager extends IInterface {
    ObjectWrapper getDiscoveryWrapper() throws RemoteException;
}
