/*
 * Dispatches incoming Binder transactions by code to the abstract app-visibility methods that a
 * subclass implements. Code 1 replies with the wrapper from getAppVisibilityWrapper, and codes 2
 * and 3 report foreground and background changes. Code 4 replies with a fixed integer, and any
 * other code returns false.
 */
package app.cast.framework;

import android.os.Parcel;

import com.google.android.gms.internal.cast.m0_2;
import com.google.android.gms.internal.cast.u_2;

import wrapper.ObjectWrapper;

public abstract class AppVisibilityListenerStub extends u_2 implements IAppVisibilityListener {
    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }

    @Override
    public final boolean OooOOOO(int code, Parcel in, Parcel out, int flags) {
        switch (code) {
            case 1:
                ObjectWrapper appVisibilityWrapper = getAppVisibilityWrapper();
                // The result is fetched first, then the no-exception status is written, then the
                // wrapper, so the caller reads the status header before the payload.
                out.writeNoException();
				m0_2.OooO0o0(out, appVisibilityWrapper);
                break;
            case 2:
                onAppEnteredForeground();
                out.writeNoException();
                break;
            case 3:
                onAppEnteredBackground();
                out.writeNoException();
                break;
            case 4:
                out.writeNoException();
				// This case reads nothing from in and always replies with the same constant.
				out.writeInt(12451000);
                break;
            default:
                return false;
        }
        return true;
    }
}
