/*
 * Session lifecycle callbacks, each receiving the session as an ObjectWrapper, some with an error,
 * reason, id or flag. SessionManagerListenerStub maps Binder codes 2 to 10 onto them and code 1
 * onto getSessionWrapper.
 */
package app.cast.framework;

import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface ISessionManagerListener extends IInterface {

    public void onSessionEnded(ObjectWrapper session, int error);
    public void onSessionEnding(ObjectWrapper session);
    public void onSessionResumeFailed(ObjectWrapper session, int error);
    public void onSessionResumed(ObjectWrapper session, boolean wasSuspended);
    public void onSessionResuming(ObjectWrapper session, String sessionId);
    public void onSessionStartFailed(ObjectWrapper session, int error);
    public void onSessionStarted(ObjectWrapper session, String sessionId);
    public void onSessionStarting(ObjectWrapper session);
    public void onSessionSuspended(ObjectWrapper session, int reason);

	public ObjectWrapper getSessionWrapper();
}
