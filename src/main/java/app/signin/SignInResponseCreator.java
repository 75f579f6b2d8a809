/*
 * Rebuilds a zak sign-in response from a Parcel. Field 1 is an int version, field 2 a
 * ConnectionResult and field 3 a nested zav, each parcelable decoded by its own CREATOR. Other
 * field ids are skipped. The resulting zak is the value that SignInCallbacksStub passes to
 * onAccountResult for transaction code 8.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import parcel.ParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator<zak> {
    @Override
    public final zak createFromParcel(Parcel parcel) {
        ConnectionResult connectionResult = null;
        zav resolveAccountResponse = null;
        int version = 0;
        int header = ParcelReader.readObjectHeader(parcel);
        // If field 2 or field 3 is absent, that value stays null and zak is built with it, so the
        // caller has to handle a null connection result or a null account response.
        while (parcel.dataPosition() < header) {
            int value = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(value)) {
                case 1:
                    version = ParcelReader.readInt(parcel, value);
                    break;
                case 2:
                    connectionResult = ParcelReader.readParcelable(parcel, value, ConnectionResult.CREATOR);
                    break;
                case 3:
                    resolveAccountResponse = ParcelReader.readParcelable(parcel, value, zav.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, value);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, header);
        return new zak(version, connectionResult, resolveAccountResponse);
    }

    @Override
    public final zak[] newArray(int size) {
        return new zak[size];
    }
}
