/*
 * Decodes a zzav from two zzat values, each read by zzat.CREATOR, from fields 2 and 3 of a parcel
 * in the ParcelReader field-header format. Other ids are skipped, and either value stays null if
 * its field is absent.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;
import com.google.android.gms.cast.zzav;
import parcels.ParcelReader;

public final class Vector3PairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        zzat first = null;
        zzat second = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Id 2 fills first and id 3 fills second; anything else goes to skipField.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    second = (zzat) ParcelReader.readParcelable(parcel, header, zzat.CREATOR);
                }
            } else {
                first = (zzat) ParcelReader.readParcelable(parcel, header, zzat.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Field 2 is passed before field 3.
        return new zzav(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzav[i];
    }
}
