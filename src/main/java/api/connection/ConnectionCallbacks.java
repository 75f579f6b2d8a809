/*
 * Callbacks a client invokes when its connection is established or suspended.
 */
package api.connection;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ConnectionCallbacks {
    void onConnected(@Nullable Bundle hint);
    void onConnectionSuspended(int cause);
}
