/*
 * Adapts a Session to the binder receiver. Each ISessionProxy method is forwarded unchanged to the
 * wrapped session, and getWrappedSession returns that session itself wrapped by ObjectWrapper.
 * Session creates one of these per instance and passes it to f_2.OooO0Oo, which is how remote
 * calls reach onSessionStarted, stopSession and the other callbacks.
 */
package app.cast.framework;

import android.os.Bundle;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public final class SessionStub extends SessionProxyStub {
    public final Session session;

    public SessionStub(Session session, SessionStubAccess access) {
        this.session = session;
    }

    @Override
    public final IObjectWrapper getWrappedSession() {
        return ObjectWrapper.wrap(this.session);
    }

    @Override
    public final long getSessionRemainingTimeMs() {
        return this.session.getSessionRemainingTimeMs();
    }

    @Override
    public final void onSessionStarted(Bundle bundle) {
        this.session.onSessionStarted(bundle);
    }

    @Override
    public final void onSessionResumed(Bundle bundle) {
        this.session.onSessionResumed(bundle);
    }

    @Override
    public final void stopSession(boolean z) {
        this.session.stopSession(z);
    }

    @Override
    public final void setDeviceFromExtras(Bundle bundle) {
        this.session.setDeviceFromExtras(bundle);
    }

    @Override
    public final void restoreDevice(Bundle bundle) {
        this.session.restoreDevice(bundle);
    }

    @Override
    public final void onDeviceUpdated(Bundle bundle) {
        this.session.onDeviceUpdated(bundle);
    }
}
