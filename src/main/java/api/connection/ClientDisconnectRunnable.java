package api.connection;

/**
 * Runs {@link ApiConnectionHandler#handleConnectedRunnable} for the given handler.
 */
public final class ClientDisconnectRunnable implements Runnable {

    /** The client. */
    public final ApiConnectionHandler client;

    /**
     * Instantiates a new client disconnect runnable.
     *
     * @param client the client
     */
    public ClientDisconnectRunnable(ApiConnectionHandler client) {
        // Only the handler is kept; the work happens when this is run.
        this.client = client;
    }

    @Override
    public final void run() {
        // The call runs on whichever thread runs this runnable.
        ApiConnectionHandler.handleConnectedRunnable(client);
    }
}
