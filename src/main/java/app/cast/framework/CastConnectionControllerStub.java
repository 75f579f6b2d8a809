/*
 * Unpacks Binder transactions for the cast connection controller and forwards their arguments to
 * the abstract ICastConnectionController methods. Each of codes 1 to 4 reads its arguments from in
 * in a fixed order and then calls m0_2.OooO0O0(in). It then calls the matching method and writes a
 * no-exception status. Code 5 replies with a fixed integer, and unknown codes return false.
 */
package app.cast.framework;

import android.os.Parcel;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.internal.cast.m0_2;
import com.google.android.gms.internal.cast.u_2;

public abstract class CastConnectionControllerStub extends u_2 implements ICastConnectionController {
	public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }
	
	@Override 
    public final boolean OooOOOO(int code, Parcel in, Parcel out, int flags) {
        switch (code) {
            case 1: {
                // The reads must follow the sender's write order: application id first, then
                // session id; swapping them would swap the arguments.
                String applicationId = in.readString();
                String sessionId = in.readString();
                m0_2.OooO0O0(in);
                connectToReceiver(applicationId, sessionId);
                out.writeNoException();
                break;
            }
            case 2: {
                String applicationId = in.readString();
                // LaunchOptions is rebuilt through m0_2.OooO00o using LaunchOptions.CREATOR, after
                // the application id string has been read.
                LaunchOptions options = (LaunchOptions) m0_2.OooO00o(in, LaunchOptions.CREATOR);
                m0_2.OooO0O0(in);
                launchApplication(applicationId, options);
                out.writeNoException();
                break;
            }
            case 3: {
                String applicationId = in.readString();
                m0_2.OooO0O0(in);
                joinApplication(applicationId);
                out.writeNoException();
                break;
            }
            case 4: {
                // The connection state arrives as a raw int and is passed on unchanged.
                int state = in.readInt();
                m0_2.OooO0O0(in);
                onConnectionStateChanged(state);
                out.writeNoException();
                break;
            }
            case 5:
                out.writeNoException();
				out.writeInt(12451000);
                break;
            default:
                // Unknown codes return false without writing anything to out.
                return false;
        }
        return true;
    }
}
