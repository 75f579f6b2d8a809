/*
 * Remote cast context operations; every method declares RemoteException, so each caller must catch
 * or propagate it.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICastContext extends IInterface {
    DiscoveryManager getDiscoveryManager() throws RemoteException;
    int getVersion() throws RemoteException;
    ISessionManager getSessionManager() throws RemoteException;
    void setStateListener(IAppVisibilityListener iAppVisibilityListener) throws RemoteException;
    void setMuted(boolean z) throws RemoteException;
}
