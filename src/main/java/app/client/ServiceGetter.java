/*
 * Binder interface for requesting a service, with the outcome returned through the supplied
 * callbacks.
 */
package app.client;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface ServiceGetter extends IInterface {
    void getService(ServiceCallbacks callbacks, GetServiceRequest request);
}
