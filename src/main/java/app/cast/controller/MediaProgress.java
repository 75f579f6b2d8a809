package app.cast.controller;

import android.text.format.DateUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import cast.media.e_2;

import java.text.DateFormat;
import java.util.Date;

/** Helper for Cast framework's media progress. */
public final class MediaProgress {

    /**
     * Every getter reads this field once into a local. When it is null or its OooOOo0() check
     * fails, the getter returns its neutral value: 0, 1, null or false.
     */
    public e_2 mediaClient;

    public static MediaProgress newInstance() {
        return new MediaProgress();
    }

    /**
     * Formats a duration in milliseconds as a play time string, e.g., "01:23" to represent 1 min
     * and 23 seconds. Negative durations get a leading "-".
     */
    public static final String formatDuration(long milliseconds) {
        // Division truncates toward zero. For example, -83_500 ms gives "-" +
        // formatElapsedTime(83), which is "-01:23", and -999 ms gives "-00:00".
        String sign = (milliseconds >= 0) ? "" : "-";
        return sign + DateUtils.formatElapsedTime(Math.abs(milliseconds) / 1000);
    }

    /**
     * Returns the end of the current section in milliseconds (section start plus section duration
     * from the metadata), or {@code null} if not available.
     */
    public final Long getEffectiveDuration() {
        // The result is an absolute end time, not a length. For example, a section start of 60_000
        // plus a SECTION_DURATION of 30_000 gives 90_000. It is null unless OooOOoo() holds and
        // both metadata values are present.
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null || !remoteMediaClient.OooOOo0()) {
            return null;
        }
        if (remoteMediaClient.OooOOoo()) {
            MediaMetadata metadata = getMetadata();
            if (metadata != null && metadata.OooooO0("com.google.android.gms.cast.metadata.SECTION_DURATION")) {
                Long mediaStartTime = getMediaStartTime();
                if (mediaStartTime != null) {
                    return mediaStartTime + metadata.OoooooO("com.google.android.gms.cast.metadata.SECTION_DURATION");
                }
            }
        }
        return null;
    }

    /** Returns the current progress in milliseconds, relative to the stream start. */
    public final int getPlaybackPosition() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null || !remoteMediaClient.OooOOo0()) {
            return 0;
        }
        // This check comes before any arithmetic, so getStreamStart() and getDuration() are not
        // consulted in this state.
        if (!remoteMediaClient.OooOOoo() && remoteMediaClient.OooOo00()) {
            // No progress is reported in this state.
            return 0;
        }
        // Positions are relative to getStreamStart(). For example, 125_000 - 100_000 gives 25_000.
        // When oo000o() holds, the value is first pulled into the live range. For a range of
        // 5_000..20_000 that gives 20_000. It is then clamped to [0, getDuration()].
        long currentMs = remoteMediaClient.OooO0oO() - getStreamStart();
        if (remoteMediaClient.oo000o()) {
            int minValue = getLiveProgressStart();
            int maxValue = getLiveProgressEnd();
            currentMs = Math.min(Math.max((int) currentMs, minValue), maxValue);
        }
        return Math.min(Math.max((int) currentMs, 0), getDuration());
    }

    /** Returns the duration for the current media in the Cast session. */
    public final int getDuration() {
        e_2 remoteMediaClient = mediaClient;
        // Every branch keeps the result at 1 or more, so callers never see a zero or negative
        // duration.
        long durationMs = 1;
        if (remoteMediaClient == null || !remoteMediaClient.OooOOo0()) {
            return (int) durationMs;
        }
        // Fallback order is section end, then live end, then OooO0oO(), each taken only when the
        // one before is null. getDuration never calls the live progress getters or
        // getPlaybackPosition, which call it back.
        if (remoteMediaClient.OooOOoo()) {
            Long streamDurationMs = getEffectiveDuration();
            if (streamDurationMs != null) {
                durationMs = streamDurationMs;
            } else {
                Long liveEnd = getLiveEnd();
                if (liveEnd != null) {
                    durationMs = liveEnd;
                } else {
                    durationMs = Math.max(remoteMediaClient.OooO0oO(), 1);
                }
            }
        } else {
            if (remoteMediaClient.OooOo00()) {
                MediaQueueItem currentItem = remoteMediaClient.OooOO0();
                if (currentItem != null) {
                    MediaInfo mediaInfo = currentItem.OooooOo();
                    if (mediaInfo != null) {
                        durationMs = Math.max(mediaInfo.o00Oo0(), 1);
                    }
                }
            } else {
                durationMs = Math.max(remoteMediaClient.OooOOOo(), 1);
            }
        }
        // Subtracting the stream start puts the duration on the same origin as
        // getPlaybackPosition. For example, 90_000 - 60_000 gives 30_000.
        return Math.max((int) (durationMs - getStreamStart()), 1);
    }

    /** Returns the end of the live progress range. */
    public final int getLiveProgressEnd() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null
                || !remoteMediaClient.OooOOo0()
                || !remoteMediaClient.OooOOoo()
        ) {
            // Without the OooOOoo() state, the whole duration counts as the live range. Without
            // oo000o(), the range end is 0.
            return getDuration();
        }
        if (!remoteMediaClient.oo000o()) {
            return 0;
        }
        // Relative to the stream start and clamped. For example, a live end of 150_000 minus a
        // start of 100_000 gives 50_000, capped at getDuration().
        long liveProgressEndMs = (Long) k0.j_2.OooO0oO(getLiveEnd()) - getStreamStart();
        return Math.min(Math.max((int) liveProgressEndMs, 0), getDuration());
    }

    /** Returns the start of the live progress range. */
    public final int getLiveProgressStart() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null
                || !remoteMediaClient.OooOOo0()
                || !remoteMediaClient.OooOOoo()
                || !remoteMediaClient.oo000o()
        ) {
            return 0;
        }
        // The same conversion as getLiveProgressEnd, applied to the live window start. It is
        // clamped into [0, getDuration()].
        long liveProgressStartMs = (Long) k0.j_2.OooO0oO(getLiveStart()) - getStreamStart();
        return Math.min(Math.max((int) liveProgressStartMs, 0), getDuration());
    }

    /** Returns the start of the stream in milliseconds, or 0 if the stream is not live. */
    public final long getStreamStart() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null
                || !remoteMediaClient.OooOOo0()
                || !remoteMediaClient.OooOOoo()
        ) {
            return 0;
        }
        // Precedence: the metadata section start, then the live window start, then OooO0oO() as
        // the last resort.
        Long mediaStart = getMediaStartTime();
        if (mediaStart != null) {
            return mediaStart;
        }
        Long liveStart = getLiveStart();
        if (liveStart != null) {
            return liveStart;
        }
        // Neither a section start from the metadata nor a live range start is available,
        // so fall back to the client's current position.
        return remoteMediaClient.OooO0oO();
    }

    /** Returns the end of the live sliding window in milliseconds, or {@code null}. */
    public final Long getLiveEnd() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null
                || !remoteMediaClient.OooOOo0()
                || !remoteMediaClient.OooOOoo()
                || !remoteMediaClient.oo000o()
        ) {
            return null;
        }
        // Both values must be non-null. The returned end comes from OooO0o0(), not from the status
        // object.
        MediaStatus status = remoteMediaClient.OooOOO0();
        if (status != null && status.Ooooooo() != null) {
            return remoteMediaClient.OooO0o0();
        } else {
            return null;
        }
    }

    /** Returns the start of the live sliding window in milliseconds, or {@code null}. */
    public final Long getLiveStart() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null
                || !remoteMediaClient.OooOOo0()
                || !remoteMediaClient.OooOOoo()
                || !remoteMediaClient.oo000o()
        ) {
            return null;
        }
        // The same guard as getLiveEnd. The start comes from OooO0o().
        MediaStatus status = remoteMediaClient.OooOOO0();
        if (status != null && status.Ooooooo() != null) {
            return remoteMediaClient.OooO0o();
        } else {
            return null;
        }
    }

    /**
     * Returns the section start time from the metadata of a live stream, or {@code null} if it is
     * missing, or if neither a section duration is set nor the stream is seekable.
     */
    public final Long getMediaStartTime() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null
                || !remoteMediaClient.OooOOo0()
                || !remoteMediaClient.OooOOoo()
        ) {
            return null;
        }
        // Null unless info and metadata both exist and SECTION_START_TIME_IN_MEDIA is set.
        MediaInfo info = remoteMediaClient.OooOO0O();
        MediaMetadata metadata = getMetadata();
        if (info == null || metadata == null) {
            return null;
        }
        if (!metadata.OooooO0("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA")) {
            return null;
        }
        if (metadata.OooooO0("com.google.android.gms.cast.metadata.SECTION_DURATION") || remoteMediaClient.oo000o()) {
            // The start time is only used together with a section duration or a seekable stream.
            return metadata.OoooooO("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA");
        }
        return null;
    }

    /**
     * Returns the absolute time reference of the live media, used to show clock times, or
     * {@code null} if it is unknown (-1).
     */
    public final Long getMediaDuration() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null
                || !remoteMediaClient.OooOOo0()
                || !remoteMediaClient.OooOOoo()
        ) {
            return null;
        }
        MediaInfo info = remoteMediaClient.OooOO0O();
        // The value -1 is mapped to null, so callers need only a null check.
        if (info == null || info.o00O0O() == -1L) {
            return null;
        }
        return info.o00O0O();
    }

    /** Returns the time as text for the current media session. */
    public final String getTimeText(long currentMs) {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null || !remoteMediaClient.OooOOo0()) {
            return null;
        }
        // Value 1 means elapsed time and 2 means clock time. The switch subtracts 1, so case 1 is
        // the clock branch.
        int displayStatus = 1;
        e_2 mediaClient = this.mediaClient;
        if (mediaClient != null
                && mediaClient.OooOOo0()
                && mediaClient.OooOOoo()
                && getMediaDuration() != null
        ) {
            displayStatus = 2;
        }
        switch (displayStatus - 1) {
            case 1:
                // Show the clock time for media with an absolute time reference.
                long videoStartMs = (Long) k0.j_2.OooO0oO(getMediaDuration()) + currentMs;
                // Uses the default locale and time zone.
                return DateFormat.getTimeInstance().format(new Date(videoStartMs));
            case 0:
            default:
                // Otherwise show the position as elapsed time.
                if (remoteMediaClient.OooOOoo() && getMediaStartTime() == null) {
                    return formatDuration(currentMs);
                } else {
                    return formatDuration(currentMs - getStreamStart());
                }
        }
    }

    /** Returns whether the given position is within 10 seconds of the end of the live range. */
    public final boolean isNearLiveEdge(long currentMs) {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null
                || !remoteMediaClient.OooOOo0()
        ) {
            return false;
        }
        if (!remoteMediaClient.oo000o()) {
            return false;
        }
        // currentMs is absolute, but getLiveProgressEnd() is relative, so the stream start is
        // added back. For example, 100_000 + 50_000 - 145_000 gives 5_000, which is near. Negative
        // differences also count as near.
        long differenceToEndMs = getStreamStart() + getLiveProgressEnd() - currentMs;
        // This means that the user is pretty close to the live edge, within 10 seconds.
        return differenceToEndMs < 10_000;
    }

    /** Returns whether the current media session is at live edge or not. */
    public final boolean isAtLiveEdge() {
        // Converts the relative position back to an absolute one, because isNearLiveEdge expects
        // absolute times.
        long currentMs = getPlaybackPosition() + getStreamStart();
        return isNearLiveEdge(currentMs);
    }

    /** Returns the current metadata for the media session. */
    public final MediaMetadata getMetadata() {
        e_2 remoteMediaClient = mediaClient;
        if (remoteMediaClient == null || !remoteMediaClient.OooOOo0()) {
            return null;
        }
        MediaInfo info = remoteMediaClient.OooOO0O();
        if (info == null) {
            return null;
        }
        return info.ooOO();
    }
}
