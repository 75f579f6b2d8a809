/*
 * Binder-side face of a SessionProvider that delegates each call to that provider.
 */
package app.cast.framework;

import wrapper.ObjectWrapper;

public final class ProviderBinder extends SessionProviderStub {
    public final SessionProvider owner;

    @Override
    public final String getSessionId() {
        // Returns the provider's tag, which the SessionProvider constructor requires to be
        // non-empty, and not the id of any session.
        return owner.getTag();
    }

    @Override
    public final boolean isSessionActive() {
        return owner.canCreateSession();
    }

    public ProviderBinder(SessionProvider sessionProvider, ProviderBinderMarker nullProviderBinderMarker) {
        this.owner = sessionProvider;
    }

    @Override
    public final ObjectWrapper getChannel(String str) {
        // If createSession returns null, this returns null, so callers must handle a missing
        // result.
        Session createdSession = owner.createSession(str);
        return createdSession == null ? null : createdSession.getWrappedObject();
    }
}
