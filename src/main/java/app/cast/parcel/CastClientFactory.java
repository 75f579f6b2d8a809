/*
 * Turns the options object supplied with a connection request into a CastServiceClient. It
 * forwards the device, flags, listener and extras from CastOptions2 together with the context,
 * looper, settings and connection callbacks.
 */
package app.cast.parcel;

import android.content.Context;
import android.os.Looper;

import app.client.ClientSettings;
import app.client.Preconditions;

import cast.client.CastServiceClient;

public final class CastClientFactory extends com.google.android.gms.common.api.a_2.a_3
{
	@Override
	public final com.google.android.gms.common.api.a_2.f_2 OooO00o(Context context, Looper looper, ClientSettings clientSettings, Object o, com.google.android.gms.common.api.e_2.a_2 connectionCallbacks, com.google.android.gms.common.api.e_2.b_2 connectionFailedListener)
    {
        // The cast runs first: an object that is not a CastOptions2 throws ClassCastException,
        // while null passes the cast and is rejected by the check below.
        app.cast.parcel.CastApi.CastOptions2 castoptions = (app.cast.parcel.CastApi.CastOptions2)o;
        Preconditions.checkNotNull(castoptions, "Setting the API options is required.");
        return new CastServiceClient(context, looper, clientSettings, castoptions.device, castoptions.flags, castoptions.castListener, castoptions.extras, connectionCallbacks, connectionFailedListener);
    }

}
