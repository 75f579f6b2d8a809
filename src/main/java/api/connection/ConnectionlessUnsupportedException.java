/*
 * Wraps a client in a ConnectionlessClientBase built with a fixed "not supported" message, and
 * answers getLooper from the wrapped client's OooOOo.
 */
package api.connection;

import android.os.Looper;

public final class ConnectionlessUnsupportedException extends ConnectionlessClientBase {
    public final com.google.android.gms.common.api.d_2 client;

    public ConnectionlessUnsupportedException(com.google.android.gms.common.api.d_2 client) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }

    @Override
    public final Looper getLooper() {
        return this.client.OooOOo();
    }
}
