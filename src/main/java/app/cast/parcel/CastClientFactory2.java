/*
 * Builds the Cast connectionless client from the options given when the API client is created. It
 * unpacks device, flags, extras and sessionId from a CastApi.CastOptions2 and forwards them with
 * the context, looper, settings and both callbacks.
 */
package app.cast.parcel;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;
import app.client.Preconditions;
import cast.client.CastConnectionlessClient;

public final class CastClientFactory2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Casting null succeeds, so missing options are caught by the check below. Options of any
        // other type throw ClassCastException here instead.
        CastApi.CastOptions2 castOptions2 = (CastApi.CastOptions2) options;
        Preconditions.checkNotNull(castOptions2, "Setting the API options is required.");
        return new CastConnectionlessClient(context, looper, clientSettings, castOptions2.device, castOptions2.flags, castOptions2.extras, castOptions2.sessionId, connectionCallbacks, connectionFailedListener);
    }
}
