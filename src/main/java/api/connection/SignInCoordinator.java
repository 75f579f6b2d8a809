package api.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.client.ClientSettings;
import app.client.Preconditions;
import app.signin.SignInCallbacksBase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import signin.SignInApi;
import signin.SignInClient;

import java.util.Set;

/**
 * The Class SignInCoordinator.
 */
public final class SignInCoordinator extends SignInCallbacksBase implements com.google.android.gms.common.api.e_2.a_2,
        com.google.android.gms.common.api.e_2.b_2 {

    /** The Constant DEFAULT_CLIENT_BUILDER. */
    public static final com.google.android.gms.common.api.a_2.a_3 DEFAULT_CLIENT_BUILDER = SignInApi.CLIENT_BUILDER;

    /** The context. */
    public final Context context;

    /** The handler. */
    public final Handler handler;

    /** The client builder. */
    public final com.google.android.gms.common.api.a_2.a_3 clientBuilder;

    /** The scopes. */
    public final Set scopes;

    /** The settings. */
    public final ClientSettings settings;

    /** The sign in client. */
    public SignInClient signInClient;

    /** The callbacks. */
    public SignInCallbacks callbacks;

    /**
     * Instantiates a new sign in coordinator.
     *
     * @param context the context
     * @param handler the handler
     * @param settings the settings
     */
    public SignInCoordinator(Context context, Handler handler, ClientSettings settings) {
        com.google.android.gms.common.api.a_2.a_3 clientBuilder = DEFAULT_CLIENT_BUILDER;
        this.context = context;
        this.handler = handler;
        this.settings = (ClientSettings) Preconditions.checkNotNull(settings, "ClientSettings must not be null");
        // The required scopes are read once, here. Later changes to the settings are not seen by
        // startSignIn.
        this.scopes = settings.getRequiredScopes();
        this.clientBuilder = clientBuilder;
    }

    /**
     * Posts the sign-in response to the handler.
     *
     * @param zak the zak
     */
    @Override
    public final void onAccountResult(zak zak) {
        // Posting moves the handling onto the handler's looper, whatever thread delivered the
        // result.
        handler.post(new SignInResultPoster(this, zak));
    }

    /**
     * On sign in connected.
     *
     * @param connectionHint the connection hint
     */
    @Override
    public final void OooOOoo(Bundle connectionHint) {
        signInClient.setCallbacks(this);
    }

    /**
     * On sign in connection failed.
     *
     * @param connectionFailed the connection failed
     */
    @Override
    public final void OooOOOo(ConnectionResult connectionFailed) {
        callbacks.onResultFailed(connectionFailed);
    }

    /**
     * On sign in connection suspended.
     *
     * @param cause the cause
     */
    @Override
    public final void OooOOOO(int cause) {
        // A suspended sign-in connection is dropped rather than waited on.
        signInClient.disconnect();
    }

    /**
     * Start sign in.
     *
     * @param callbacks the callbacks
     */
    public final void startSignIn(SignInCallbacks callbacks) {
        // Only one sign-in client is live at a time, so any earlier one is disconnected before a
        // new one is built.
        if (signInClient != null) {
            signInClient.disconnect();
        }
        // The session id is set before the client is built, so the new client is created with it.
        settings.setSessionId(System.identityHashCode(this));
        com.google.android.gms.common.api.a_2.a_3 clientBuilder = this.clientBuilder;
        Context context = this.context;
        Looper looper = handler.getLooper();
        ClientSettings clientSettings = settings;
        signInClient = (SignInClient) clientBuilder.OooO00o(context, looper, clientSettings, clientSettings.getSignInOptions(), this, this);
        // The callbacks must be set before the notifier below can run, because it reads them.
        this.callbacks = callbacks;
        // With no required scopes, nothing connects. The failure is posted, so it reaches the
        // callbacks after startSignIn returns.
        if (scopes == null || scopes.isEmpty()) {
            handler.post(new ConnectionFailedNotifier(this));
        } else {
            signInClient.connect();
        }
    }

    /**
     * Stop sign in.
     */
    public final void stopSignIn() {
        // This guard lets stopSignIn be called before startSignIn.
        if (signInClient != null) {
            signInClient.disconnect();
        }
    }

    /**
     * Gets the callbacks.
     *
     * @param manager the manager
     * @return the callbacks
     */
    public static SignInCallbacks getCallbacks(SignInCoordinator manager) {
        return manager.callbacks;
    }

    /**
     * Handle sign in response.
     *
     * @param manager the manager
     * @param zak the zak
     */
    public static void handleSignInResponse(SignInCoordinator manager, zak zak) {
        ConnectionResult connectionResult = zak.Ooooo00();

        if (connectionResult.OooooOo()) {
            // A successful outer result must carry a resolve-account response; a missing one is
            // rejected.
            zav resolveAccountResponse = (zav) Preconditions.checkNotNull(zak.Ooooo0o());
            connectionResult = resolveAccountResponse.Ooooo00();

            if (connectionResult.OooooOo()) {
                manager.callbacks.onSignInSucceeded(resolveAccountResponse.Ooooo0o(), manager.scopes);
            } else {
                String valueOf = String.valueOf(connectionResult);
                Exception exception = new Exception();
                // The capacity is the 48 characters of the fixed prefix plus the length of the
                // result text. A new Exception supplies the stack trace for the log.
                Log.wtf("SignInCoordinator", new StringBuilder(String.valueOf(valueOf).length() + 48).append("Sign-in succeeded with resolve account failure: ").append(valueOf).toString(), exception);
                manager.callbacks.onResultFailed(connectionResult);
                // This path returns early, so it disconnects itself.
                manager.signInClient.disconnect();
                return;
            }
        } else {
            manager.callbacks.onResultFailed(connectionResult);
        }
        // Every other path ends here. The client is disconnected only after the callbacks have
        // been told the outcome.
        manager.signInClient.disconnect();
    }
}
