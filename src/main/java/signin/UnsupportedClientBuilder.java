/*
 * Builder for the SignIn.INTERNAL_API entry that passes its options argument to a check and then
 * throws instead of returning a client.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import app.client.ClientSettings;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import signinclient.SignInClientImpl;
import util.Checks;

public final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        Checks.checkNotNull(obj);
        // The throw null below raises a NullPointerException, which is the exception callers of
        // this builder see.
        int i = SignInClientImpl.DEFAULT_FLAGS;
        // Building this client always fails.
        throw null;
    }
}
