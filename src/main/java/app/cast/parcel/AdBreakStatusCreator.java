/*
 * Decodes an AdBreakStatus from three longs (ids 2, 3 and 6) and two strings (ids 4 and 5) in the
 * ParcelReader field-header format, skipping unknown ids and leaving absent fields at 0 or null.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import parcels.ParcelReader;

public final class AdBreakStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);

        String str = null;
        String str2 = null;

        long j = 0;
        long j2 = 0;
        long j3 = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {

                case 2:
                    j = ParcelReader.readLong(parcel, header);
                    break;

                case 3:
                    j2 = ParcelReader.readLong(parcel, header);
                    break;

                // Field 4 fills str2 and field 5 fills str, so the variable names run opposite to
                // the ids.
                case 4:
                    str2 = ParcelReader.readString(parcel, header);
                    break;

                case 5:
                    str = ParcelReader.readString(parcel, header);
                    break;

                case 6:
                    j3 = ParcelReader.readLong(parcel, header);
                    break;

                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);

        // Arguments follow id order 2 to 6: j, j2, then str2 (field 4) before str (field 5), then
        // j3.
        return new AdBreakStatus(j, j2, str2, str, j3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakStatus[i];
    }
}
