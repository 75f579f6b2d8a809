/*
 * Chooses how to show a failed ConnectionResult to the user, and does nothing unless the callback
 * has started. The options are tried in order. A resolution PendingIntent launches
 * GoogleApiActivity. Failing that, an error resolution intent from the availability helper shows
 * its error dialog fragment. Error code 18 shows an updating dialog that a DismissDialogTask later
 * closes. Anything else goes to dispatchFailure with the holder's code.
 */
package api.connection;

import android.app.Dialog;
import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

import app.client.Preconditions;

public final class ErrorResolutionTask implements Runnable {
    public final ResolutionErrorCallback callback;
    public final ConnectionResultHolder resolution;

    public ErrorResolutionTask(ResolutionErrorCallback callback, ConnectionResultHolder resolution) {
        this.callback = callback;
        this.resolution = resolution;
    }

    @Override
    public final void run() {
        if (!this.callback.started) {
            return;
        }
        ConnectionResult result = this.resolution.getResult();
        if (result.hasResolution()) {
            // Uses request code 1; the dialog-fragment branch passes 2.
            this.callback.OooO0oo.startActivityForResult(GoogleApiActivity.OooO00o(this.callback.OooO0O0(), (PendingIntent) Preconditions.checkNotNull(result.getResolution()), this.resolution.getCode(), false), 1);

        } else {
            if (this.callback.availability.getErrorResolutionIntent(this.callback.OooO0O0(), result.getErrorCode(), null) != null) {
                this.callback.availability.showErrorDialogFragment(this.callback.OooO0O0(), this.callback.OooO0oo, result.getErrorCode(), 2, this.callback);

            } else {
                if (result.getErrorCode() == 18) {
                    Dialog dialog = this.callback.availability.showUpdatingDialog(this.callback.OooO0O0(), this.callback);
                    this.callback.availability.registerUpdateReceiver(this.callback.OooO0O0().getApplicationContext(), new DismissDialogTask(this, dialog));

                } else {
                    ResolutionErrorCallback.dispatchFailure(this.callback, result, this.resolution.getCode());
                }
            }
        }
    }
}
