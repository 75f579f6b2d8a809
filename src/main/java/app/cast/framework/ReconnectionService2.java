/*
 * Binder interface that mirrors a service lifecycle: start, stop, onBind and onStartCommand. Any
 * of these calls can throw RemoteException.
 */
package app.cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService2 extends IInterface {
    IBinder onBind(Intent intent) throws RemoteException;

    int onStartCommand(Intent intent, int i, int i2) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;
}
