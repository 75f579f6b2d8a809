/*
 * Fans out cast events for a CastSession to every listener that CastSession.getListeners returns.
 * Each handler iterates over a fresh HashSet copy, so a listener that adds or removes listeners
 * during its callback does not disturb the loop, and iteration order is not defined. The
 * volume-change handler first clears the session and notifies it that it ended, using the same
 * integer, and only then forwards the event.
 */
package app.cast.framework;

import com.google.android.gms.cast.ApplicationMetadata;

import java.util.HashSet;
import java.util.Iterator;

import app.cast.parcel.CastApi;

public final class BroadcastingListener extends CastApi.CastListener {
    public final CastSession owner;

    /**
     * The marker argument is not used.
     */
    public BroadcastingListener(CastSession castSession, BroadcastingListenerMarker broadcastingListenerMarker) {
        this.owner = castSession;
    }

    @Override
    public final void onApplicationDisconnected(int i) {
        Iterator it = new HashSet(CastSession.getListeners(owner)).iterator();
        while (it.hasNext()) {
            ((CastApi.CastListener) it.next()).onApplicationDisconnected(i);
        }
    }

    @Override
    public final void onVolumeChanged(int i) {
        // Both session calls finish before any listener is called, so listeners only see the
        // change after clearSession and notifySessionEnded have returned.
        CastSession.clearSession(owner, i);
        this.owner.notifySessionEnded(i);
        Iterator it = new HashSet(CastSession.getListeners(owner)).iterator();
        while (it.hasNext()) {
            ((CastApi.CastListener) it.next()).onVolumeChanged(i);
        }
    }

    @Override
    public final void onApplicationStatusChanged(ApplicationMetadata applicationMetadata) {
        Iterator it = new HashSet(CastSession.getListeners(owner)).iterator();
        while (it.hasNext()) {
            ((CastApi.CastListener) it.next()).onApplicationStatusChanged(applicationMetadata);
        }
    }

    @Override
    public final void onActiveInputChanged() {
        Iterator it = new HashSet(CastSession.getListeners(owner)).iterator();
        while (it.hasNext()) {
            ((CastApi.CastListener) it.next()).onActiveInputChanged();
        }
    }

    @Override
    public final void onStandbyChanged(int i) {
        Iterator it = new HashSet(CastSession.getListeners(owner)).iterator();
        while (it.hasNext()) {
            ((CastApi.CastListener) it.next()).onStandbyChanged(i);
        }
    }

    @Override
    public final void onTextMessageReceived() {
        Iterator it = new HashSet(CastSession.getListeners(owner)).iterator();
        while (it.hasNext()) {
            ((CastApi.CastListener) it.next()).onTextMessageReceived();
        }
    }

}
