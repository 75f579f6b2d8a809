/*
 * Binder receiver for ISessionProxy. OooOOOO takes the code from its first argument, reads any
 * argument from the incoming parcel, calls the matching abstract method and writes the reply into
 * the second parcel. Every handled code writes the no-exception header before any return value and
 * returns true. Unknown codes return false and leave the reply untouched.
 */
package app.cast.framework;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.cast.m0_2;
import com.google.android.gms.internal.cast.u_2;

import dynamic.IObjectWrapper;

public abstract class SessionProxyStub extends u_2 implements ISessionProxy {
    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    @Override
    public final boolean OooOOOO(int i, Parcel parcel, Parcel parcel2, int i2) {
        IObjectWrapper wrappedSession;
        int i3;
        boolean z;
        Bundle bundle;
        switch (i) {
            case 1:
                wrappedSession = getWrappedSession();
                parcel2.writeNoException();
                m0_2.OooO0o0(parcel2, wrappedSession);
                return true;
            case 2:
                // Bundle arguments are read with Bundle.CREATOR and the parcel is then passed to
                // m0_2.OooO0O0 before the method runs; codes 2, 3, 7, 8 and 9 share this shape.
                bundle = (Bundle) m0_2.OooO00o(parcel, Bundle.CREATOR);
                m0_2.OooO0O0(parcel);
                onSessionResumed(bundle);
                parcel2.writeNoException();
                return true;
            case 3:
                bundle = (Bundle) m0_2.OooO00o(parcel, Bundle.CREATOR);
                m0_2.OooO0O0(parcel);
                onSessionStarted(bundle);
                parcel2.writeNoException();
                return true;
            case 4:
                // Code 4 reads a boolean flag instead of a bundle.
                z = m0_2.OooO0o(parcel);
                m0_2.OooO0O0(parcel);
                stopSession(z);
                parcel2.writeNoException();
                return true;
            case 5:
                // Codes 5 and 6 read nothing from the request; code 5 returns a long and code 6
                // returns the fixed int 12451000.
                long remainingTimeMs = getSessionRemainingTimeMs();
                parcel2.writeNoException();
                parcel2.writeLong(remainingTimeMs);
                return true;
            case 6:
                i3 = 12451000;
                parcel2.writeNoException();
                parcel2.writeInt(i3);
                return true;
            case 7:
                bundle = (Bundle) m0_2.OooO00o(parcel, Bundle.CREATOR);
                m0_2.OooO0O0(parcel);
                setDeviceFromExtras(bundle);
                parcel2.writeNoException();
                return true;
            case 8:
                bundle = (Bundle) m0_2.OooO00o(parcel, Bundle.CREATOR);
                m0_2.OooO0O0(parcel);
                restoreDevice(bundle);
                parcel2.writeNoException();
                return true;
            case 9:
                bundle = (Bundle) m0_2.OooO00o(parcel, Bundle.CREATOR);
                m0_2.OooO0O0(parcel);
                onDeviceUpdated(bundle);
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
