/*
 * Decodes a CastDevice from a parcel in the ParcelReader field-header format. Ids 2 through 18
 * fill strings, ints, a WebImage list, a byte array, a boolean and a nested zzz object read with
 * its own CREATOR. Unknown ids are skipped and absent fields keep their initial values. After the
 * end check, all seventeen values go to the constructor.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.zzz;
import com.google.android.gms.common.images.WebImage;
import parcels.ParcelReader;

import java.util.ArrayList;

public final class CastDeviceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzz internalData = null;
        int end = ParcelReader.readObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        ArrayList arrayList = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        byte[] bArr = null;
        String str9 = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        // Unlike the other int fields, this one starts at -1, so a parcel without field 10 yields
        // -1 rather than 0.
        int i4 = -1;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    str5 = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    // Field 7 goes into i3, the sixth constructor argument, while field 9 fills i
                    // and field 13 fills i2; the variable names follow no id order, so check the
                    // constructor call before renaming.
                    i3 = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // Each element is built by WebImage.CREATOR; without field 8 the list stays
                    // null, not empty.
                    arrayList = ParcelReader.readTypedList(parcel, header, WebImage.CREATOR);
                    break;
                case 9:
                    i = ParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    i4 = ParcelReader.readInt(parcel, header);
                    break;
                case 11:
                    str6 = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    str7 = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    i2 = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    str8 = ParcelReader.readString(parcel, header);
                    break;
                case 15:
                    // Stays null when field 15 is absent.
                    bArr = ParcelReader.readByteArray(parcel, header);
                    break;
                case 16:
                    str9 = ParcelReader.readString(parcel, header);
                    break;
                case 17:
                    z = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    // Read with zzz.CREATOR and cast; stays null when field 18 is absent.
                    internalData = (zzz) ParcelReader.readParcelable(parcel, header, zzz.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Example: a parcel whose field 7 holds 3 sets i3 to 3, which reaches the constructor as
        // its sixth argument, right after the five strings from fields 2 to 6.
        return new CastDevice(str, str2, str3, str4, str5, i3, arrayList, i, i4, str6, str7, i2, str8, bArr, str9, z, internalData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CastDevice[i];
    }
}
