/*
 * Rebuilds a SessionState from a tagged-field parcel that carries a nested MediaLoadRequestData in
 * field 2 and a custom-data string in field 3. Other ids are skipped. The string is parsed with
 * CastUtils.parseJson only after the loop.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.SessionState;

import cast.client.CastUtils;
import safeparcel.ParcelReader;

public final class SessionStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        MediaLoadRequestData mediaLoadRequestData = null;
        // The end offset is read before the customData default is declared, but still before the
        // loop that uses it.
        int end = ParcelReader.readEndPosition(parcel);
        String customData = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    mediaLoadRequestData = (MediaLoadRequestData) ParcelReader.readParcelable(parcel, header, MediaLoadRequestData.CREATOR);
                    break;
                case 3:
                    customData = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // Parsing happens once, on the last field 3 read, or on null if the field is absent.
        return new SessionState(mediaLoadRequestData, CastUtils.parseJson(customData));
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionState[size];
    }
}
