/*
 * Rebuilds a zzbu from a field-tagged parcel, reading only integer field 2 and skipping every
 * other id. When field 2 is absent, the value passed to the zzbu constructor is 0.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzbu;

import safeparcel.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {

    public StatusCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        int overallValidationBlock = ParcelReader.validateObjectHeader(parcel);
        int statusCode = 0;
        while (parcel.dataPosition() < overallValidationBlock) {
            int fieldHeader = ParcelReader.readHeader(parcel);
            // The default branch is listed first, but switch matching is by value, so field 2
            // still reaches its own case.
            switch (ParcelReader.getFieldId(fieldHeader)) {
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;

                case 2:
                    statusCode = ParcelReader.readInt(parcel, fieldHeader);
                    break;
            }
        }
        ParcelReader.finishObject(parcel, overallValidationBlock);
        return new zzbu(statusCode);
    }

    public final Object[] newArray(int size) {
        return new zzbu[size];
    }
}
