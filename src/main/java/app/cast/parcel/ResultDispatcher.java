/*
 * Runnable that holds a zza and, when run, passes it with the owner's client to
 * CastClientImpl.dispatchResult.
 */
package app.cast.parcel;

import com.google.android.gms.cast.internal.zza;

public final class ResultDispatcher implements Runnable {
    public final ClientCallbacks owner;
    public final zza result;

    public ResultDispatcher(ClientCallbacks clientCallbacks, zza result) {
        this.owner = clientCallbacks;
        this.result = result;
    }

    @Override
    public final void run() {
        CastClientImpl.dispatchResult(this.owner.client, this.result);
    }
}
