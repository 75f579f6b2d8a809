/*
 * Reacts to the client's ready signal by posting a SignOutDisconnectTask to the manager's handler,
 * so the disconnect runs there.
 */
package api.connection;

import app.client.BaseGmsClient;

public final class SignOutCallback implements BaseGmsClient.ReadyListener {

    public final ApiConnectionHandler client;

    public SignOutCallback(ApiConnectionHandler client) {
        this.client = client;
    }

    @Override
    public final void onReady() {
        ApiManager.getHandler(client.manager).post(new SignOutDisconnectTask(this));
    }
}
