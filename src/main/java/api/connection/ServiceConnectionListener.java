package api.connection;

import android.content.ServiceConnection;

// Base class for API clients that are also service connections.
public abstract class ServiceConnectionListener implements com.google.android.gms.common.api.a_2.f_2, ServiceConnection {
}
