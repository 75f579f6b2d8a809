/*
 * Decodes a MediaLoadRequestData from a parcel in the ParcelReader field-header format, using ids
 * 2 through 13. These hold nested MediaInfo and MediaQueueData read by their CREATORs, a nullable
 * Boolean, two longs, a double, a long array and five strings. Unknown ids are skipped and absent
 * fields keep null, 0 or 0.0.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import parcels.ParcelReader;

public final class MediaLoadRequestDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        MediaInfo mediaInfo = null;
        MediaQueueData mediaQueueData = null;
        // A Boolean object, so a parcel without field 4 yields null, distinct from false.
        Boolean bool = null;
        long[] jArr = null;
        String str5 = null;
        long j = 0;
        long j2 = 0;
        double d = 0.0d;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    mediaInfo = (MediaInfo) ParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    mediaQueueData = (MediaQueueData) ParcelReader.readParcelable(parcel, header, MediaQueueData.CREATOR);
                    break;
                case 4:
                    bool = ParcelReader.readBooleanObject(parcel, header);
                    break;
                case 5:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    d = ParcelReader.readDouble(parcel, header);
                    break;
                case 7:
                    // Stays null, not empty, when field 7 is absent.
                    jArr = ParcelReader.readLongArray(parcel, header);
                    break;
                case 8:
                    // Ids 8 to 12 fill str5, str4, str3, str2 and str, so the name numbers run
                    // backward as the ids rise.
                    str5 = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    str4 = ParcelReader.readString(parcel, header);
                    break;
                case 10:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 11:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    j2 = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);

        // The strings go in as str5 through str, which is field order 8 to 12. Example: a field 12
        // string lands in str and becomes the eleventh of the twelve arguments, just before the
        // field 13 long.
        return new MediaLoadRequestData(mediaInfo, mediaQueueData, bool, j, d, jArr, str5, str4, str3, str2, str, j2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaLoadRequestData[i];
    }
}
