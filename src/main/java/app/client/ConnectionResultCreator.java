/*
 * Rebuilds a zav from a Parcel in a header-delimited layout. readHeader gives the end position of
 * the object, and the loop reads one field header at a time, dispatching on its id: 1 is the
 * version int, 2 a binder, 3 a ConnectionResult, and 4 and 5 are booleans. Unknown ids are
 * skipped, so extra fields do not break reading. Absent fields keep 0, null or false. The five
 * values then go to zav's constructor in that order.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

import parcel.ParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int bodyEndIndex1 = ParcelReader.readHeader(parcel);
        ConnectionResult connectionResult = null;
        boolean bool = false;
        boolean newValue = false;
        IBinder binder = null;
        int versionCode = 0;

        while (parcel.dataPosition() < bodyEndIndex1) {
            // The field header packs the id and the size; getFieldId extracts the id, and the same
            // header is passed to each reader.
            int bodyEndIndex = ParcelReader.readFieldHeader(parcel);
            int cN = ParcelReader.getFieldId(bodyEndIndex);

            if (cN == 1) {
                versionCode = ParcelReader.readInt(parcel, bodyEndIndex);
            } else if (cN == 2) {
                binder = ParcelReader.readBinder(parcel, bodyEndIndex);
            } else if (cN == 3) {
                connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, bodyEndIndex, ConnectionResult.CREATOR);
            } else if (cN == 4) {
                bool = ParcelReader.readBoolean(parcel, bodyEndIndex);
            } else if (cN != 5) {
                ParcelReader.skipUnknownField(parcel, bodyEndIndex);
            } else {
                newValue = ParcelReader.readBoolean(parcel, bodyEndIndex);
            }
        }

        ParcelReader.finishHeader(parcel, bodyEndIndex1);
        return new zav(versionCode, binder, connectionResult, bool, newValue);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an empty array of the requested length, as Parcel uses for typed arrays.
        return new zav[i];
    }
}
