/*
 * Rebuilds a MediaTrack from a tagged-field parcel. Ids 2 to 10 fill the id, type, four strings,
 * subtype, a role list and a raw custom-data string; other ids are skipped. After the loop the
 * custom-data string is passed through CastUtils.parseJson, and the parsed value becomes the last
 * constructor argument.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;

import cast.client.CastUtils;
import safeparcel.ParcelReader;

public final class MediaTrackCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Omitted fields keep these defaults: null strings and roles, 0 for both ints, and 0 for
        // the long id.
        ArrayList roles = null;
        long id = 0;
        String contentId = null;
        String contentType = null;
        String name = null;
        String language = null;
        String customDataString = null;
        int subtype = 0;
        int type = 0;
        int end = ParcelReader.readEndPosition(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    // Field 2 is a long, the only 64-bit field in this object.
                    id = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    type = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    contentId = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    contentType = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    language = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    subtype = ParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    // Field 9 is read as a list of strings.
                    roles = ParcelReader.readStringList(parcel, header);
                    break;
                case 10:
                    // Field 10 is kept as text here and parsed only after the loop, so a repeated
                    // field 10 is parsed once, using its last value.
                    customDataString = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // Argument position n carries field id n + 1 up to field 9; for example, subtype from
        // field 8 is the seventh argument. The parsed field 10 comes ninth.
        return new MediaTrack(id, type, contentId, contentType, name, language, subtype, roles, CastUtils.parseJson(customDataString));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
}
