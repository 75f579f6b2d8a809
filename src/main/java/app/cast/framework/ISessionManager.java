/*
 * Declares a cast framework's session-manager interface as an Android IInterface, so it can back a
 * Binder connection; every method throws RemoteException, so any call may fail across processes.
 */
package app.cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface ISessionManager extends IInterface {
	ObjectWrapper getCastContextWrapper() throws RemoteException;
	
	/**
	 * Pair each listener added here with removeSessionManagerListener.
	 */
	void addSessionManagerListener(ISessionManagerListener sessionManagerListener) throws RemoteException;
	
	ObjectWrapper getSessionManagerWrapper() throws RemoteException;
	
	void notifyVisibilityChanged(boolean likelyVisible, boolean coreLibVisible) throws RemoteException;
	
	void removeSessionManagerListener(ISessionManagerListener sessionManagerListener) throws RemoteException;
}
