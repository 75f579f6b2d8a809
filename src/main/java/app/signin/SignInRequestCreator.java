/*
 * Rebuilds a zai sign-in request from a Parcel. Field 1 is an int version and field 2 a nested zat
 * object, decoded through zat.CREATOR. Unrecognized field ids are skipped, and missing fields
 * default to 0 and null.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

import parcel.ParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator<zai> {
    @Override
    public final zai createFromParcel(Parcel parcel) {
        zat resolveAccountRequest = null;
        int version = 0;
        int header = ParcelReader.readObjectHeader(parcel);
        // Reading continues until the parcel position reaches the end offset taken from the object
        // header, so fields after this object are left untouched.
        while (parcel.dataPosition() < header) {
            int value = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(value)) {
                case 1:
                    version = ParcelReader.readInt(parcel, value);
                    break;
                case 2:
                    resolveAccountRequest = ParcelReader.readParcelable(parcel, value, zat.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, value);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, header);
        return new zai(version, resolveAccountRequest);
    }

    @Override
    public final zai[] newArray(int size) {
        return new zai[size];
    }
}
