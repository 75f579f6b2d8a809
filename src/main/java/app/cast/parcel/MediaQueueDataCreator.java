/*
 * Rebuilds a MediaQueueData from a tagged-field parcel. Ten field ids, 2 to 11, each fill one
 * local. Nested values are decoded by other creators: field 6 as a single
 * MediaQueueContainerMetadata and field 8 as a list built with MediaQueueItem.CREATOR. Unknown ids
 * are skipped, and the result is built only after the whole object up to its end offset has been
 * read.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class MediaQueueDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean shuffle = false;
        // This is the first read from the parcel, before any header, because it fixes the bound
        // the loop checks.
        int end = ParcelReader.readEndPosition(parcel);
        // id is a long from field 10 and shuffle a boolean from field 11. When absent they stay 0
        // and false.
        long id = 0;
        String queueId = null;
        String queueName = null;
        String repeatMode = null;
        MediaQueueContainerMetadata containerMetadata = null;
        ArrayList items = null;
        int priority = 0;
        int startIndex = 0;
        int startItemId = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    queueId = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    queueName = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    priority = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    repeatMode = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    // Field 6 is one nested object, cast to MediaQueueContainerMetadata; if the
                    // parcel omits it, the constructor receives null.
                    containerMetadata = (MediaQueueContainerMetadata) ParcelReader.readParcelable(parcel, header, MediaQueueContainerMetadata.CREATOR);
                    break;
                case 7:
                    startIndex = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // Field 8 is a list; a later field 8 in the same object replaces this list
                    // rather than adding to it.
                    items = ParcelReader.readTypedList(parcel, header, MediaQueueItem.CREATOR);
                    break;
                case 9:
                    startItemId = ParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    id = ParcelReader.readLong(parcel, header);
                    break;
                case 11:
                    shuffle = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // Argument position n carries field id n + 1; for example, startIndex from field 7 is the
        // sixth argument and shuffle from field 11 the last.
        return new MediaQueueData(queueId, queueName, priority, repeatMode, containerMetadata, startIndex, items, startItemId, id, shuffle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaQueueData[size];
    }
}
