/*
 * Wraps a media message channel in a main-thread client that reads cached playback state, sends
 * media commands and drives progress callbacks. Getters read through mediaChannel, and most of
 * them hold a shared lock while they do. Command methods first check hasSession; without a session
 * they return a failure that is already complete, with status code 17. Otherwise they wrap the
 * work in a request object and pass it to runRequest. attachSession swaps the channel and resets
 * cached state, and reconnectChannel registers for incoming messages and asks for a fresh status.
 * Progress listeners are grouped into one ProgressTimer per interval, and the static
 * updateProgressWatchers starts or stops these timers as the session becomes active or inactive.
 */
package cast.media;

import android.os.Handler;
import android.os.Looper;

import app.cast.parcel.CastApi;
import app.cast.parcel.CastChannelApi;
import app.cast.parcel.MessageInfo;
import app.client.Preconditions;
import cast.client.CastLogger;
import cast.client.MessageQueue;
import cast.client.NotConnectedException;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.m1_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.Tasks;

/**
 * reconnectChannel registers an instance as the message listener for its namespace, and every
 * incoming message goes straight to mediaChannel.
 */
public class RemoteMediaClient implements CastApi.MessageListener {
    public static final CastLogger LOGGER = new CastLogger("RemoteMediaClient");
    public static final String TAG = MessageQueue.TAG;
    /**
     * Holds the cached media status and info that the getters read. It is assigned once in the
     * constructor and reset by attachSession when an old channel is detached.
     */
    public final MessageQueue mediaChannel;
    /**
     * The attached session channel. A null value means no session, which hasSession checks before
     * commands are sent, and attachSession is the method here that changes it.
     */
    public CastChannelApi channel;
    public final MediaQueue queue;
    /**
     * Replaced on each createSessionState call and completed before that call returns, so tasks
     * from earlier calls are left as they were.
     */
    public TaskCompletionSource sessionStateBuilder;
    /**
     * Copy-on-write lists: code that iterates them sees a snapshot, so adds or removes made during
     * a callback do not disturb the loop.
     */
    public final List queueListeners = new CopyOnWriteArrayList();
    public final List listeners = new CopyOnWriteArrayList();
    /**
     * Maps each progress listener to the ProgressTimer it joined. addProgressListener refuses a
     * listener already present, so a listener belongs to at most one timer.
     */
    public final Map listenerToWatcher = new ConcurrentHashMap();
    /**
     * Maps an update interval, the durationMs given to addProgressListener, to its ProgressTimer.
     * removeProgressListener drops an entry once its timer has no listeners left.
     */
    public final Map watchersByInterval = new ConcurrentHashMap();
    /**
     * Guards reads of mediaChannel state and is also handed out by getLock. Java monitors are
     * reentrant, so a getter that calls getMediaStatus inside its own synchronized block does not
     * block itself.
     */
    public final Object lock = new Object();
    /**
     * Bound to the main looper. attachSession removes all of its pending callbacks and messages
     * when a session is detached.
     */
    public final Handler handler = new m1_2(Looper.getMainLooper());
    /**
     * Registered on mediaChannel by the constructor. attachSession hands it the current channel,
     * or null on detach.
     */
    public final StatusCallback statusCallback;

    /**
     * statusCallback is built first because it must exist before being registered on the channel.
     * The queue is created last, after both callbacks are in place.
     */
    public RemoteMediaClient(MessageQueue mediaChannel) {
        this.statusCallback = new StatusCallback(this);
        this.mediaChannel = (MessageQueue) Preconditions.checkNotNull(mediaChannel);
        mediaChannel.setChannelCallback(new ChannelCallback(this, null));
        mediaChannel.addStatusCallback(statusCallback);
        this.queue = new MediaQueue(this, 20, 20);
    }

    /**
     * Returns 0 when no status is cached; otherwise returns the status's Oooooo0() value.
     */
    public int getPlayerState() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus status = getMediaStatus();
            return status != null ? status.Oooooo0() : 0;
        }
    }

    /**
     * The device and namespace are ignored, and the raw message text is passed to
     * mediaChannel.handleMessage.
     */
    @Override
    public void onMessageReceived(CastDevice device, String namespace, String message) {
        mediaChannel.handleMessage(message);
    }

    /**
     * A null listener is ignored. The list does not check for duplicates, so adding the same
     * listener twice stores it twice.
     */
    public void addQueueListener(QueueListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            queueListeners.add(listener);
        }

    }

    /**
     * Returns false for a null listener or for one already registered at any interval. Example:
     * adding A and B with 1000 puts both in one timer, and adding C with 500 creates a second
     * timer. A timer starts here only if a media session is active now; otherwise it stays stopped
     * until updateProgressWatchers starts it.
     */
    public boolean addProgressListener(ProgressListener listener, long durationMs) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener == null || listenerToWatcher.containsKey(listener)) {
            return false;
        }
        ProgressTimer watcher = (ProgressTimer) watchersByInterval.get(durationMs);
        // one watcher per update interval
        if (watcher == null) {
            watcher = new ProgressTimer(this, durationMs);
            watchersByInterval.put(durationMs, watcher);
        }
        watcher.addListener(listener);
        // Recorded after the timer holds the listener, so that removeProgressListener can find
        // which timer to detach it from.
        listenerToWatcher.put(listener, watcher);
        if (isMediaSessionActive()) {
            watcher.start();
        }
        return true;

    }

    public long getApproximateStreamPosition() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getApproximateStreamPosition();
        }
    }

    /**
     * Both range bounds come from mediaChannel's cached state, and no request is sent to read
     * them.
     */
    public long getLiveSeekableRangeStart() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getLiveSeekableRangeStart();
        }

    }

    public long getLiveSeekableRangeEnd() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getLiveSeekableRangeEnd();
        }

    }

    public long getStreamDuration() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getStreamDuration();
        }

    }

    /**
     * Looks up an item via o00ooo using the status's OooooOO() value, and returns null when no
     * status is cached.
     */
    public MediaQueueItem getCurrentItem() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        if (status != null) {
            return status.o00ooo(status.OooooOO());
        }
        return null;
    }

    /**
     * Same lookup as getCurrentItem, but keyed by o0OoOo0(), the value that hasActiveItem tests
     * for nonzero.
     */
    public MediaQueueItem getNextItem() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        if (status != null) {
            return status.o00ooo(status.o0OoOo0());
        }
        return null;
    }

    public MediaInfo getMediaInfo() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getMediaInfo();
        }
    }

    public MediaQueue getMediaQueue() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return queue;
        }

    }

    /**
     * Returns the channel namespace. attachSession and reconnectChannel use this value as the key
     * for message callbacks.
     */
    public String getSessionId() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return mediaChannel.getNamespace();
    }

    public MediaStatus getMediaStatus() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getMediaStatus();
        }
    }

    /**
     * Unlike getPlayerState, this reads o00Oo0() and falls back to PLAYER_STATE_IDLE when no
     * status is cached. The is* checks compare the same o00Oo0() value.
     */
    public int getPlayerStateOrIdle() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus status = getMediaStatus();
            return status != null ? status.o00Oo0() : MediaStatus.PLAYER_STATE_IDLE;
        }
    }

    public long getStreamPosition() {
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            return mediaChannel.getStreamPosition();
        }
    }

    public boolean isBuffering() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        return status != null && status.o00Oo0() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    /**
     * True if any of the five checks holds. A status whose o00Oo0() is none of buffering, loading,
     * playing or paused still counts as active when hasActiveItem is true.
     */
    public boolean isMediaSessionActive() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return isBuffering() || isLoading() || isPlaying() || isPaused() || hasActiveItem();
    }

    /**
     * False when no media info is cached; otherwise true only when o00Ooo() equals
     * STREAM_TYPE_LIVE.
     */
    public boolean isLiveStream() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaInfo mediaInfo = getMediaInfo();
        return mediaInfo != null && mediaInfo.o00Ooo() == MediaInfo.STREAM_TYPE_LIVE;
    }

    /**
     * Without a session, this returns a completed failure with status 17 and sends nothing. Most
     * command methods below open with the same guard.
     */
    public PendingResult load(MediaLoadRequestData mediaLoadRequestData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new LoadRequest(this, mediaLoadRequestData));
        return result;

    }

    /**
     * Returns false when no status is cached. Otherwise it is paused when o00Oo0() is
     * PLAYER_STATE_PAUSED, or, for a live stream, when getPlayerState returns 2.
     */
    public boolean isPaused() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus == null) {
            return false;
        }
        if (mediaStatus.o00Oo0() == MediaStatus.PLAYER_STATE_PAUSED) {
            return true;
        } else if (isLiveStream() && getPlayerState() == 2) {
            return true;
        } else return false;
    }

    /**
     * Nonzero o0OoOo0() counts as an active item, and getNextItem looks up the item by that same
     * value.
     */
    public boolean hasActiveItem() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && mediaStatus.o0OoOo0() != 0;
    }

    public boolean isPlaying() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && mediaStatus.o00Oo0() == MediaStatus.PLAYER_STATE_PLAYING;

    }

    public boolean isPlayingAd() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        return status != null && status.o0OO00O();

    }

    /**
     * Sends a MediaController request carrying the custom data. The no-argument overload below
     * passes null.
     */
    public PendingResult requestStatus(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new MediaController(this, customData));
        return result;

    }

    public PendingResult requestStatus() {
        return requestStatus(null);
    }

    public PendingResult requestQueueItems() {
        return requestQueueItems(null);
    }

    /**
     * The items, start index and custom data go into QueueLoadRequest unchanged, and nothing here
     * validates them.
     */
    public PendingResult queueLoadItems(MediaQueueItem[] items, int startIndex, JSONObject json) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new QueueLoadRequest(this, items, startIndex, json));
        return result;

    }

    public PendingResult requestQueueItems(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new QueueItemsRequest(this, customData));
        return result;

    }

    public PendingResult queueUpdateItem(int itemId, long position, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new QueueUpdateItemRequest(this, itemId, position, customData));
        return result;

    }

    public PendingResult queueInsertItems(MediaQueueItem[] mediaQueueItemArr, int beforeItemId, int repeatMode, long position, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new QueueInsertRequest(this, mediaQueueItemArr, beforeItemId, repeatMode, position, customData));
        return result;

    }

    /**
     * Builds a MessageInfo and routes it through sendRequest, which performs the main-thread and
     * session checks, so this method needs none of its own.
     */
    public PendingResult seek(long positionMs, int resumeState, JSONObject customData) {
        MessageInfo.Builder builder = new MessageInfo.Builder();
        builder.setPosition(positionMs);
        builder.setResumeState(resumeState);
        builder.setCustomData(customData);
        return sendRequest(builder.build());
    }

    public PendingResult queueRemoveItems(int[] itemIds, int repeatMode, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new QueueUpdateRequest(this, itemIds, repeatMode, customData));
        return result;
    }

    public PendingResult pause(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new PlayRequest(this, customData));
        return result;

    }


    public PendingResult play(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new MediaLoadRequest(this, customData));
        return result;

    }

    public PendingResult setActiveTracks(int[] trackIds, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new SetTracksRequest(this, trackIds, customData));
        return result;

    }

    public PendingResult queueJumpToItem(int itemId, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new SeekRequest(this, itemId, customData));
        return result;

    }

    public void addListener(MediaClientCallback listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * An unknown listener is ignored. When a timer loses its last listener, it is removed from the
     * interval map and stopped, so a later add at that interval builds a new timer.
     */
    public void removeProgressListener(ProgressListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ProgressTimer watcher = (ProgressTimer) listenerToWatcher.remove(listener);
        if (watcher == null) {
            return;
        }
        watcher.removeListener(listener);
        if (!watcher.hasListeners()) {
            watchersByInterval.remove(watcher.getInterval());
            watcher.stop();
        }
    }

    public void removeQueueListener(QueueListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            queueListeners.remove(listener);
        }
    }

    /**
     * Runs a SimpleActionRequest. reconnectChannel calls this right after registering for
     * messages.
     */
    public PendingResult refreshStatus() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new SimpleActionRequest(this));
        return result;
    }

    /**
     * Seeks with resume state 0 and no custom data.
     */
    public PendingResult seek(long position) {
        return seek(position, 0, null);
    }

    public PendingResult stop() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new ActionRequest(this));
        return result;

    }

    public PendingResult setActiveTrackIds(long[] activeTrackIds) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new SetActiveTracksRequest(this, activeTrackIds));
        return result;

    }

    /**
     * Shared entry point for commands built as a MessageInfo, such as seek. Any request failure
     * other than an IllegalArgumentException ends up in the returned result, via runRequest.
     */
    public PendingResult sendRequest(MessageInfo messagecastRequest) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new SendRequest(this, messagecastRequest));
        return result;

    }

    public PendingResult setPlaybackRate(double playbackRate, JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new PlaybackRateRequest(this, playbackRate, customData));
        return result;

    }

    /**
     * Same as skipAd(JSONObject) called with null custom data.
     */
    public PendingResult skipAd() {
        return skipAd(null);
    }

    /**
     * Chooses by getPlayerStateOrIdle. Playing or buffering runs requestStatus(), while every
     * other state, idle included, runs requestQueueItems(). Neither PendingResult is kept.
     */
    public void togglePlayback() {
        Preconditions.checkMainThread("Must be called from the main thread.");

        int playerState = getPlayerStateOrIdle();
        switch (playerState) {
            case MediaStatus.PLAYER_STATE_PLAYING:
            case MediaStatus.PLAYER_STATE_BUFFERING:
                requestStatus();
                break;
            default:
                requestQueueItems();
                break;
        }
    }

    public void removeListener(MediaClientCallback listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Has no main-thread check of its own, but each check it calls has one. It returns 0 without
     * media info or an active session. Otherwise the first match wins, in this order: buffering
     * gives 6, playing 3, paused 2. With only an active item, the result is 6 if the next item has
     * a non-null OooooOo(), else 0.
     */
    public final int getPlaybackState() {
        MediaInfo mediaInfo = getMediaInfo();
        if (mediaInfo == null || !isMediaSessionActive()) {
            return 0;
        }
        int playerState = 0;
        if (isBuffering()) {
            playerState = 6;
        } else if (isPlaying()) {
            playerState = 3;
        } else if (isPaused()) {
            playerState = 2;
        } else if (hasActiveItem()) {
            MediaQueueItem nextItem = getNextItem();
            playerState = nextItem != null && nextItem.OooooOo() != null
                    ? 6
                    : 0;
        }
        return playerState;
    }

    /**
     * Runs QueueNextRequest with its flag set to true, behind the usual session guard.
     */
    public final PendingResult queueNext() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new QueueNextRequest(this, true));
        return result;
    }

    public final PendingResult queueRemoveItemsById(int[] itemIds) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        PendingResult result = runRequest(new QueueRemoveByIdRequest(this, true, itemIds));
        return result;

    }

    /**
     * Completes immediately from cached data, so no request goes to the receiver. It fails with
     * NotConnectedException when there is no session, or when the media info or status is missing.
     * Otherwise the load data combines the info, the approximate position and four values read
     * from the status.
     */
    public final Task createSessionState(JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return Tasks.forException(new NotConnectedException());
        }
        sessionStateBuilder = new TaskCompletionSource();
        LOGGER.debug("create SessionState with cached mediaInfo and mediaStatus");
        MediaInfo mediaInfo = getMediaInfo();
        MediaStatus mediaStatus = getMediaStatus();
        SessionState sessionState = null;
        if (mediaInfo != null && mediaStatus != null) {
            MediaLoadRequestData.Builder requestBuilder = new MediaLoadRequestData.Builder();
            requestBuilder.OooO0o0(mediaInfo);
            requestBuilder.OooO0OO(getApproximateStreamPosition());
            requestBuilder.OooO0oO(mediaStatus.o00o0O());
            requestBuilder.OooO0o(mediaStatus.o00O0O());
            requestBuilder.OooO0O0(mediaStatus.Ooooo00());
            requestBuilder.OooO0Oo(mediaStatus.OooooOo());
            MediaLoadRequestData mediaLoadRequestData = requestBuilder.OooO00o();
            SessionState.Builder stateBuilder = new SessionState.Builder();
            stateBuilder.OooO0O0(mediaLoadRequestData);
            sessionState = stateBuilder.OooO00o();
        }
        if (sessionState != null) {
            sessionStateBuilder.setResult(sessionState);
        } else {
            sessionStateBuilder.setException(new NotConnectedException());
        }
        return sessionStateBuilder.getTask();
    }

    public PendingResult skipAd(final JSONObject customData) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (!hasSession()) {
            return createFailedResult(17, null);
        }
        return runRequest(new SkipAdRequest(this, customData));
    }

    /**
     * A null state, or one without load data, does nothing. Otherwise the load data is replayed
     * through load; without a session, load returns only a failure result, which is dropped here.
     */
    public final void resumeSessionState(SessionState sessionState) {
        if (sessionState == null) {
            return;
        }
        MediaLoadRequestData data = sessionState.Ooooo00();
        if (data!= null) {
            LOGGER.debug("resume SessionState");
            load(data);
        }
    }

    /**
     * Does nothing when the same channel is passed again. Passing null detaches the current
     * session and leaves none attached.
     */
    public final void attachSession(CastChannelApi channel) {
        if (this.channel != channel) {
            if (this.channel != null) {
                // getSessionId is called before the field changes, so the message callbacks are
                // removed from the old channel. Cached media state and the queue are cleared
                // before the switch.
                mediaChannel.reset();
                queue.reset();
                this.channel.removeMessageReceivedCallbacks(getSessionId());
                statusCallback.setChannel(null);
                handler.removeCallbacksAndMessages(null);
            }
            // No message callbacks are registered on the new channel here; reconnectChannel does
            // that.
            this.channel = channel;
            if (this.channel != null) {
                statusCallback.setChannel((CastChannelApi) channel);
            }
        }
    }

    /**
     * Each of the five activity checks is false without a cached status, so an active session
     * guarantees that the null check passes. Command bit 64 allows the skip outright. With repeat
     * off, the index from Oooooo must be below oo000o() minus one: with oo000o() of 5, index 3
     * passes and index 4 fails. Any other repeat mode allows the skip.
     */
    public final boolean canSkipForward() {
        if (!isMediaSessionActive()) {
            return false;
        }
        MediaStatus status = (MediaStatus) Preconditions.checkNotNull(getMediaStatus());
        if (status.o0OOO0o(64L)) {
            return true;
        }
        if (status.o00oO0O() == MediaStatus.REPEAT_MODE_REPEAT_OFF) {
            Integer currentItemIndex = status.Oooooo(status.OooooOO());
            return currentItemIndex != null && currentItemIndex < status.oo000o() - 1;
        }
        return true;
    }

    /**
     * Mirrors canSkipForward, but uses command bit 128. With repeat off, the index must be greater
     * than 0, so the first item or a null index returns false.
     */
    public final boolean canSkipBackward() {
        if (!isMediaSessionActive()) {
            return false;
        }
        MediaStatus status = (MediaStatus) Preconditions.checkNotNull(getMediaStatus());
        if (status.o0OOO0o(128L)) {
            return true;
        }
        if (status.o00oO0O() == MediaStatus.REPEAT_MODE_REPEAT_OFF) {
            Integer itemIdIndex = status.Oooooo(status.OooooOO());
            return itemIdIndex != null && itemIdIndex > 0;
        }
        return true;
    }

    public final boolean hasSession() {
        return channel != null;
    }

    /**
     * Copies the set before iterating, so listeners changing the set during callbacks do not
     * affect this loop. Position and duration are re-read for each listener. With only an active
     * item, listeners receive 0 and the next item's o00Oo0(). They receive nothing if that item or
     * its info is null.
     */
    public final void dispatchProgress(Set listeners) {
        Set listenersRead = new HashSet(listeners);
        if (isPlaying() || isPaused() || isBuffering() || isLoading()) {
            for (ProgressListener listener : (Set<ProgressListener>) listenersRead) {
                listener.onProgressUpdated(getStreamPosition(), getStreamDuration());
            }
        } else if (hasActiveItem()) {
            MediaQueueItem nextItem = getNextItem();
            if (nextItem != null) {
                MediaInfo nextInfo = nextItem.OooooOo();
                if (nextInfo != null) {
                    for (ProgressListener listener : (Set<ProgressListener>) listenersRead) {
                        listener.onProgressUpdated(0L, nextInfo.o00Oo0());
                    }
                }
            }
        } else {
            for (ProgressListener listener : (Set<ProgressListener>) listenersRead) {
                listener.onProgressUpdated(0L, 0L);
            }
        }
    }

    public final boolean isLoading() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && mediaStatus.o00Oo0() == MediaStatus.PLAYER_STATE_LOADING;
    }

    /**
     * A stream that is not live always counts as seekable. A live stream needs a cached status
     * that allows COMMAND_SEEK and has a non-null Ooooooo().
     */
    public final boolean isSeekable() {

        Preconditions.checkMainThread("Must be called from the main thread.");
        if (isLiveStream()) {
            MediaStatus status = getMediaStatus();
            if (status == null) {
                return false;
            }
            boolean seekableControl = status.o0OOO0o(MediaStatus.COMMAND_SEEK);
            return seekableControl && status.Ooooooo() != null;
        }
        return true;
    }

    /**
     * Reads channel once into a local, so the null check and both calls use the same object.
     * Without a session, it does nothing.
     */
    public final void reconnectChannel() {
        CastChannelApi currentChannel = channel;
        if (currentChannel == null) {
            return;
        }
        currentChannel.setMessageReceivedCallbacks(getSessionId(), this);
        refreshStatus();

    }

    /**
     * Syncs each timer with session activity, starting or stopping it as needed. A running timer
     * then gets an immediate dispatch only when buffering, loading, paused or with an active item;
     * playing alone does not trigger this dispatch.
     */
    public static void updateProgressWatchers(RemoteMediaClient client) {
        for (ProgressTimer watcher :
                (Collection<ProgressTimer>) client.watchersByInterval.values()) {
            if (client.isMediaSessionActive() && !watcher.isStarted()) {
                watcher.start();
            } else if (!client.isMediaSessionActive() && watcher.isStarted()) {
                watcher.stop();
            }
            if (watcher.isStarted() && (client.isBuffering() || client.isLoading() || client.isPaused() || client.hasActiveItem())) {
                client.dispatchProgress(ProgressTimer.getListeners(watcher));
            }

        }
    }

    /**
     * Thin static entry point to dispatchProgress for the given client and listener set.
     */
    public static void notifyProgressListeners(RemoteMediaClient client, Set listeners) {
        client.dispatchProgress(listeners);
    }

    /**
     * An IllegalArgumentException propagates to the caller. Any other Throwable from dispatch
     * becomes a StatusResult with status 2100 set on the same request, which is then returned as
     * usual.
     */
    public static final MediaPendingRequest runRequest(MediaPendingRequest pendingRequest) {
        try {
            pendingRequest.dispatch();
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Throwable e) {
            Status status = new Status(2100);
            pendingRequest.setResult(new StatusResult(pendingRequest, status));
        }
        return pendingRequest;
    }

    /**
     * Returns a FailedPendingResult whose result is already set, built from the given code and
     * message.
     */
    public static PendingResult createFailedResult(int statusCode, String statusMessage) {
        FailedPendingResult result = new FailedPendingResult();
        Status status = new Status(statusCode, statusMessage);
        result.setResult(new FailedPendingCallback(result, status));
        return result;
    }

    public static PendingCallback getResultCallback(RemoteMediaClient client) {
        return null;
    }

    /**
     * These accessors return the client's own list, channel, handler and lock objects, so callers
     * share them rather than receive copies.
     */
    public static List getQueueListeners(RemoteMediaClient client) {
        return client.queueListeners;
    }

    public static MessageQueue getMediaChannel(RemoteMediaClient client) {
        return client.mediaChannel;
    }

    public static Handler getHandler(RemoteMediaClient client) {
        return client.handler;
    }

    public static Object getLock(RemoteMediaClient client) {
        return client.lock;
    }

    public static CastLogger getLogger() {
        return LOGGER;
    }

    /**
     * Implemented by callers and registered through addQueueListener; getQueueListeners exposes
     * the registered list.
     */
    public interface QueueListener {

        /**
         * Called when queue items are loaded.
         */
        void onQueueLoaded();

        /**
         * Called when the queue is cleared.
         */
        void onQueueCleared();

        /**
         * Called when queue items are updated.
         */
        void onItemsUpdated();

        /**
         * Called when queue items are added.
         */
        void onItemsAdded();

        /**
         * Called when queue items are removed.
         */
        void onItemsRemoved();

        /**
         * Called when queue items are reordered.
         */
        void onItemsReordered();
    }

    /**
     * Fed by dispatchProgress. When only an active item exists, progress is 0 and the duration is
     * taken from the next item's media info.
     */
    public interface ProgressListener {

        /**
         * Called with the playback position and the duration, in milliseconds. Both are
         * {@code 0} when nothing is playing.
         *
         * @param progressMs The position of playback, in milliseconds.
         * @param durationMs the duration, in milliseconds.
         */
        void onProgressUpdated(long progressMs, long durationMs);
    }

    /**
     * Only onStatusUpdated must be implemented, and every other callback defaults to doing
     * nothing. Instances are added through addListener.
     */
    public abstract static class MediaClientCallback {

        /**
         * Called whenever the media status changes.
         */
        public abstract void onStatusUpdated();

        /**
         * Called whenever the media metadata changes.
         */
        public void onMetadataUpdated() {
        }

        /**
         * Called whenever the queue metadata changes.
         */
        public void onQueueStatusUpdated() {
        }

        /**
         * Called whenever the pre-load status changes.
         */
        public void onPreloadStatusUpdated() {
        }

        /**
         * Called whenever the ad breaks status changes.
         */
        public void onAdBreakStatusUpdated() {
        }

        /**
         * Called when a send request to remote device is called.
         */
        public void onSendingRemoteMediaRequest() {
        }

        /**
         * Called when a media error occurs.
         */
        public void onMediaError(@androidx.annotation.NonNull MediaError error) {
        }

        /**
         * Called when queue items have been removed.
         */
        public void onItemsRemoved(@androidx.annotation.NonNull int[] ids) {
        }

        /**
         * Called when queue items have been inserted.
         */
        public void onItemsInserted(@androidx.annotation.NonNull int[] ids, int index) {
        }

        /**
         * Called when queue items have been updated.
         */
        public void onQueueItemsUpdated(@androidx.annotation.NonNull MediaQueueItem[] items) {
        }

        /**
         * Called when queue items have been reordered.
         */
        public void onItemsReordered(@androidx.annotation.NonNull int[] ids) {
        }

        /**
         * Called when the whole queue has been changed.
         */
        public void onQueueChanged(@androidx.annotation.NonNull List previousItems, @androidx.annotation.NonNull List newItems, int insertedItem) {
        }

        /**
         * Called when queue items info have been updated.
         */
        public void onItemsUpdated(@androidx.annotation.NonNull int[] ids) {
        }

        /**
         * Called when the queue has been updated.
         */
        public void onQueueUpdated() {
        }
    }

    /**
     * Has no members. getResultCallback uses it as its return type.
     */
    public interface PendingCallback {
    }

    /**
     * Adds no members to Result.
     */
    public interface MediaResult extends Result {
    }
}
