/*
 * Rebuilds a zag object from a Parcel. Field 1 is a list of strings (the scopes) and field 2 a
 * single string, and any other field id is skipped. A field that never appears leaves its value
 * null, and zag is built with that null.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class AuthScopesCreator implements Parcelable.Creator<zag> {
    @Override
    public final zag createFromParcel(Parcel parcel) {
        ArrayList<String> scopes = null;
        String playServicesVersionName = null;
        int header = ParcelReader.readObjectHeader(parcel);
        // Fields may arrive in any order because each one is dispatched by its id. A repeated id
        // overwrites the earlier value.
        while (parcel.dataPosition() < header) {
            int value = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(value)) {
                case 1:
                    scopes = ParcelReader.readStringList(parcel, value);
                    break;
                case 2:
                    playServicesVersionName = ParcelReader.readString(parcel, value);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, value);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, header);
        return new zag(scopes, playServicesVersionName);
    }

    @Override
    public final zag[] newArray(int size) {
        return new zag[size];
    }
}
