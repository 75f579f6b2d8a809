/*
 * Turns a raw binder into an ICastContext. Null stays null, and a same-process object that already
 * implements ICastContext is returned as is. Any other binder is wrapped in a new
 * CastContextProxy.
 */
package app.cast.framework;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.u_2;

public abstract class CastContextStub extends u_2 implements ICastContext {
    public static ICastContext asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        if (queryLocalInterface instanceof ICastContext) {
            return (ICastContext) queryLocalInterface;
        }
        return new CastContextProxy(iBinder);
    }

    protected CastContextStub() {
        super(null);
    }
}
