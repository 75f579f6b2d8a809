/*
 * Rebuilds a zaa object from a Parcel by walking its tagged fields. Field 1 is read as an int
 * version, field 2 as an int session id and field 3 as an Intent. Fields with other ids are
 * skipped, so extra fields from the writer do not break parsing. Fields that never appear keep
 * their defaults of 0, 0 and null.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.signin.internal.zaa;

import parcel.ParcelReader;

public final class AuthAccountResultCreator implements Parcelable.Creator<zaa> {
    @Override
    public final zaa createFromParcel(Parcel parcel) {
        int version = 0;
        int sessionId = 0;
        Intent data = null;
        int header = ParcelReader.readObjectHeader(parcel);
        // The header value serves as the end position of this object's data, so the loop stops at
        // the object's boundary rather than at the end of the parcel.
        while (parcel.dataPosition() < header) {
            int value = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(value)) {
                case 1:
                    version = ParcelReader.readInt(parcel, value);
                    break;
                case 2:
                    sessionId = ParcelReader.readInt(parcel, value);
                    break;
                case 3:
                    data = ParcelReader.readParcelable(parcel, value, Intent.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, value);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, header);
        return new zaa(version, sessionId, data);
    }

    @Override
    public final zaa[] newArray(int size) {
        return new zaa[size];
    }
}
