package api.connection;

import com.google.android.gms.signin.internal.zak;

/**
 * Handles the sign-in response on the handler's thread.
 */
public final class SignInResultPoster implements Runnable {

    /** The client. */
    public final SignInCoordinator client;

    /** The result. */
    public final zak result;

    /**
     * Instantiates a new sign in result poster.
     *
     * @param client the client
     * @param result the result
     */
    public SignInResultPoster(SignInCoordinator client, zak result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        // Because this runs from the handler, the response is handled on the same looper the
        // sign-in client was built with.
        SignInCoordinator.handleSignInResponse(client, result);
    }
}
