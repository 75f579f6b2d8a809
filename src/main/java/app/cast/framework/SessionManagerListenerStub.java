/*
 * Decodes Binder transactions for session lifecycle events and dispatches them to the abstract
 * ISessionManagerListener methods of a subclass. Code 1 replies with the wrapper from
 * getSessionWrapper through m0_2.OooO0o0. Codes 2 to 10 each read a strong binder, turn it into an
 * ObjectWrapper and read at most one more argument. They then call m0_2.OooO0O0(in) and invoke
 * exactly one callback. Code 11 writes a fixed integer, and unknown codes return false.
 */
package app.cast.framework;

import android.os.Parcel;

import com.google.android.gms.internal.cast.m0_2;
import com.google.android.gms.internal.cast.u_2;

import wrapper.ObjectWrapper;

public abstract class SessionManagerListenerStub extends u_2 implements ISessionManagerListener {
    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    @Override
    public final boolean OooOOOO(int code, Parcel in, Parcel out, int flags) {
        switch (code) {
            case 1: {
                // The wrapper is fetched before the status is written, so if getSessionWrapper
                // throws, out still holds no status.
                ObjectWrapper sessionWrapper = getSessionWrapper();
                out.writeNoException();
				m0_2.OooO0o0(out, sessionWrapper);
                break;
            }
            case 2: {
                // Every event payload starts with the session binder, and any extra argument comes
                // after it; the read order must match the sender's write order.
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                m0_2.OooO0O0(in);
                onSessionStarting(session);
                out.writeNoException();
                break;
            }
            case 3: {
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                // For the started and resuming events (codes 3 and 7), the extra value is a
                // session id string.
                String sessionId = in.readString();
                m0_2.OooO0O0(in);
                onSessionStarted(session, sessionId);
                out.writeNoException();
                break;
            }
            case 4: {
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                // Codes 4, 6 and 9 carry an int error code, which is passed through unchanged.
                int error = in.readInt();
                m0_2.OooO0O0(in);
                onSessionStartFailed(session, error);
                out.writeNoException();
                break;
            }
            case 5: {
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                m0_2.OooO0O0(in);
                onSessionEnding(session);
                out.writeNoException();
                break;
            }
            case 6: {
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                int error = in.readInt();
                m0_2.OooO0O0(in);
                onSessionEnded(session, error);
                out.writeNoException();
                break;
            }
            case 7: {
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                String sessionId = in.readString();
                m0_2.OooO0O0(in);
                onSessionResuming(session, sessionId);
                out.writeNoException();
                break;
            }
            case 8: {
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                // The resume flag is read through m0_2.OooO0o rather than readInt, and its result
                // becomes wasSuspended.
                boolean wasSuspended = m0_2.OooO0o(in);
                m0_2.OooO0O0(in);
                onSessionResumed(session, wasSuspended);
                out.writeNoException();
                break;
            }
            case 9: {
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                int error = in.readInt();
                m0_2.OooO0O0(in);
                onSessionResumeFailed(session, error);
                out.writeNoException();
                break;
            }
            case 10: {
                ObjectWrapper session = ObjectWrapper.ObjectWrapperCreator.asInterface(in.readStrongBinder());
                // Code 10 carries an int suspension reason rather than an error.
                int reason = in.readInt();
                m0_2.OooO0O0(in);
                onSessionSuspended(session, reason);
                out.writeNoException();
                break;
            }
            case 11:
                out.writeNoException();
				// No input is read; the reply is always the same constant.
				out.writeInt(12451000);
                break;
            default:
                // Returns false without touching out.
                return false;
        }
        return true;
    }
}
