/*
 * Runnable that carries one application status update from DeviceListener to the client's looper,
 * where run hands it to CastClientImpl.onApplicationStatusChanged so the cached status is changed
 * on that thread.
 */
package cast.client;

import com.google.android.gms.cast.internal.zza;

public final class ApplicationStatusTask implements Runnable {
    @Override
    public final void run() {
        CastClientImpl.onApplicationStatusChanged(client, status);
    }


    public final CastClientImpl client;
    public final zza status;

    public ApplicationStatusTask(DeviceListener listener, CastClientImpl client, zza status) {
        this.client = client;
        this.status = status;
    }
}
