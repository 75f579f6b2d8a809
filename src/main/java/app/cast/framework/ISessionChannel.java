/*
 * Binder interface that reports a session id and an active flag, and returns a wrapped object for
 * a named channel.
 */
package app.cast.framework;

import android.os.IInterface;

import dynamic.IObjectWrapper;

public interface ISessionChannel extends IInterface {
    String getSessionId();
    boolean isSessionActive();
    IObjectWrapper getChannel(String channel);
}
