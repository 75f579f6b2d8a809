package api.connection;

/**
 * Runs {@link ApiConnectionHandler#handleSuspendedRunnable} with the stored code.
 */
public final class IntClientRunnable implements Runnable {

    /** The result code. */
    public final int resultCode;

    /** The client. */
    public final ApiConnectionHandler client;

    /**
     * Instantiates a new int client runnable.
     *
     * @param client the client
     * @param resultCode the result code
     */
    public IntClientRunnable(ApiConnectionHandler client, int resultCode) {
        // The code is fixed when this is built, so a later run uses the value from that moment.
        this.client = client;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        // The stored code is passed through unchanged.
        ApiConnectionHandler.handleSuspendedRunnable(client, resultCode);
    }
}
