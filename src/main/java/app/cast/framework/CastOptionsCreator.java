/*
 * Rebuilds a CastOptions from a Parcel in the safe-parcel field format. createFromParcel reads the
 * object header to find where this object's data ends, then reads field headers one at a time and
 * dispatches on each field id to the matching reader. Fields missing from the parcel keep their
 * defaults: null for the string, the lists and the nested options, false for booleans, 0 for the
 * int and 0.0 for the double. The collected values are passed to the CastOptions constructor in
 * ascending field-id order, from 2 to 16.
 */
package app.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class CastOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // The array has length i and every slot is null.
        return new CastOptions[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        boolean z8 = false;
        boolean z = false;
        ArrayList arrayList = null;
        LaunchOptions launchOptions = null;
        CastMediaOptions castMediaOptions = null;
        ArrayList arrayList2 = null;
        double d = 0.0d;
        boolean z2 = false;
        boolean z3 = false;
        int i2 = 0;
        boolean z4 = false;
        boolean z5 = false;
        boolean z6 = false;
        boolean z7 = false;
        // The returned value is the position where this object ends, and the loop stops there even
        // if the parcel holds more data after it.
        int readHeader = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < readHeader) {
            int readFieldHeader = ParcelReader.readFieldHeader(parcel);
            // Ids map as follows: 2 is the string, 3 and 13 are the two string lists, 5 is
            // LaunchOptions, 7 is CastMediaOptions, 9 is the double, 15 is the int, and the
            // remaining ids are booleans. For example, a field with id 16 sets z8, which is passed
            // as the last constructor argument.
            switch (ParcelReader.getFieldId(readFieldHeader)) {
                case 2:
                    str = ParcelReader.readString(parcel, readFieldHeader);
                    break;
                case 3:
                    arrayList = ParcelReader.readStringList(parcel, readFieldHeader);
                    break;
                case 4:
                    z = ParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                case 5:
                    launchOptions = (LaunchOptions) ParcelReader.readParcelable(parcel, readFieldHeader, LaunchOptions.CREATOR);
                    break;
                case 6:
                    z2 = ParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                case 7:
                    castMediaOptions = (CastMediaOptions) ParcelReader.readParcelable(parcel, readFieldHeader, CastMediaOptions.CREATOR);
                    break;
                case 8:
                    z3 = ParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                case 9:
                    d = ParcelReader.readDouble(parcel, readFieldHeader);
                    break;
                case 10:
                    z4 = ParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                case 11:
                    z5 = ParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                case 12:
                    z6 = ParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                case 13:
                    arrayList2 = ParcelReader.readStringList(parcel, readFieldHeader);
                    break;
                case 14:
                    z7 = ParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                case 15:
                    i2 = ParcelReader.readInt(parcel, readFieldHeader);
                    break;
                case 16:
                    z8 = ParcelReader.readBoolean(parcel, readFieldHeader);
                    break;
                default:
                    // An unknown id is skipped instead of rejected, so the loop moves past it and
                    // the known fields are still decoded.
                    ParcelReader.skipUnknownField(parcel, readFieldHeader);
                    break;
            }
        }
        // Runs once after all fields are read, using the end position from readHeader.
        ParcelReader.ensureHeaderEnd(parcel, readHeader);
        return new CastOptions(str, arrayList, z, launchOptions, z2, castMediaOptions, z3, d, z4, z5, z6, arrayList2, z7, i2, z8);
    }
}
