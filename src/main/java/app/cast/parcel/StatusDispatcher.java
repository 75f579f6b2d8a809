/*
 * Runnable that holds a zzab and, when run, passes it with the owner's client to
 * CastClientImpl.dispatchStatus.
 */
package app.cast.parcel;

import com.google.android.gms.cast.internal.zzab;

public final class StatusDispatcher implements Runnable {
    public final ClientCallbacks owner;
    public final zzab status;

    public StatusDispatcher(ClientCallbacks clientCallbacks, zzab status) {
        this.owner = clientCallbacks;
        this.status = status;
    }

    @Override
    public final void run() {
        CastClientImpl.dispatchStatus(this.owner.client, this.status);
    }
}
