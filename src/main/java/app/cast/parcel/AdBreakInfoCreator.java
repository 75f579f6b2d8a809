/*
 * Rebuilds an AdBreakInfo from a parcel in the ParcelReader field-header format: the object header
 * gives the end position, and each field header carries an id that picks the reader for that
 * field. Unknown ids are skipped, and fields missing from the parcel keep their zero, false or
 * null defaults.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;
import parcels.ParcelReader;

public final class AdBreakInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String[] strArr = null;
        int end = ParcelReader.readObjectHeader(parcel);
        long j = 0;
        long j2 = 0;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        // Fields may arrive in any order; a repeated id overwrites the earlier value, so the last
        // one wins.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    j2 = ParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    strArr = ParcelReader.readStringArray(parcel, header);
                    break;
                case 7:
                    z2 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    z3 = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Ids with no case, including 1, are stepped over so the next header lines up.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Confirms reading stopped exactly at the object's end before any object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from the ids: the field 3 string goes second and the field 4
        // long goes third.
        return new AdBreakInfo(j, str, j2, z, strArr, z2, z3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakInfo[i];
    }
}
