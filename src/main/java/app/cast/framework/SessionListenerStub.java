/*
 * Adapts a typed SessionListener to the binder-facing SessionManagerListenerStub. Each callback
 * unwraps the session from its ObjectWrapper and forwards it only when the session is an instance
 * of sessionClass and a listener is set; otherwise the event is dropped without error. With
 * sessionClass set to CastSession, for example, a start failure reported for any other Session
 * subclass never reaches the listener. The cast to sessionClass after the isInstance check only
 * narrows the type and cannot throw.
 */
package app.cast.framework;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrappers;

public final class SessionListenerStub extends SessionManagerListenerStub {
    public final SessionListener listener;
    public final Class sessionClass;

    public SessionListenerStub(SessionListener listener, Class sessionClass) {
        // listener may be null, and every callback checks it before forwarding.
        this.listener = listener;
        this.sessionClass = sessionClass;
    }

    @Override
    public final ObjectWrapper getSessionWrapper() {
        // The wrapper holds the listener itself, not a session.
        return ObjectWrappers.wrap(listener);
    }

    @Override
    public final void onSessionStartFailed(ObjectWrapper sessionWrap, int errorCode) {
        // The cast to Session runs before the class check, so an unwrapped object that is not a
        // Session throws ClassCastException instead of being filtered out. A null unwrapped value
        // passes the cast, fails isInstance and is ignored.
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionStartFailed((Session) sessionClass.cast(session), errorCode);
        }
    }

    @Override
    public final void onSessionResuming(ObjectWrapper sessionWrap, String sessionId) {
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionResuming((Session) sessionClass.cast(session), sessionId);
        }
    }

    @Override
    public final void onSessionEnding(ObjectWrapper sessionWrap) {
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionEnding((Session) sessionClass.cast(session));
        }
    }

    @Override
    public final void onSessionStarted(ObjectWrapper sessionWrap, String sessionId) {
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionStarted((Session) sessionClass.cast(session), sessionId);
        }
    }

    @Override
    public final void onSessionStarting(ObjectWrapper sessionWrap) {
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionStarting((Session) sessionClass.cast(session));
        }
    }

    @Override
    public final void onSessionSuspended(ObjectWrapper sessionWrap, int errorCode) {
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionSuspended((Session) sessionClass.cast(session), errorCode);
        }
    }

    @Override
    public final void onSessionEnded(ObjectWrapper sessionWrap, int errorCode) {
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionEnded((Session) sessionClass.cast(session), errorCode);
        }
    }

    @Override
    public final void onSessionResumeFailed(ObjectWrapper sessionWrap, int errorCode) {
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionResumeFailed((Session) sessionClass.cast(session), errorCode);
        }
    }

    @Override
    public final void onSessionResumed(ObjectWrapper sessionWrap, boolean wasSuspended) {
        Session session = (Session) ObjectWrappers.unwrap(sessionWrap);
        if (this.sessionClass.isInstance(session) && this.listener != null) {
            this.listener.onSessionResumed((Session) sessionClass.cast(session), wasSuspended);
        }
    }
}
