/*
 * Decodes a MediaInfo from a parcel in the ParcelReader field-header format, covering ids 2
 * through 18. These hold strings, an int and longs; MediaMetadata, TextTrackStyle and
 * VastAdsRequest objects read by their CREATORs; and typed lists of MediaTrack, AdBreakInfo and
 * AdBreakClipInfo. Unknown ids are skipped and absent fields stay null or zero. After the end
 * check, all seventeen values go to the constructor in id order.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.VastAdsRequest;
import parcels.ParcelReader;

import java.util.ArrayList;

public final class MediaInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        TextTrackStyle textTrackStyle = null;
        String str = null;
        ArrayList<AdBreakInfo> arrayList2 = null;
        String str2 = null;
        VastAdsRequest vastAdsRequest = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        long j = 0;
        long j2 = 0;
        // The declarations before this call only set defaults and consume nothing, so their
        // position relative to it does not matter.
        int end = ParcelReader.readObjectHeader(parcel);
        int i = 0;
        // Initialize adBreakClips as null
        ArrayList<AdBreakClipInfo> adBreakClips = null;
        String contentUrl = null;
        String contentType = null;
        MediaMetadata mediaMetadata = null;

        // Fields may come in any order; a repeated id replaces the earlier value.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    contentUrl = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    i = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    contentType = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    // Decoded by MediaMetadata.CREATOR; stays null when field 5 is absent.
                    mediaMetadata = (MediaMetadata) ParcelReader.readParcelable(parcel, header, MediaMetadata.CREATOR);
                    break;
                case 6:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    // Raw list of MediaTrack elements; without field 7 it stays null, not empty.
                    arrayList = ParcelReader.readTypedList(parcel, header, MediaTrack.CREATOR);
                    break;
                case 8:
                    textTrackStyle = (TextTrackStyle) ParcelReader.readParcelable(parcel, header, TextTrackStyle.CREATOR);
                    break;
                case 9:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 10:
                    // Ids 10 and 11 are separate lists: AdBreakInfo elements here and
                    // AdBreakClipInfo elements in the next case.
                    arrayList2 = ParcelReader.readTypedList(parcel, header, AdBreakInfo.CREATOR);
                    break;
                case 11:
                    adBreakClips = ParcelReader.readTypedList(parcel, header, AdBreakClipInfo.CREATOR);
                    break;
                case 12:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    vastAdsRequest = (VastAdsRequest) ParcelReader.readParcelable(parcel, header, VastAdsRequest.CREATOR);
                    break;
                case 14:
                    j2 = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 16:
                    str4 = ParcelReader.readString(parcel, header);
                    break;
                case 17:
                    str5 = ParcelReader.readString(parcel, header);
                    break;
                case 18:
                    str6 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // An unknown field still has to be stepped over so the next header read starts
                    // at the right position.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel holding only fields 2 and 3 yields a MediaInfo with that URL and int,
        // 0 for both longs and null for every other argument.
        return new MediaInfo(contentUrl, i, contentType, mediaMetadata, j, arrayList,
                textTrackStyle, str, arrayList2, adBreakClips, str2, vastAdsRequest,
                j2, str3, str4, str5, str6);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaInfo[i];
    }
}
