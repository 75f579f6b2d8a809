/*
 * Rebuilds a TextTrackStyle from a tagged-field parcel holding up to twelve fields, ids 2 to 13.
 * Field 2 is a float, fields 10 and 13 are strings, and all the rest are ints. Unknown ids are
 * skipped. The values go to the constructor in id order once the loop has reached the end offset.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;

import safeparcel.ParcelReader;

public final class TextTrackStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end offset is the first read from the parcel, ahead of any header the loop reads.
        int end = ParcelReader.readEndPosition(parcel);
        int fontGenericFamily = 0;
        int windowColor = 0;
        int edgeColor = 0;
        int foregroundColor = 0;
        String fontFamily = null;
        int fontStyle = 0;
        String customData = null;
        int windowType = 0;
        int backgroundColor = 0;
        // fontScale stays 0.0f when field 2 is absent, and every int field likewise stays 0.
        float fontScale = 0.0f;
        int edgeType = 0;
        int windowRoundedCornerRadius = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    fontScale = ParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    foregroundColor = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    backgroundColor = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    edgeColor = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    edgeType = ParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    windowColor = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    windowType = ParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    windowRoundedCornerRadius = ParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    fontFamily = ParcelReader.readString(parcel, header);
                    break;
                case 11:
                    fontGenericFamily = ParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    fontStyle = ParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    // Unlike the media track and session state creators, field 13 is passed to the
                    // constructor as a raw string, with no parsing.
                    customData = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // Argument position n carries field id n + 1; for example, windowRoundedCornerRadius from
        // field 9 is the eighth argument and customData from field 13 the last.
        return new TextTrackStyle(fontScale, foregroundColor, backgroundColor, edgeColor, edgeType, windowColor, windowType, windowRoundedCornerRadius, fontFamily, fontGenericFamily, fontStyle, customData);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the requested length with every slot null; a negative size throws
        // NegativeArraySizeException.
        return new TextTrackStyle[size];
    }
}
