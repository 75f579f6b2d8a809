/*
 * Handles Binder transactions for a session provider and routes them to ISessionChannel methods
 * that a subclass supplies. Code 1 reads a name and replies with the wrapper from getChannel. Code
 * 2 replies with isSessionActive as an int, and code 3 with the session id string. Code 4 replies
 * with a fixed integer, and unknown codes return false.
 */
package app.cast.framework;

import android.os.Parcel;

import com.google.android.gms.internal.cast.m0_2;
import com.google.android.gms.internal.cast.u_2;

import wrapper.ObjectWrapper;

public abstract class SessionProviderStub extends u_2 implements ISessionChannel {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override
    public final boolean OooOOOO(int code, Parcel in, Parcel out, int flags) {
        switch (code) {
            case 1:
                String name = in.readString();
                m0_2.OooO0O0(in);
                ObjectWrapper channel = getChannel(name);
                out.writeNoException();
				m0_2.OooO0o0(out, channel);
                break;
            case 2:
                boolean isSessionActive = isSessionActive();
                out.writeNoException();
				ClassLoader loader = m0_2.OooO00o;
                // The boolean is written as 1 for true and 0 for false, so the reader must decode
                // any nonzero value as true.
                out.writeInt(isSessionActive ? 1 : 0);
                break;
            case 3:
                String sessionId = getSessionId();
                out.writeNoException();
                out.writeString(sessionId);
                break;
            case 4:
                out.writeNoException();
				out.writeInt(12451000);
                break;
            default:
                return false;
        }
        return true;
    }
}
