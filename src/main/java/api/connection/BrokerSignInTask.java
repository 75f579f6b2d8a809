/*
 * Runs on the manager's handler to act on a service binding result, and does nothing if the ApiKey
 * no longer has a handler. On success it marks the owner ready. If the client's OooOOO0 is true,
 * it sends the stored sign-in; otherwise it calls OooO0O0 with no handle and the client's OooO00o.
 * Failures go to the handler's handleFailure.
 */
package api.connection;

import com.google.android.gms.common.ConnectionResult;

public final class BrokerSignInTask implements Runnable {
    public final ConnectionResult result;
    public final ApiClientConnection owner;

    public BrokerSignInTask(ApiClientConnection owner, ConnectionResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        ApiConnectionHandler connection = (ApiConnectionHandler) ApiManager.getClients(this.owner.manager).get(ApiClientConnection.getApiKey(this.owner));
        if (connection == null) {
            return;
        }
        if (this.result.isSuccess()) {
            ApiClientConnection.setReady(this.owner, true);
            if (ApiClientConnection.getClient(this.owner).OooOOO0()) {
                ApiClientConnection.triggerSignIn(this.owner);
            } else {
                try {
                    ApiClientConnection.getClient(this.owner).OooO0O0(null, ApiClientConnection.getClient(this.owner).OooO00o());
                } catch (SecurityException e) {
                    ApiClientConnection.getClient(this.owner).OooO0OO("Failed to get service from broker.");
                    connection.handleFailure(new ConnectionResult(10), null);
                }
            }
        } else {
            connection.handleFailure(this.result, null);
        }
    }
}
