/*
 * Rebuilds a zax from a Parcel in the same header-delimited layout. It loops over field headers
 * until readHeader's end position: ids 1, 2 and 3 are ints and 4 is a Scope array read with
 * Scope.CREATOR, and unknown ids are skipped. Absent ints stay 0 and absent scopes stay null. The
 * values go to zax in id order.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zax;

import parcel.ParcelReader;

public final class ScopedResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int bodyEndIndex1 = ParcelReader.readHeader(parcel);
        Scope[] scopeArr = null;
        int versionCode = 0;
        int thirdValue = 0;
        int secondValue = 0;

        while (parcel.dataPosition() < bodyEndIndex1) {
            int bodyEndIndex = ParcelReader.readFieldHeader(parcel);
            int cN = ParcelReader.getFieldId(bodyEndIndex);

            if (cN == 1) {
                versionCode = ParcelReader.readInt(parcel, bodyEndIndex);
            } else if (cN == 2) {
                secondValue = ParcelReader.readInt(parcel, bodyEndIndex);
            } else if (cN == 3) {
                thirdValue = ParcelReader.readInt(parcel, bodyEndIndex);
            } else if (cN != 4) {
                ParcelReader.skipUnknownField(parcel, bodyEndIndex);
            } else {
                scopeArr = (Scope[]) ParcelReader.readParcelableArray(parcel, bodyEndIndex, Scope.CREATOR);
            }
        }

        ParcelReader.finishHeader(parcel, bodyEndIndex1);
        return new zax(versionCode, secondValue, thirdValue, scopeArr);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an empty zax array of the requested length.
        return new zax[i];
    }
}
