/*
 * Pairs a non-null ConnectionResult with an int code; ErrorResolutionTask passes the code on as
 * the resolution request code and to dispatchFailure.
 */
package api.connection;

import com.google.android.gms.common.ConnectionResult;

import app.client.Preconditions;

public final class ConnectionResultHolder {
    public final ConnectionResult result;
    public final int code;

    public ConnectionResultHolder(ConnectionResult result, int code) {
        Preconditions.checkNotNull(result);
        this.result = result;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final ConnectionResult getResult() {
        return this.result;
    }
}
