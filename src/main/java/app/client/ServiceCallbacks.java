/*
 * Binder callback interface through which a remote service reports a connection with its binder,
 * post-init completion, or a connection with extra info.
 */
package app.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzj;

public interface ServiceCallbacks extends IInterface {
    void onServiceConnected(int statusCode, IBinder binder, Bundle bundle);

    void onPostInitComplete(int statusCode, Bundle bundle);

    void onServiceConnectedWithInfo(int statusCode, IBinder binder, zzj info);
}
