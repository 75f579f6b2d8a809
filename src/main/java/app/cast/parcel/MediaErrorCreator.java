/*
 * Decodes a MediaError from a string (id 2), a long (id 3), a nullable Integer (id 4) and a string
 * (id 5). The field 6 string is passed through CastJson.parse before it reaches the constructor.
 * Other ids are skipped, and absent fields keep null or 0.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;
import cast.client.CastJson;
import parcels.ParcelReader;

public final class MediaErrorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = ParcelReader.readObjectHeader(parcel);
        long j = 0;

        String str2 = null;
        // Kept as an Integer, so a parcel without field 4 yields null rather than 0.
        Integer num = null;
        String str3 = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // The nested ifs map id 2 to str2, 3 to j, 4 to num, 5 to str3 and 6 to str; any other
            // id is skipped.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            if (fieldId != 6) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                str = ParcelReader.readString(parcel, header);
                            }
                        } else {
                            str3 = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        num = ParcelReader.readIntegerObject(parcel, header);
                    }
                } else {
                    j = ParcelReader.readLong(parcel, header);
                }
            } else {
                str2 = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Parsing runs only after the whole parcel is read; without field 6, null is what
        // CastJson.parse receives. The arguments follow ids 2, 3, 4 and 5, then the parsed field
        // 6.
        return new MediaError(str2, j, num, str3, CastJson.parse(str));
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaError[i];
    }
}
