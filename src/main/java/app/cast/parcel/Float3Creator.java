/*
 * Reads three floats from fields 2, 3 and 4 of a parcel in the ParcelReader field-header format
 * and wraps them in a zzat in that order; absent fields stay 0.0f and other ids are skipped.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;
import parcels.ParcelReader;

public final class Float3Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // The nested ifs act as a switch: id 2 fills f, id 3 fills f2, id 4 fills f3, and any
            // other id falls through to skipField.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        f3 = ParcelReader.readFloat(parcel, header);
                    }
                } else {
                    f2 = ParcelReader.readFloat(parcel, header);
                }
            } else {
                f = ParcelReader.readFloat(parcel, header);
            }
        }
        // Confirms the object was consumed exactly to its end before the zzat is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new zzat(f, f2, f3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzat[i];
    }
}
