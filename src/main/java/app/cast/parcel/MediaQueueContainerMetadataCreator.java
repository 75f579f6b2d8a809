/*
 * Rebuilds a MediaQueueContainerMetadata from a tagged-field parcel. It reads ids 2 to 6 in
 * whatever order they appear up to the object's end offset and skips all others. The collected
 * values go to the constructor in id order, field 2 first and field 6 last.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class MediaQueueContainerMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These defaults apply to any field the parcel omits: 0.0 for duration, null for both
        // lists and the title, and 0 for the container type.
        double duration = 0.0d;
        ArrayList images = null;
        ArrayList mediaQueueItems = null;
        String title = null;
        int containerType = 0;
        int end = ParcelReader.readEndPosition(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    containerType = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    title = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    // Field 4's elements are built with MediaMetadata.CREATOR, so this list holds
                    // MediaMetadata objects.
                    mediaQueueItems = ParcelReader.readTypedList(parcel, header, MediaMetadata.CREATOR);
                    break;
                case 5:
                    images = ParcelReader.readTypedList(parcel, header, WebImage.CREATOR);
                    break;
                case 6:
                    duration = ParcelReader.readDouble(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // For example, a parcel with only field 3 set to "A" yields a constructor call with 0,
        // "A", null, null and 0.0.
        return new MediaQueueContainerMetadata(containerType, title, mediaQueueItems, images, duration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaQueueContainerMetadata[size];
    }
}
