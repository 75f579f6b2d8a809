/*
 * Forwards connection events from CastEventListener to the device controller of the given
 * CastSession. Each of the four callbacks first looks the controller up through
 * CastSession.getDeviceController and does nothing when it is null. A RemoteException from the
 * remote call is caught and logged through CastSession's logger rather than rethrown.
 */
package app.cast.framework;

import android.os.RemoteException;

import app.cast.parcel.CastEventListener;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionCallbacks extends CastEventListener {

    public final CastSession session;

    public ConnectionCallbacks(CastSession session, SessionOptions sessionOptions) {
        this.session = session;
    }

    @Override
    public final void onConnected() {
        // The controller is looked up on every event rather than held, so each callback acts on
        // whatever controller the session holds at that moment.
        if (CastSession.getDeviceController(this.session) != null) {
            try {
                // When a media client is present, it is notified before the controller is started,
                // so it is connected by the time startWithOptions runs; a null client is skipped
                // without blocking the start.
                if (CastSession.getRemoteMediaClient(this.session) != null) {
                    CastSession.getRemoteMediaClient(this.session).notifyConnected();
                }
                CastSession.getDeviceController(this.session).startWithOptions(null);
            } catch (RemoteException e) {
                CastSession.getLogger().logException(e, "Unable to call %s on %s.", "onConnected", CastSession2.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionFailed(int statusCode) {
        if (CastSession.getDeviceController(this.session) != null) {
            try {
                // The raw status code is wrapped in a ConnectionResult before it is passed to the
                // controller.
                CastSession.getDeviceController(this.session).notifyConnectionFailed(new ConnectionResult(statusCode));
            } catch (RemoteException e) {
                CastSession.getLogger().logException(e, "Unable to call %s on %s.", "onConnectionFailed", CastSession2.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        if (CastSession.getDeviceController(this.session) != null) {
            try {
                // The suspension cause is passed unchanged to requestStop.
                CastSession.getDeviceController(this.session).requestStop(cause);
            } catch (RemoteException e) {
                CastSession.getLogger().logException(e, "Unable to call %s on %s.", "onConnectionSuspended", CastSession2.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onDisconnected(int statusCode) {
        if (CastSession.getDeviceController(this.session) != null) {
            try {
                // Reports disconnection through the same notifyConnectionFailed call as
                // onConnectionFailed, wrapping the status code the same way.
                CastSession.getDeviceController(this.session).notifyConnectionFailed(new ConnectionResult(statusCode));
            } catch (RemoteException e) {
                CastSession.getLogger().logException(e, "Unable to call %s on %s.", "onDisconnected", CastSession2.class.getSimpleName());
            }
        }
    }
}
