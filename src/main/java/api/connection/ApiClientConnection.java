/*
 * Links one client's service binding and sign-in results to the manager's connection handler for
 * its ApiKey. A binding result is posted to the manager's handler as a BrokerSignInTask, which
 * marks this connection ready. A sign-in success stores the handle and scopes. sendSignIn calls
 * the client's OooO0O0 only when the connection is ready and a handle is stored, so whichever of
 * the two events arrives second triggers it. Failures go to the ApiConnectionHandler registered
 * under the same key.
 */
package api.connection;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import app.client.BaseGmsClient;

import java.util.Map;
import java.util.Set;

public final class ApiClientConnection implements BaseGmsClient.ConnectionFailedCallback, SignInCallbacks {
    public final com.google.android.gms.common.api.a_2.f_2 client;
    public final ApiKey apiKey;
    public final ApiManager manager;
    /**
     * Set only by onSignInSucceeded; while it is null, sendSignIn does nothing.
     */
    public com.google.android.gms.common.internal.b_2 signInHandle = null;
    public Set scopes = null;
    public boolean ready = false;

    public ApiClientConnection(ApiManager manager, com.google.android.gms.common.api.a_2.f_2 client, ApiKey apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    public static com.google.android.gms.common.api.a_2.f_2 getClient(ApiClientConnection connection) {
        return connection.client;
    }

    // Always marks the connection ready, whatever value is passed.
    public static void setReady(ApiClientConnection connection, boolean ready) {
        connection.ready = true;
    }

    public static ApiKey getApiKey(ApiClientConnection connection) {
        return connection.apiKey;
    }

    public static void triggerSignIn(ApiClientConnection connection) {
        connection.sendSignIn();
    }

    @Override
    public final void onServiceBindingResult(ConnectionResult result) {
        // Posted rather than handled inline, so the result is processed on the manager's looper
        // alongside its other messages.
        ApiManager.getHandler(this.manager).post(new BrokerSignInTask(this, result));
    }

    @Override
    public final void onResultFailed(ConnectionResult result) {
        Map clients = ApiManager.getClients(this.manager);
        ApiConnectionHandler connection = (ApiConnectionHandler)clients.get(this.apiKey);
        // The handler may already have been removed from the map; in that case the failure is
        // dropped.
        if (connection != null) {
            connection.onSignInFailed(result);
        }

    }

    @Override
    public final void onSignInSucceeded(com.google.android.gms.common.internal.b_2 handle, Set scopes) {
        if (handle != null && scopes != null) {
            this.signInHandle = handle;
            this.scopes = scopes;
            this.sendSignIn();
        } else {
            // A null handle or null scopes is treated as a failure with ConnectionResult code 4
            // instead of storing partial state.
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            ConnectionResult failure = new ConnectionResult(4);
            this.onResultFailed(failure);
        }

    }

    public final void sendSignIn() {
        if (this.ready) {
            com.google.android.gms.common.internal.b_2 handle = this.signInHandle;
            if (handle != null) {
                this.client.OooO0O0(handle, this.scopes);
                return;
            }
        }

    }
}
