/*
 * Binder interface for a cast session with six calls: start with options, stop, set resume state,
 * set stream volume, and report application status or a connection failure. Any call can throw
 * RemoteException.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastSession2 extends IInterface {
    void notifyApplicationStatus(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) throws RemoteException;

    void notifyConnectionFailed(ConnectionResult connectionResult) throws RemoteException;

    void requestStop(int i) throws RemoteException;

    void setResumeState(boolean z, int i) throws RemoteException;

    void setStreamVolume(int i) throws RemoteException;

    void startWithOptions(Bundle bundle) throws RemoteException;
}
