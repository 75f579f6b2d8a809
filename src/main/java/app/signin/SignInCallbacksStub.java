/*
 * Decodes incoming binder transactions for the ISignInCallbacks descriptor, choosing how to read
 * each one by its transaction code. Only code 8 reaches subclass code: its zak argument is passed
 * to onAccountResult. Each case reads its arguments from the parcel in a fixed order, and that
 * order has to match the order in which the sender wrote them.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import ipc.binder.BinderParcels;
import ipc.binder.ServiceStub;

public abstract class SignInCallbacksStub extends ServiceStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel inParcel, Parcel outParcel, int flags) {
        switch (code) {
            case 3:
                ConnectionResult connectionResult = BinderParcels.readParcelable(inParcel, ConnectionResult.CREATOR);
                zaa authAccountResult = BinderParcels.readParcelable(inParcel, zaa.CREATOR);
                break;
            case 4:
                Status connectionStatus = BinderParcels.readParcelable(inParcel, Status.CREATOR);
                break;
            case 6:
                Status status = BinderParcels.readParcelable(inParcel, Status.CREATOR);
                break;
            case 7:
                Status duplicateStatus = BinderParcels.readParcelable(inParcel, Status.CREATOR);
                GoogleSignInAccount signInAccount = BinderParcels.readParcelable(inParcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                zak result = BinderParcels.readParcelable(inParcel, zak.CREATOR);
                onAccountResult(result);
                break;
            case 9:
                zag authScopesResult = BinderParcels.readParcelable(inParcel, zag.CREATOR);
                break;
            default:
                // For an unrecognized code the method returns false without writing anything to
                // the reply, which reports the transaction as unhandled.
                return false;
        }
        // Each recognized code writes a no-exception header to the reply, and a synchronous caller
        // reads that header before anything else.
        outParcel.writeNoException();
        return true;
    }
}
