/*
 * Rebuilds a MediaQueueItem from a tagged-field parcel. Ids 2 to 9 fill the media object, the item
 * id, the autoplay flag, three doubles, a long array and a string. Other ids are skipped. Values
 * are collected until the end offset and passed to the constructor in id order.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import safeparcel.ParcelReader;

public final class MediaQueueItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults for omitted fields: null for the array, string and media; 0.0 for each double;
        // false for autoplay; 0 for the item id.
        long[] longArray = null;
        double playbackDuration = 0.0d;
        double startTime = 0.0d;
        boolean autoplay = false;
        int end = ParcelReader.readEndPosition(parcel);
        int itemId = 0;
        double preloadTime = 0.0d;
        String customData = null;
        MediaInfo media = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    // Field 2 is a nested MediaInfo decoded through MediaInfo.CREATOR and cast.
                    media = (MediaInfo) ParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    itemId = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    autoplay = ParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    startTime = ParcelReader.readDouble(parcel, header);
                    break;
                case 6:
                    playbackDuration = ParcelReader.readDouble(parcel, header);
                    break;
                case 7:
                    preloadTime = ParcelReader.readDouble(parcel, header);
                    break;
                case 8:
                    // Field 8 is read as a long array; if absent the constructor receives null,
                    // not an empty array.
                    longArray = ParcelReader.readLongArray(parcel, header);
                    break;
                case 9:
                    customData = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // For example, a parcel holding only field 3 = 5 and field 4 = true yields a call with
        // null, 5, true, 0.0, 0.0, 0.0, null and null.
        return new MediaQueueItem(media, itemId, autoplay, startTime, playbackDuration, preloadTime, longArray, customData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaQueueItem[size];
    }
}
