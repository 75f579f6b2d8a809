/*
 * Handles a connection-stage status code for a BaseGmsClient. A success code with isReady false,
 * or any non-zero code, resets the client's state and reports a ConnectionResult through onError.
 * The Boolean.TRUE passed to the proxy only makes deliver call onResult; its value is ignored.
 */
package app.client;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ResultCallback extends ResultCallbackProxy {
    public final BaseGmsClient client2;
    public final int statusCode;
    public final Bundle extras;

    public ResultCallback(BaseGmsClient client, int statusCode, Bundle extras) {
        super(client, Boolean.TRUE);
        this.client2 = client;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    public abstract void onError(ConnectionResult connectionResult);

    public abstract boolean isReady();

    @Override
    public final void onResult(Object ignored) {
        PendingIntent pendingIntent = null;
        // Status 0 whose isReady check fails becomes result code 8 with no resolution intent.
        if (this.statusCode == 0) {
            if (!isReady()) {
                BaseGmsClient.resetConnectionState(client2, 1, null);
                onError(new ConnectionResult(8, null));
            }
            return;
        }
        // Error case.
        BaseGmsClient.resetConnectionState(client2, 1, null);
        // A resolution PendingIntent is taken from extras under the "pendingIntent" key when
        // present, otherwise it stays null.
        if (extras != null) {
            pendingIntent = (PendingIntent) extras.getParcelable("pendingIntent");
        }
        onError(new ConnectionResult(statusCode, pendingIntent));
    }

    @Override
    public final void onCancel() {
    }
}
