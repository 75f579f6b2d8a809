/*
 * Rebuilds an ApplicationMetadata from a parcel laid out as a length-bounded run of tagged fields.
 * createFromParcel reads the object's end offset first. It then reads one header at a time and
 * uses its field id to choose which local to fill, skipping ids it does not handle. After the loop
 * it passes the eight collected values to the ApplicationMetadata constructor. newArray supplies
 * typed arrays when Parcel reads arrays of this type.
 */
package app.cast.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class ApplicationMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every local starts as null, so any field missing from the parcel reaches the constructor
        // as null. If an id appears twice, the later read overwrites the earlier one.
        String applicationId = null;
        String name = null;
        ArrayList images = null;
        ArrayList namespaces = null;
        String senderAppIdentifier = null;
        Uri senderAppLaunchUrl = null;
        String extraInfo = null;
        String extraDetails = null;
        int end = ParcelReader.readEndPosition(parcel);
        // The loop ends only once dataPosition reaches end, so every branch, including the skip,
        // has to consume its field's bytes.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    applicationId = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    // Field 4 is built element by element with WebImage.CREATOR, so the list holds
                    // WebImage objects.
                    images = ParcelReader.readTypedList(parcel, header, WebImage.CREATOR);
                    break;
                case 5:
                    namespaces = ParcelReader.readStringList(parcel, header);
                    break;
                case 6:
                    senderAppIdentifier = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    senderAppLaunchUrl = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 8:
                    extraInfo = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    extraDetails = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Ids outside 2 to 9, id 1 included, are skipped, so a parcel with extra
                    // fields still decodes.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // Argument position n carries field id n + 1; for example, field 2 is the first argument
        // and field 9 the eighth.
        return new ApplicationMetadata(applicationId, name, images, namespaces, senderAppIdentifier, senderAppLaunchUrl, extraInfo, extraDetails);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApplicationMetadata[size];
    }
}
