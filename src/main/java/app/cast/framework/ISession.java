/*
 * Binder interface for a session. Each method is one cross-process call that may throw
 * RemoteException, covering status, connection state and type queries, request and presentation
 * settings, and access to the session's wrapped object.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface ISession extends IInterface {
    void setStatus(int status) throws RemoteException;
    ObjectWrapper getSessionWrapper() throws RemoteException;
    int getConnectionState() throws RemoteException;
    int getSessionType() throws RemoteException;
    void setRequestMode(int requestMode) throws RemoteException;
    boolean isConnected() throws RemoteException;
    boolean isResuming() throws RemoteException;
    boolean isDisconnecting() throws RemoteException;
    void setPresentation(int presentationFlags) throws RemoteException;
}
