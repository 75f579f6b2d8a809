/*
 * Decodes a MediaLiveSeekableRange from two longs (ids 2 and 3) and two booleans (ids 4 and 5) in
 * the ParcelReader field-header format; other ids are skipped, and absent fields stay 0 or false.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaLiveSeekableRange;
import parcels.ParcelReader;

public final class MediaLiveSeekableRangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        long j = 0;
        long j2 = 0;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Example: a header with id 4 fails the first two tests and passes the third, so it
            // fills z; ids above 5 reach skipField.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            z2 = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        z = ParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    j2 = ParcelReader.readLong(parcel, header);
                }
            } else {
                j = ParcelReader.readLong(parcel, header);
            }
        }
        // Confirms the object was consumed exactly to its end before construction.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order 2 to 5.
        return new MediaLiveSeekableRange(j, j2, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaLiveSeekableRange[i];
    }
}
