/*
 * Rebuilds a MediaMetadata from a tagged-field parcel. Field 2 gives a WebImage list, field 3 a
 * Bundle and field 4 an int; any other id is skipped. The values are collected in one pass up to
 * the end offset and passed to the constructor in id order.
 */
package app.cast.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class MediaMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList images = null;
        Bundle bundle = null;
        // Absent fields keep these defaults, so an object with no fields yields null images, a
        // null bundle and type 0.
        int metadataType = 0;
        int end = ParcelReader.readEndPosition(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    images = ParcelReader.readTypedList(parcel, header, WebImage.CREATOR);
                    break;
                case 3:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 4:
                    metadataType = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        return new MediaMetadata(images, bundle, metadataType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaMetadata[size];
    }
}
