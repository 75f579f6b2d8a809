/*
 * Rebuilds a CastMediaOptions from a parcel by walking its tagged fields. ParcelReader reads the
 * outer header to get the offset where the object ends, then each field header yields an id that
 * picks which reader fills which local. Fields absent from the parcel keep their defaults of null
 * or false, and the loop ends once the read position reaches the end offset.
 */
package cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import app.cast.parcel.ParcelReader;

public final class CastMediaOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reading stops at this offset, so fields may arrive in any order and the switch still
        // places each one.
        int end = ParcelReader.readHeader(parcel);
        String mediaIntentReceiverClassName = null;
        String expandedControllerActivityClassName = null;
        IBinder imagePicker = null;
        NotificationOptions notificationOptions = null;
        boolean isWebSessionStoppedOnDisconnect = false;
        boolean isRecoverable = false;
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            // Each case ends with continue, so control goes straight back to the position check
            // and the next field header.
            switch(ParcelReader.getFieldId(header)) {
                case 2: {
                    mediaIntentReceiverClassName = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 3: {
                    expandedControllerActivityClassName = ParcelReader.readString(parcel, header);
                    continue;
                }
                case 4: {
                    imagePicker = ParcelReader.readBinder(parcel, header);
                    continue;
                }
                case 5: {
                    notificationOptions = (NotificationOptions) ParcelReader.readParcelable(parcel, header, NotificationOptions.CREATOR);
                    continue;
                }
                case 6: {
                    isWebSessionStoppedOnDisconnect = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 7: {
                    isRecoverable = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                // Ids 2 to 7 are read; any other id, including 0 and 1, goes to skipUnknownField
                // so the loop can move past it.
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                }
            }
        }

        // Reached only after the loop has consumed fields up to end.
        ParcelReader.finishHeader(parcel, end);
        return new CastMediaOptions(
                mediaIntentReceiverClassName,
                expandedControllerActivityClassName,
                imagePicker,
                notificationOptions,
                isWebSessionStoppedOnDisconnect,
                isRecoverable
        );
    }

    /**
     * Returns an array of the requested length with every slot null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new CastMediaOptions[size];
    }
}
