/*
 * Rebuilds a MediaStatus from a tagged-field parcel holding up to twenty-one fields, ids 2 to 22.
 * It reads the end offset, then loops over headers, filling one local per known id and skipping
 * the rest. Five fields are nested objects and one is a list, each decoded through the matching
 * CREATOR. Only after the loop reaches end is the constructor called with all twenty-one values.
 */
package app.cast.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class MediaStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each local is a default for a field the parcel may omit: null for objects, arrays, lists
        // and strings; 0 or 0.0 for numbers; false for the two booleans.
        long[] longArray = null;
        double playbackRate = 0.0d;
        MediaQueueData queueData = null;
        int playerState = 0;
        boolean muted = false;
        int repeatMode = 0;
        String customData = null;
        ArrayList queueItems = null;
        boolean liveMediaSeekableRangeHasChanged = false;
        MediaLiveSeekableRange liveSeekableRange = null;
        VideoInfo videoInfo = null;
        AdBreakStatus breakStatuses = null;
        long streamPosition = 0;
        long currentItemId = 0;
        long mediaSessionId = 0;
        double volume = 0.0d;
        int queueIndex = 0;
        int loadingItemId = 0;
        MediaInfo mediaInfo = null;
        int liveMediaSeekableRangeHasChangedFrom = 0;
        int extraState = 0;
        // The end offset is read after the defaults are set but before the loop, which compares
        // dataPosition against it on each pass.
        int end = ParcelReader.readEndPosition(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    mediaInfo = (MediaInfo) ParcelReader.readParcelable(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    mediaSessionId = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    // Field 4 is an int held in liveMediaSeekableRangeHasChangedFrom. Field 18 is
                    // a separate boolean held in liveMediaSeekableRangeHasChanged.
                    liveMediaSeekableRangeHasChangedFrom = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    playbackRate = ParcelReader.readDouble(parcel, header);
                    break;
                case 6:
                    queueIndex = ParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    loadingItemId = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    currentItemId = ParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    streamPosition = ParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    volume = ParcelReader.readDouble(parcel, header);
                    break;
                case 11:
                    muted = ParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    // Field 12 is read as a long array and stays null when absent.
                    longArray = ParcelReader.readLongArray(parcel, header);
                    break;
                case 13:
                    repeatMode = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    playerState = ParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    customData = ParcelReader.readString(parcel, header);
                    break;
                case 16:
                    extraState = ParcelReader.readInt(parcel, header);
                    break;
                case 17:
                    // Field 17 is a list whose elements are built with MediaQueueItem.CREATOR;
                    // field 22 carries a whole MediaQueueData alongside it.
                    queueItems = ParcelReader.readTypedList(parcel, header, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    liveMediaSeekableRangeHasChanged = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    // Field 19 is read as a single AdBreakStatus, not a list.
                    breakStatuses = (AdBreakStatus) ParcelReader.readParcelable(parcel, header, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    videoInfo = (VideoInfo) ParcelReader.readParcelable(parcel, header, VideoInfo.CREATOR);
                    break;
                case 21:
                    liveSeekableRange = (MediaLiveSeekableRange) ParcelReader.readParcelable(parcel, header, MediaLiveSeekableRange.CREATOR);
                    break;
                case 22:
                    queueData = (MediaQueueData) ParcelReader.readParcelable(parcel, header, MediaQueueData.CREATOR);
                    break;
                default:
                    // Any id outside 2 to 22 is skipped, so the loop still reaches end when the
                    // parcel carries fields not handled here.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        // Argument position n carries field id n + 1; for example, playerState from field 14 is
        // the thirteenth argument and queueData from field 22 the twenty-first.
        return new MediaStatus(mediaInfo, mediaSessionId, liveMediaSeekableRangeHasChangedFrom, playbackRate, queueIndex, loadingItemId, currentItemId, streamPosition, volume, muted, longArray, repeatMode, playerState, customData, extraState, queueItems, liveMediaSeekableRangeHasChanged, breakStatuses, videoInfo, liveSeekableRange, queueData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaStatus[size];
    }
}
