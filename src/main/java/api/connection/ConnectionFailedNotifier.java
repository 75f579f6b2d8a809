package api.connection;

import com.google.android.gms.common.ConnectionResult;

/**
 * Reports a failed sign-in result to the callbacks, posted when no scopes are required.
 */
public final class ConnectionFailedNotifier implements Runnable {

    /** The client. */
    public final SignInCoordinator client;

    /**
     * Instantiates a new connection failed notifier.
     *
     * @param client the client
     */
    public ConnectionFailedNotifier(SignInCoordinator client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // The failure goes to the callbacks set in startSignIn, which are assigned before this is
        // posted.
        SignInCoordinator.getCallbacks(client).onResultFailed(new ConnectionResult(4));
    }
}
