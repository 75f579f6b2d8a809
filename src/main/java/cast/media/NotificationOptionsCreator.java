/*
 * Rebuilds a NotificationOptions from a parcel in the same tagged-field form as
 * CastMediaOptionsCreator: the outer header gives an end offset, and each field header's id
 * chooses the reader and the local it fills. Ids 2 to 5 carry a typed list, an int array, a long
 * and a string; ids 6 to 32 are plain ints; id 33 is a binder and ids 34 and 35 are booleans.
 * Every local starts at zero, false or null, so a field missing from the parcel reaches the
 * constructor with that default.
 */
package cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.ArrayList;

import app.cast.parcel.ParcelReader;

public final class NotificationOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reading stops at this offset; the switch does not depend on field order, so the parcel
        // may store fields in any sequence.
        int end = ParcelReader.readHeader(parcel);
        // Each intFieldN receives field id N, for N from 6 to 32, and keeps 0 if that id never
        // appears.
        int intField6 = 0;
        int intField7 = 0;
        int intField8 = 0;
        int intField9 = 0;
        int intField10 = 0;
        int intField11 = 0;
        int intField12 = 0;
        int intField13 = 0;
        int intField14 = 0;
        int intField15 = 0;
        int intField16 = 0;
        int intField17 = 0;
        int intField18 = 0;
        int intField19 = 0;
        int intField20 = 0;
        int intField21 = 0;
        int intField22 = 0;
        int intField23 = 0;
        int intField24 = 0;
        int intField25 = 0;
        int intField26 = 0;
        int intField27 = 0;
        int intField28 = 0;
        int intField29 = 0;
        int intField30 = 0;
        int intField31 = 0;
        int intField32 = 0;
        // Set by ids 34 and 35 respectively; both stay false when absent.
        boolean showLiveStreamTimeFlag = false;
        boolean isAllowFlag = false;
        // These stay null when ids 2, 3, 5 or 33 are absent, and are passed to the constructor as
        // null.
        ArrayList actionList = null;
        int[] compactViewIndices = null;
        String notificationActionsFlagsExt = null;
        IBinder imagePickerBinder = null;
        // Id 4 is the only field read with readLong; absent, it stays 0L.
        long notificationActionsFlags = 0L;
        // An id that appears twice overwrites the earlier value, since each case simply assigns.
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            // Cases end with break, which leaves only the switch; the while test then checks the
            // position again.
            switch(ParcelReader.getFieldId(header)) {
                case 2: {
                    actionList = ParcelReader.readTypedList(parcel, header);
                    break;
                }
                case 3: {
                    // A missing id 3 leaves this null rather than an empty array.
                    compactViewIndices = ParcelReader.readIntArray(parcel, header);
                    break;
                }
                case 4: {
                    notificationActionsFlags = ParcelReader.readLong(parcel, header);
                    break;
                }
                case 5: {
                    notificationActionsFlagsExt = ParcelReader.readString(parcel, header);
                    break;
                }
                // Ids 6 through 32 all use readInt and map one-to-one onto intField6 to
                // intField32, so adding an int field means a new case and a new local with the
                // matching number.
                case 6: {
                    intField6 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 7: {
                    intField7 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 8: {
                    intField8 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 9: {
                    intField9 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 10: {
                    intField10 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 11: {
                    intField11 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 12: {
                    intField12 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 13: {
                    intField13 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 14: {
                    intField14 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 15: {
                    intField15 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 16: {
                    intField16 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 17: {
                    intField17 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 18: {
                    intField18 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 19: {
                    intField19 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 20: {
                    intField20 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 21: {
                    intField21 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 22: {
                    intField22 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 23: {
                    intField23 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 24: {
                    intField24 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 25: {
                    intField25 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 26: {
                    intField26 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 27: {
                    intField27 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 28: {
                    intField28 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 29: {
                    intField29 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 30: {
                    intField30 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 31: {
                    intField31 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 32: {
                    intField32 = ParcelReader.readInt(parcel, header);
                    break;
                }
                // The binder from id 33 is passed on as read, without being wrapped in any
                // interface here.
                case 33: {
                    imagePickerBinder = ParcelReader.readBinder(parcel, header);
                    break;
                }
                case 34: {
                    showLiveStreamTimeFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 35: {
                    isAllowFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                // Any id outside 2 to 35, including 0 and 1, goes to skipUnknownField so decoding
                // continues past it.
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Reached once the position is no longer below end.
        ParcelReader.finishHeader(parcel, end);
        // Arguments follow field id order exactly, 2 through 35, so a new field must be placed at
        // its id's position in this call.
        return new NotificationOptions(
                actionList,
                compactViewIndices,
                notificationActionsFlags,
                notificationActionsFlagsExt,
                intField6,
                intField7,
                intField8,
                intField9,
                intField10,
                intField11,
                intField12,
                intField13,
                intField14,
                intField15,
                intField16,
                intField17,
                intField18,
                intField19,
                intField20,
                intField21,
                intField22,
                intField23,
                intField24,
                intField25,
                intField26,
                intField27,
                intField28,
                intField29,
                intField30,
                intField31,
                intField32,
                imagePickerBinder,
                showLiveStreamTimeFlag,
                isAllowFlag);
    }

    /**
     * Returns an array of the requested length with every slot null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new NotificationOptions[size];
    }
}
