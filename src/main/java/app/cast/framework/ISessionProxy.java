/*
 * Binder-facing set of session callbacks; SessionProxyStub maps incoming codes onto these methods
 * and SessionStub forwards them to a Session.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.IInterface;

import dynamic.IObjectWrapper;

public interface ISessionProxy extends IInterface {
    IObjectWrapper getWrappedSession();
    long getSessionRemainingTimeMs();
    void onSessionStarted(Bundle bundle);
    void onSessionResumed(Bundle bundle);
    void stopSession(boolean flag);
    void setDeviceFromExtras(Bundle bundle);
    void restoreDevice(Bundle bundle);
    void onDeviceUpdated(Bundle bundle);
}
