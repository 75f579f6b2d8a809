/*
 * Base for client-side flag provider proxies that keeps the remote binder and returns it from
 * asBinder; descriptor is always set to the fixed flag provider string, whatever the constructor
 * is given.
 */
package flags;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public FlagProviderProxy(IBinder iBinder, String InterfaceDescriptor) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.gms.flags.IFlagProvider";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
