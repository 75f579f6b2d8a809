/*
 * Base session that mirrors a remote ISession obtained from f_2.OooO0Oo together with this
 * object's SessionStub, so remote callbacks reach the abstract methods subclasses implement. Its
 * query and notify helpers share one pattern: with no remote session, or when the remote call
 * throws RemoteException, they log and fall back to false, 0 or null, or do nothing. The query
 * helpers check for the main thread; the notify helpers and getWrappedObject do not.
 */
package app.cast.framework;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.f_2;

import app.client.Preconditions;
import cast.client.CastLogger;
import dynamic.IObjectWrapper;

/**
 * Base class of a session with a receiver device, backed by a remote {@link ISession}.
 */
public abstract class Session {
    public static final CastLogger logger = new CastLogger("Session");
    /**
     * Initialized before the constructor body runs, so the stub passed to f_2.OooO0Oo is never
     * null.
     */
    public final SessionStub stub = new SessionStub(this, null);
    public final ISession sessionImpl;

    public Session(Context context, String str, String str2) {
        // sessionImpl may be null; every helper below tests for that before calling it.
        this.sessionImpl = f_2.OooO0Oo(context, str, str2, this.stub);
    }

    public boolean isConnected() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (this.sessionImpl != null) {
            try {
                return this.sessionImpl.isConnected();
            } catch (RemoteException e) {
                logger.logError(e, "Unable to call %s on %s.", "isConnected", ISession.class.getSimpleName());
            }
        }
        return false;
    }

    public boolean isConnecting() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (this.sessionImpl != null) {
            try {
                return this.sessionImpl.isConnecting();
            } catch (RemoteException e) {
                logger.logError(e, "Unable to call %s on %s.", "isConnecting", ISession.class.getSimpleName());
            }
        }
        return false;
    }

    public abstract void onDeviceUpdated(Bundle bundle);

    public abstract void onSessionResumed(Bundle bundle);

    public abstract void onSessionStarted(Bundle bundle);

    public abstract void restoreDevice(Bundle bundle);

    public abstract void setDeviceFromExtras(Bundle bundle);

    public abstract void stopSession(boolean z);

    public abstract long getSessionRemainingTimeMs();

    /**
     * CastSession uses this to choose between the resume and start failure codes when the bundle
     * holds no device.
     */
    public boolean isResuming() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (this.sessionImpl != null) {
            try {
                return this.sessionImpl.isResuming();
            } catch (RemoteException e) {
                logger.logError(e, "Unable to call %s on %s.", "isResuming", ISession.class.getSimpleName());
            }
        }
        return false;
    }

    public final void notifyFailedToResume(int i) {
        if (this.sessionImpl != null) {
            try {
                this.sessionImpl.notifyFailedToResumeSession(i);
            } catch (RemoteException e) {
                logger.logError(e, "Unable to call %s on %s.", "notifyFailedToResumeSession", ISession.class.getSimpleName());
            }
        }
    }

    public final void notifyFailedToStart(int i) {
        if (this.sessionImpl != null) {
            try {
                this.sessionImpl.notifyFailedToStartSession(i);
            } catch (RemoteException e) {
                logger.logError(e, "Unable to call %s on %s.", "notifyFailedToStartSession", ISession.class.getSimpleName());
            }
        }
    }

    /**
     * CastSession reports 0 here after asking its controller to disconnect.
     */
    public final void notifySessionEnded(int i) {
        if (this.sessionImpl != null) {
            try {
                this.sessionImpl.notifySessionEnded(i);
            } catch (RemoteException e) {
                logger.logError(e, "Unable to call %s on %s.", "notifySessionEnded", ISession.class.getSimpleName());
            }
        }
    }

    /**
     * Returns 0 when there is no remote session, when the service version is older, or when either
     * remote call fails.
     */
    public final int getSessionStartType() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (this.sessionImpl != null) {
            try {
                // The start type is only available from this service version on.
                if (this.sessionImpl.getServiceVersion() >= 211100000) {
                    return this.sessionImpl.getSessionStartType();
                }
            } catch (RemoteException e) {
                logger.logError(e, "Unable to call %s on %s.", "getSessionStartType", ISession.class.getSimpleName());
            }
        }
        return 0;
    }

    /**
     * CastSession passes this result to its controller factory during construction, so a null here
     * reaches that factory.
     */
    public final IObjectWrapper getWrappedObject() {
        if (this.sessionImpl != null) {
            try {
                return this.sessionImpl.getWrappedObject();
            } catch (RemoteException e) {
                logger.logError(e, "Unable to call %s on %s.", "getWrappedObject", ISession.class.getSimpleName());
            }
        }
        return null;
    }
}
