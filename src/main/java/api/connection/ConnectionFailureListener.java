package api.connection;

import com.google.android.gms.common.ConnectionResult;

// Receives the ConnectionResult of a failed connection.
public interface ConnectionFailureListener {
    /**
     * Takes the failed connection's result; nothing is returned.
     */
    void onConnectionFailed(ConnectionResult connectionResult);
}
