/*
 * Disconnects the client owned by the callback's connection handler. The reason message is built
 * from the client's runtime class name, e.g. "FooClient disconnecting because it was signed out."
 */
package api.connection;

public final class SignOutDisconnectTask implements Runnable {

    public final SignOutCallback callback;

    public SignOutDisconnectTask(SignOutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApiConnectionHandler handler = this.callback.client;
        ApiConnectionHandler.getClient(handler).disconnect("" + ApiConnectionHandler.getClient(handler).getClass().getName() + " disconnecting because it was signed out.");
    }
}
