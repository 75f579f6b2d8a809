/*
 * Builds the sign-in client for the SignIn.API entry from context, looper, client settings and
 * connection listeners.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import app.client.ClientSettings;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import signinclient.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        SignInOptions options = (SignInOptions) obj;
        // The client's options are derived from clientSettings through buildOptions, and the
        // boolean argument is always true for clients built here.
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.buildOptions(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
