/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a field-tagged parcel: fields 1 and 2 are
 * ints (version, type), field 3 a Bundle, and unknown ids are skipped, so absent fields stay 0 or
 * null.
 */
package util.builder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import ipc.parcel.ParcelReader;

/**
 * Creator for GoogleSignInOptionsExtensionParcelable.
 */
public final class ExtensionParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int version = 0;
        int type = 0;
        Bundle bundle = null;
        // Reads tagged fields until the position reaches the end recorded by readObjectEnd; field
        // order does not matter and a repeated id keeps its last value.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    type = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkAtEnd(parcel, end);
        return new GoogleSignInOptionsExtensionParcelable(version, type, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is typed to the concrete class for Parcelable array reads.
        return new GoogleSignInOptionsExtensionParcelable[i];
    }
}
