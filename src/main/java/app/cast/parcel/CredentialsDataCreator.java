/*
 * Rebuilds a CredentialsData from a field-tagged parcel. It finds the object's end from the
 * header, reads string fields 1 and 2 in whatever order they appear, and skips any other ids. Both
 * values go to the constructor, with null for a field that is absent.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CredentialsData;

import safeparcel.ParcelReader;

public final class CredentialsDataCreator
    implements Parcelable.Creator {

    public CredentialsDataCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        String field1 = null;
        String field2 = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        // The loop stops once the reads have advanced dataPosition to end.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    field1 = ParcelReader.readString(parcel, header);
                    break;

                case 2:
                    field2 = ParcelReader.readString(parcel, header);
                    break;

                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        ParcelReader.finishObject(parcel, end);
        return new CredentialsData(field1, field2);
    }

    public final Object[] newArray(int size) {
        return new CredentialsData[size];
    }
}
