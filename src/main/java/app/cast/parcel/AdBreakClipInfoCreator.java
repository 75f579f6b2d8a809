/*
 * Rebuilds an AdBreakClipInfo from a parcel written in the field-tagged safeparcel layout.
 * createFromParcel reads the object header to find where the object ends, then loops over field
 * headers and decodes each one by its id into a local. It passes all twelve values to the
 * AdBreakClipInfo constructor in id order. Fields that never appear keep their defaults, null or
 * 0L.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.VastAdsRequest;

import safeparcel.ParcelReader;

public final class AdBreakClipInfoCreator
    implements Parcelable.Creator {

    public AdBreakClipInfoCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        String field2 = null;
        String field3 = null;
        long field4 = 0L;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        long field11 = 0L;
        String field12 = null;
        VastAdsRequest vastAdsRequest = null;
        // end is the parcel offset where this object stops, and the loop below must not read past
        // it.
        int end = ParcelReader.validateObjectHeader(parcel);
        // Each read advances dataPosition, so the loop ends once every field up to end has been
        // consumed, in whatever order the writer emitted them.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    field2 = ParcelReader.readString(parcel, header);
                    break;

                case 3:
                    field3 = ParcelReader.readString(parcel, header);
                    break;

                case 4:
                    field4 = ParcelReader.readLong(parcel, header);
                    break;

                case 5:
                    field5 = ParcelReader.readString(parcel, header);
                    break;

                case 6:
                    field6 = ParcelReader.readString(parcel, header);
                    break;

                case 7:
                    field7 = ParcelReader.readString(parcel, header);
                    break;

                case 8:
                    field8 = ParcelReader.readString(parcel, header);
                    break;

                case 9:
                    field9 = ParcelReader.readString(parcel, header);
                    break;

                case 10:
                    field10 = ParcelReader.readString(parcel, header);
                    break;

                case 11:
                    field11 = ParcelReader.readLong(parcel, header);
                    break;

                case 12:
                    field12 = ParcelReader.readString(parcel, header);
                    break;

                case 13:
                    // Field 13 is a nested object, decoded with VastAdsRequest's own creator.
                    vastAdsRequest = (VastAdsRequest) ParcelReader.readParcelable(parcel, header, VastAdsRequest.CREATOR);
                    break;

                default:
                    // Ids this reader does not know are skipped by their recorded size, so a
                    // parcel carrying extra fields still decodes.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        ParcelReader.finishObject(parcel, end);
        return new AdBreakClipInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, vastAdsRequest);
    }

    public final Object[] newArray(int size) {
        return new AdBreakClipInfo[size];
    }
}
