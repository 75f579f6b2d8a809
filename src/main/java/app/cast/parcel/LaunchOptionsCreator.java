/*
 * Rebuilds LaunchOptions from a field-tagged parcel. The reader finds the object's end, decodes
 * fields by id until it reaches that end, and skips unknown ids. It then calls the constructor
 * with the values in id order: boolean 2, string 3, boolean 4, then the nested CredentialsData
 * from 5. Absent fields stay false or null.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.LaunchOptions;

import safeparcel.ParcelReader;

public final class LaunchOptionsCreator
    implements Parcelable.Creator {

    public LaunchOptionsCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        // Locals are declared out of id order; the constructor call below is what fixes the
        // mapping.
        boolean field4 = false;
        String field3 = null;
        CredentialsData credentialsData = null;
        boolean field2 = false;
        int end = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    field2 = ParcelReader.readBoolean(parcel, header);
                    break;

                case 3:
                    field3 = ParcelReader.readString(parcel, header);
                    break;

                case 4:
                    field4 = ParcelReader.readBoolean(parcel, header);
                    break;

                case 5:
                    // The nested object is decoded by CredentialsData's own creator.
                    credentialsData = (CredentialsData) ParcelReader.readParcelable(parcel, header, CredentialsData.CREATOR);
                    break;

                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }

        ParcelReader.finishObject(parcel, end);
        return new LaunchOptions(field2, field3, field4, credentialsData);
    }

    public final Object[] newArray(int size) {
        return new LaunchOptions[size];
    }
}
