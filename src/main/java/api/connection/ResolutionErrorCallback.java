/*
 * Tracks one pending connection failure at a time in an atomic slot while its resolution runs, and
 * turns later lifecycle events into an outcome. postFailure fills the slot only when it is empty
 * and posts an ErrorResolutionTask to the main looper. Later activity results or a dialog cancel
 * either clear the slot through onResolutionCancelled, or clear it and pass a ConnectionResult to
 * onResolutionError. The pending failure survives recreation by being written to and read back
 * from the saved-state Bundle. started tracks whether the host is between start and stop.
 */
package api.connection;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import ipc.binder.MainThreadHandler;
import playservices.ClientInfo;

import java.util.concurrent.atomic.AtomicReference;

// LifecycleCallback that keeps track of a pending connection failure while its resolution is in progress.
public abstract class ResolutionErrorCallback extends LifecycleCallback
        implements DialogInterface.OnCancelListener {
    /**
     * Null means no failure is awaiting resolution; postFailure's compareAndSet relies on this, so
     * a second failure is ignored while one is pending.
     */
    public final AtomicReference pendingError = new AtomicReference<>(null);
    public final Handler handler = new MainThreadHandler(Looper.getMainLooper());
    public final ClientInfo availability;
    public volatile boolean started;

    public ResolutionErrorCallback(LifecycleHost host, ClientInfo availability) {
        super(host);
        this.availability = availability;
    }

    /**
     * Returns -1 when nothing is pending; for example, onCancel with an empty slot reports code
     * -1.
     */
    public static final int getErrorCode(ConnectionResultHolder pending) {
        return pending == null ? -1 : pending.getCode();
    }

    /**
     * Called from LifecycleFragment.onSaveInstanceState with this callback's own sub-Bundle.
     * Nothing is written when no failure is pending, so on restore resolving_error reads as false.
     */
    @Override
    public final void OooO(Bundle outState) {
        super.OooO(outState);
        ConnectionResultHolder pending = (ConnectionResultHolder) pendingError.get();
        if (pending != null) {
            outState.putBoolean("resolving_error", true);
            outState.putInt("failed_client_id", pending.getCode());
            outState.putInt("failed_status", pending.getResult().Ooooo00());
            outState.putParcelable("failed_resolution", pending.getResult().OooooO0());
        }
    }

    /**
     * On recreation, a non-null Bundle replaces the slot even when resolving_error is false, which
     * clears it. A null Bundle leaves the slot untouched. A missing failed_client_id restores as
     * -1.
     */
    @Override
    public final void OooO0o(Bundle savedState) {
        super.OooO0o(savedState);
        if (savedState != null) {
            ConnectionResultHolder restored = null;
            if (savedState.getBoolean("resolving_error", false)) {
                ConnectionResult result = new ConnectionResult(
                        savedState.getInt("failed_status"),
                        (PendingIntent) savedState.getParcelable("failed_resolution"));
                restored = new ConnectionResultHolder(result, savedState.getInt("failed_client_id", -1));
            }
            pendingError.set(restored);
        }
    }

    /**
     * For request 1, RESULT_OK clears the slot via clearAndNotifyCancel, and RESULT_CANCELED
     * reports a failure whose code comes from the Intent extra, defaulting to 13. For request 2,
     * an availability code of 0 clears the slot, and a pending code and current code both equal to
     * 18 return with the slot kept. Every other path falls through and reports the pending failure
     * unchanged.
     */
    @Override
    public final void OooO0o0(int requestCode, int resultCode, Intent data) {
        ConnectionResultHolder pending = (ConnectionResultHolder) pendingError.get();

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    clearAndNotifyCancel();
                    return;
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (pending == null) {
                        return;
                    }

                    int reason = 13;
                    if (data != null) {
                        reason = data.getIntExtra("<<ResolutionFailureErrorDetail>>", 13);
                    }

                    ConnectionResult cancelled = new ConnectionResult(reason, null,
                            pending.getResult().toString());
                    reportFailure(cancelled, getErrorCode(pending));
                    return;
                }
                break;
            case 2:
                int availabilityCode = availability.isPlayServicesAvailable(OooO0O0());
                if (availabilityCode == 0) {
                    clearAndNotifyCancel();
                    return;
                }

                if (pending == null) {
                    return;
                }

                if (pending.getResult().Ooooo00() == 18
                        && availabilityCode == 18) {
                    return;
                }
                break;
            default:
        }

        if (pending != null) {
            reportFailure(pending.getResult(), pending.getCode());
        }
    }

    @Override
    public void OooOO0() {
        super.OooOO0();
        started = true;
    }

    @Override
    public void OooOO0O() {
        super.OooOO0O();
        started = false;
    }

    public final void reportFailure(ConnectionResult result, int code) {
        pendingError.set(null);
        onResolutionError(result, code);
    }

    public static void dispatchFailure(ResolutionErrorCallback callback, ConnectionResult result, int code) {
        callback.reportFailure(result, code);
    }

    public abstract void onResolutionError(ConnectionResult result, int code);

    public abstract void onResolutionCancelled();

    public final void clearAndNotifyCancel() {
        pendingError.set(null);
        onResolutionCancelled();
    }

    public static void notifyCancelled(ResolutionErrorCallback callback) {
        callback.clearAndNotifyCancel();
    }

    /**
     * Only the first failure is kept; while one is pending, the new result is dropped and nothing
     * is posted.
     */
    public final void postFailure(ConnectionResult result, int code) {
        ConnectionResultHolder holder = new ConnectionResultHolder(result, code);
        if (pendingError.compareAndSet(null, holder)) {
            handler.post(new ErrorResolutionTask(this, holder));
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ConnectionResultHolder pending = (ConnectionResultHolder) pendingError.get();
        ConnectionResult cancelled = new ConnectionResult(13, null);
        reportFailure(cancelled, getErrorCode(pending));
    }
}
