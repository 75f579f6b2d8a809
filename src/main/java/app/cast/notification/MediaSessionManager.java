/*
 * Mirrors a remote cast playback session into an Android MediaSessionCompat and the media
 * notification. attachSession stores a RemoteMediaClient and CastDevice, registers a listener on
 * the client and, only when castMediaOptions.OooooOO() is true, creates and activates a session.
 * updateMediaState then reads the client's state and passes it to updatePlaybackState, which
 * builds the playback state, action bits, custom actions, extras, session activity and metadata,
 * and starts artwork loads on two BitmapLoader instances. tearDown undoes the attachment, releases
 * the session and clears the shared fields. The ReconnectionService is started or stopped
 * depending on the remote session's state.
 */
package app.cast.notification;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import app.cast.framework.CastContext;
import app.cast.framework.ImageLoader;
import cast.client.CastLogger;
import cast.media.ActionsProvider;
import cast.media.RemoteMediaClient;
import util.PlatformUtils;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.ReconnectionService;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.cast.l1_2;
import com.google.android.gms.internal.cast.m1_2;
import com.google.android.gms.internal.cast.y_2;

import java.util.List;

public final class MediaSessionManager {

    public static final CastLogger LOG = new CastLogger("MediaSessionManager");
    public final Context context;
    public final CastOptions castOptions;
    public final ImageLoader imageLoader;
    /**
     * Receives the live session from attachSession and null from tearDown.
     */
    public final y_2 sessionSink;
    public final NotificationOptions notificationOptions;
    public final RemoteMediaClient.MediaClientCallback remoteMediaClientCallback;
    public final ComponentName sessionActivity;
    public final ComponentName mediaButtonReceiver;
    public final Handler handler;
    public final MediaNotificationProxy notificationManager;
    /**
     * Loads the image for the DISPLAY_ICON metadata key, which is image type 0.
     */
    public final BitmapLoader iconFetcher;
    /**
     * Loads the image for the ALBUM_ART metadata key, which is image type 3.
     */
    public final BitmapLoader albumArtFetcher;
    /**
     * Posted on the handler when starting the service fails. It passes false, so a retry that also
     * fails is not queued again.
     */
    public final Runnable reconnectRunnable;
    /**
     * The four built-in custom actions are built lazily in addCustomAction and then reused on
     * every later playback-state update.
     */
    public PlaybackStateCompat.CustomAction disconnectAction;
    public PlaybackStateCompat.CustomAction rewindAction;
    public PlaybackStateCompat.CustomAction forwardAction;
    public PlaybackStateCompat.CustomAction stopCastingAction;
    public MediaSessionCompat.Callback callback;
    /**
     * Guards attachSession against attaching twice and makes tearDown a no-op when nothing is
     * attached.
     */
    public boolean isAttached;
    /**
     * Stays null until attachSession runs with OooooOO() true, and again after tearDown, so every
     * session write checks it first.
     */
    public MediaSessionCompat mediaSession;
    public RemoteMediaClient remoteMediaClient;
    public CastDevice castDevice;

    public MediaSessionManager(Context context, CastOptions options, y_2 sink) {
        this.context = context;
        castOptions = options;
        sessionSink = sink;
        CastContext instance = CastContext.getSharedInstance();
        // Null when there is no shared CastContext.
        imageLoader = instance != null ? instance.getImageLoader() : null;
        CastMediaOptions castMediaOptions = options.getCastMediaOptions();
        notificationOptions = castMediaOptions == null ? null : castMediaOptions.getNotificationOptions();
        remoteMediaClientCallback = new PlayerEventListener(this, null);
        String receiverClassName = null;
        String expandedControllerActivityClassName = castMediaOptions == null ? null : castMediaOptions.getExpandedControllerActivityClassName();
        // Null when no expanded controller class is configured, and then updatePlaybackState sets
        // no session activity.
        sessionActivity = !TextUtils.isEmpty(expandedControllerActivityClassName) ? new ComponentName(context, expandedControllerActivityClassName) : null;
        if (castMediaOptions != null) {
            receiverClassName = castMediaOptions.getMediaIntentReceiverClassName();
        }
        // A null receiver makes attachSession skip attaching entirely.
        mediaButtonReceiver = !TextUtils.isEmpty(receiverClassName) ? new ComponentName(context, receiverClassName) : null;
        iconFetcher = new BitmapLoader(context);
        iconFetcher.setListener(new WideArtworkCallback(this));
        albumArtFetcher = new BitmapLoader(context);
        albumArtFetcher.setListener(new ArtworkCallback(this));
        // Bound to the main looper, so delayed reconnection retries run on the main thread.
        handler = new m1_2(Looper.getMainLooper());
        // Null when the options fail validation. Then updatePlaybackState publishes only an empty
        // state, and the notification is never updated or hidden.
        notificationManager = MediaNotificationProxy.isValidCastOptions(options) ? new MediaNotificationProxy(context) : null;
        reconnectRunnable = () -> startReconnection(false);
    }

    /**
     * These three actions map to standard PlaybackStateCompat action bits. Every other action
     * string becomes a custom action instead.
     */
    public static final boolean isPlaybackAction(String action) {
        return TextUtils.equals(action, "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK") || TextUtils.equals(action, "com.google.android.gms.cast.framework.action.SKIP_PREV") || TextUtils.equals(action, "com.google.android.gms.cast.framework.action.SKIP_NEXT");
    }

    /**
     * Removes the client listener first so no client events arrive mid-teardown. It clears the
     * session's callback, metadata and state before releasing it. Only reason 0 also stops the
     * reconnection service; any other reason leaves it running.
     */
    public final void tearDown(int reason) {
        if (isAttached) {
            isAttached = false;
            if (remoteMediaClient != null) {
                remoteMediaClient.removeListener(remoteMediaClientCallback);
            }
            if (!PlatformUtils.isAutomotive()) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // Abandons the same null-listener focus request made in attachSession.
                    audioManager.abandonAudioFocus(null);
                }
            }
            // Hands the sink null so it no longer holds the session that is about to be released.
            sessionSink.o00000OO(null);
            if (iconFetcher != null) {
                iconFetcher.reset();
            }
            if (albumArtFetcher != null) {
                albumArtFetcher.reset();
            }
            if (mediaSession != null) {
                mediaSession.setCallback(null);
                mediaSession.setMetadata(new MediaMetadataCompat.Builder().build());
                // remoteMediaClient is still set here, so this publishes a state 0 with no actions
                // and clears the metadata.
                updatePlaybackState(0, null);
            }
            if (mediaSession != null) {
                mediaSession.setActive(false);
                mediaSession.release();
                mediaSession = null;
            }
            remoteMediaClient = null;
            castDevice = null;
            callback = null;
            stopNotification();
            if (reason == 0) {
                stopReconnectService();
            }
        }
    }

    /**
     * Attaching needs cast media options, notification options, a client, a device and a media
     * button receiver. If any is missing, or a session is already attached, it only logs and
     * returns.
     */
    public final void attachSession(RemoteMediaClient client, CastDevice device) {
        CastMediaOptions castMediaOptions = castOptions == null ? null : castOptions.getCastMediaOptions();
        if (isAttached || castOptions == null || castMediaOptions == null || notificationOptions == null || client == null || device == null || mediaButtonReceiver == null) {
            LOG.d("skip attaching media session");
            return;
        }
        remoteMediaClient = client;
        remoteMediaClient.addListener(remoteMediaClientCallback);
        castDevice = device;
        if (!PlatformUtils.isAutomotive()) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Requests focus on stream 3 (STREAM_MUSIC) with gain type 3
                // (AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) and no listener. Automotive platforms skip
                // this.
                audioManager.requestAudioFocus(null, 3, 3);
            }
        }
        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
        intent.setComponent(mediaButtonReceiver);
        // The session uses this broadcast to deliver media button events to the configured
        // receiver component.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, l1_2.OooO00o);
        // When this is false, isAttached still becomes true but mediaSession stays null. Every
        // session update is then skipped, while the notification proxy is still called.
        if (castMediaOptions.OooooOO()) {
            mediaSession = new MediaSessionCompat(context, "CastMediaSession", mediaButtonReceiver, broadcast);
            // Publishes an initial state before the metadata and callback are set.
            updatePlaybackState(0, null);
            if (castDevice != null && !TextUtils.isEmpty(castDevice.getFriendlyName())) {
                // Until media metadata arrives, the device's friendly name is shown through the
                // "casting to device" string in the ALBUM_ARTIST key.
                mediaSession.setMetadata(new MediaMetadataCompat.Builder().putString("android.media.metadata.ALBUM_ARTIST", context.getResources().getString(R.string.cast_casting_to_device, castDevice.getFriendlyName())).build());
            }
            callback = new SessionCallback(this);
            mediaSession.setCallback(callback);
            mediaSession.setActive(true);
            sessionSink.o00000OO(mediaSession);
        }
        isAttached = true;
        // First sync from the client's current state, without forcing a notification refresh.
        updateMediaState(false);
    }

    /**
     * The stored device is passed to the notification on the next update, so changing it triggers
     * an immediate non-forced refresh.
     */
    public final void updateCastDevice(CastDevice device) {
        LOG.d("update Cast device to %s", device);
        castDevice = device;
        updateMediaState(false);
    }

    /**
     * Does nothing until a client is attached.
     */
    public final void updateMediaState(boolean forceUpdate) {
        if (remoteMediaClient != null) {
            int playbackState = remoteMediaClient.getPlaybackState();
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            // While the client has an active item, the next queue item's media, when present,
            // replaces the current media info as the metadata source.
            if (remoteMediaClient.hasActiveItem()) {
                MediaQueueItem nextItem = remoteMediaClient.getNextItem();
                if (nextItem != null && nextItem.getMedia() != null) {
                    mediaInfo = nextItem.getMedia();
                }
            }
            updatePlaybackState(playbackState, mediaInfo);
            // An inactive remote session hides the notification and stops reconnection. An active
            // session in state 0 changes neither.
            if (!remoteMediaClient.isMediaSessionActive()) {
                stopNotification();
                stopReconnectService();
            } else if (playbackState != 0) {
                if (notificationManager != null) {
                    LOG.d("Update media notification.");
                    notificationManager.updateNotificationState(castDevice, remoteMediaClient, mediaSession, forceUpdate);
                }
                // For an active session with a non-zero state but no active item, the service is
                // started with one retry allowed.
                if (!remoteMediaClient.hasActiveItem()) {
                    startReconnection(true);
                }
            }
        }
    }

    /**
     * Takes the URL of the first WebImage in the metadata. Returns null when the metadata has no
     * images.
     */
    public final Uri getImageUri(MediaMetadata mediaMetadata, int imageType) {
        CastMediaOptions castMediaOptions = castOptions.getCastMediaOptions();
        if (castMediaOptions != null) {
            castMediaOptions.Ooooo0o();
        }
        WebImage webImage = mediaMetadata.hasImages() ? (WebImage) mediaMetadata.getImages().get(0) : null;
        if (webImage == null) {
            return null;
        }
        return webImage.getUrl();
    }

    /**
     * Maps a playback action to PlaybackStateCompat action bits for the current state. For
     * example, TOGGLE_PLAYBACK gives 514 (PLAY_PAUSE|PAUSE) in state 3, 516 (PLAY_PAUSE|PLAY) in
     * state 2, and 512 otherwise.
     */
    public final long getPlaybackActionFlag(String action, int playbackState, Bundle extras) {
        switch (action) {
            case "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK":
                return playbackState == 3 ? 514 : (playbackState == 2 ? 516 : 512);
            case "com.google.android.gms.cast.framework.action.SKIP_PREV":
                // When skipping is unavailable, no bit is returned, but the extras flag asks
                // controllers to keep the button's slot reserved. Otherwise it returns 16
                // (SKIP_TO_PREVIOUS).
                if (remoteMediaClient == null || !remoteMediaClient.canSkipBackward()) {
                    extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true);
                    return 0;
                }
                return 16;
            case "com.google.android.gms.cast.framework.action.SKIP_NEXT":
                if (remoteMediaClient == null || !remoteMediaClient.canSkipForward()) {
                    extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true);
                    return 0;
                }
                // 32 is SKIP_TO_NEXT.
                return 32;
            default:
                return 0;
        }
    }

    /**
     * Starts from a copy of the session's current metadata so that each write keeps earlier keys
     * such as title, duration and artwork.
     */
    public final MediaMetadataCompat.Builder getMetadataBuilder() {
        MediaMetadataCompat metadata = mediaSession == null ? null : mediaSession.getController().getMetadata();
        return metadata == null ? new MediaMetadataCompat.Builder() : new MediaMetadataCompat.Builder(metadata);
    }

    /**
     * Image type 0 writes DISPLAY_ICON; any other type writes ALBUM_ART. Nothing happens without a
     * session.
     */
    public final void setMetadataBitmap(Bitmap bitmap, int imageType) {
        if (mediaSession != null) {
            // Transparent placeholder when no artwork is available
            if (bitmap == null) {
                // A null bitmap still overwrites the key, so artwork from an earlier item does not
                // linger.
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0);
            }
            mediaSession.setMetadata(getMetadataBuilder().putBitmap(imageType == 0 ? "android.media.metadata.DISPLAY_ICON" : "android.media.metadata.ALBUM_ART", bitmap).build());
        }
    }

    /**
     * Runs only when castOptions.Ooooo0o() is true. Any pending retry is cancelled first, so at
     * most one retry is queued.
     */
    public final void startReconnection(boolean retryOnFailure) {
        if (castOptions.Ooooo0o()) {
            if (reconnectRunnable != null) {
                handler.removeCallbacks(reconnectRunnable);
            }
            Intent intent = new Intent(context, ReconnectionService.class);
            intent.setPackage(context.getPackageName());
            try {
                // On recent Android versions, startService can throw IllegalStateException when
                // the app is not allowed to start a service, for example from the background.
                context.startService(intent);
            } catch (IllegalStateException e) {
                // Try again after a second if requested
                if (retryOnFailure) {
                    // reconnectRunnable calls this method with false, so a retry that fails is not
                    // retried again.
                    handler.postDelayed(reconnectRunnable, 1000);
                }
            }
        }
    }

    /**
     * Resolves the action string to an index, then to a CustomAction that is added to the builder.
     * For example, the REWIND string gives index 1, and rewindAction is built once from the skip
     * step's title and icon. Built-in actions are skipped while notificationOptions is null.
     */
    public final void addCustomAction(PlaybackStateCompat.Builder builder, String action, NotificationAction notificationAction) {
        PlaybackStateCompat.CustomAction customAction;
        int actionIndex;
        switch (action) {
            case "com.google.android.gms.cast.framework.action.FORWARD":
                actionIndex = 0;
                break;
            case "com.google.android.gms.cast.framework.action.REWIND":
                actionIndex = 1;
                break;
            case "com.google.android.gms.cast.framework.action.STOP_CASTING":
                actionIndex = 2;
                break;
            case "com.google.android.gms.cast.framework.action.DISCONNECT":
                actionIndex = 3;
                break;
            default:
                actionIndex = -1;
                break;
        }
        switch (actionIndex) {
            case 0:
                if (forwardAction == null && notificationOptions != null) {
                    long skipStepMs = notificationOptions.getSkipStepInMs();
                    int forwardTitleResId = ActionProviderHelper.getForwardTitleResId(notificationOptions, skipStepMs);
                    int forwardIconResId = ActionProviderHelper.getForwardIconResId(notificationOptions, skipStepMs);
                    forwardAction = new PlaybackStateCompat.CustomAction.Builder("com.google.android.gms.cast.framework.action.FORWARD", context.getResources().getString(forwardTitleResId), forwardIconResId).build();
                }
                customAction = this.forwardAction;
                break;
            case 1:
                if (rewindAction == null && notificationOptions != null) {
                    long skipStepMs = notificationOptions.getSkipStepInMs();
                    int rewindTitleResId = ActionProviderHelper.getRewindTitleResId(notificationOptions, skipStepMs);
                    int rewindIconResId = ActionProviderHelper.getRewindIconResId(notificationOptions, skipStepMs);
                    rewindAction = new PlaybackStateCompat.CustomAction.Builder("com.google.android.gms.cast.framework.action.REWIND", context.getResources().getString(rewindTitleResId), rewindIconResId).build();
                }
                customAction = this.rewindAction;
                break;
            case 2:
                if (stopCastingAction == null && notificationOptions != null) {
                    stopCastingAction = new PlaybackStateCompat.CustomAction.Builder("com.google.android.gms.cast.framework.action.STOP_CASTING", context.getResources().getString(notificationOptions.o0ooOO0()), notificationOptions.OooooOO()).build();
                }
                customAction = this.stopCastingAction;
                break;
            case 3:
                if (disconnectAction == null && notificationOptions != null) {
                    disconnectAction = new PlaybackStateCompat.CustomAction.Builder("com.google.android.gms.cast.framework.action.DISCONNECT", context.getResources().getString(notificationOptions.o0ooOO0()), notificationOptions.OooooOO()).build();
                }
                customAction = this.disconnectAction;
                break;
            default:
                // An action from an ActionsProvider is built anew on each call from its own title
                // and icon. A plain action name from the options list arrives with a null
                // NotificationAction and is not added.
                if (notificationAction != null) {
                    customAction = new PlaybackStateCompat.CustomAction.Builder(action, notificationAction.Ooooo0o(), notificationAction.getIconResId()).build();
                    break;
                } else {
                    customAction = null;
                    break;
                }
        }
        if (customAction != null) {
            builder.addCustomAction(customAction);
        }
    }

    /**
     * No-op when the notification proxy was not created.
     */
    public final void stopNotification() {
        if (notificationManager != null) {
            LOG.d("Stopping media notification.");
            notificationManager.hideNotification();
        }
    }

    /**
     * Builds and publishes the full session state for the given state and media info, and does
     * nothing without a session. The extras bundle collects "reserve space" flags from
     * getPlaybackActionFlag and from the options.
     */
    public final void updatePlaybackState(int state, MediaInfo mediaInfo) {
        PlaybackStateCompat playbackState;
        if (mediaSession != null) {
            Bundle bundle = new Bundle();
            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
            // Without a client or a notification proxy, an empty state is published. The later
            // extras and metadata steps still run.
            if (remoteMediaClient == null || notificationManager == null) {
                playbackState = builder.build();
            } else {
                // Position is 0 for live streams and when the client state is 0. Speed is always
                // 1.0.
                builder.setState(state, remoteMediaClient.getPlaybackState() == 0 || remoteMediaClient.isLiveStream() ? 0 : remoteMediaClient.getApproximateStreamPosition(), 1.0f);
                // State 0 publishes a state with no actions, and its metadata is cleared further
                // down.
                if (state == 0) {
                    playbackState = builder.build();
                } else {
                    ActionsProvider actionsProvider = notificationOptions == null ? null : notificationOptions.o00000();
                    long supportedActions = 0;
                    // 256 is ACTION_SEEK_TO, offered only for content that is neither live nor an
                    // ad.
                    if (!(remoteMediaClient == null || remoteMediaClient.isLiveStream() || remoteMediaClient.isPlayingAd())) {
                        supportedActions = 256;
                    }
                    // Actions from the provider take precedence; the options' static action list
                    // is used only when there is no provider.
                    if (actionsProvider != null) {
                        List<NotificationAction> actions = ActionProviderHelper.getActions(actionsProvider);
                        if (actions != null) {
                            for (NotificationAction notificationAction : actions) {
                                String action = notificationAction.getAction();
                                if (isPlaybackAction(action)) {
                                    // Bits are OR-ed together. For example, TOGGLE_PLAYBACK plus
                                    // an available SKIP_NEXT in state 2 gives 516 | 32 = 548.
                                    supportedActions |= getPlaybackActionFlag(action, state, bundle);
                                } else {
                                    addCustomAction(builder, action, notificationAction);
                                }
                            }
                        }
                    } else if (notificationOptions != null) {
                        for (String actionName : notificationOptions.getActions()) {
                            if (isPlaybackAction(actionName)) {
                                supportedActions |= getPlaybackActionFlag(actionName, state, bundle);
                            } else {
                                addCustomAction(builder, actionName, null);
                            }
                        }
                    }
                    playbackState = builder.setActions(supportedActions).build();
                }
            }
            mediaSession.setPlaybackState(playbackState);
            // These option flags reserve the skip slots even when the skip actions are offered.
            if (notificationOptions != null && notificationOptions.o00000OO()) {
                bundle.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true);
            }
            if (notificationOptions != null && notificationOptions.o00000O()) {
                bundle.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true);
            }
            // Extras are replaced only when a reserve key is present, so otherwise the session
            // keeps its previous extras.
            if (bundle.containsKey("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS") || bundle.containsKey("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT")) {
                mediaSession.setExtras(bundle);
            }
            if (state != 0) {
                PendingIntent pendingIntent = null;
                if (!(remoteMediaClient == null || sessionActivity == null)) {
                    Intent intent = new Intent();
                    intent.setComponent(sessionActivity);
                    // 0x8000000 is FLAG_UPDATE_CURRENT, so an existing PendingIntent for the
                    // activity is updated in place.
                    pendingIntent = PendingIntent.getActivity(context, 0, intent, 0x8000000 | l1_2.OooO00o);
                }
                if (pendingIntent != null) {
                    mediaSession.setSessionActivity(pendingIntent);
                }
                if (!(remoteMediaClient == null || mediaSession == null || mediaInfo == null)) {
                    MediaMetadata metadata = mediaInfo.getMetadata();
                    if (metadata != null) {
                        long duration = 0;
                        // Live streams report a duration of 0.
                        if (remoteMediaClient == null || !remoteMediaClient.isLiveStream()) {
                            duration = mediaInfo.getStreamDuration();
                        }
                        String title = metadata.getString("com.google.android.gms.cast.metadata.TITLE");
                        String subtitle = metadata.getString("com.google.android.gms.cast.metadata.SUBTITLE");
                        // Built on the existing metadata, so the artwork already shown stays until
                        // the new loads replace it.
                        MediaMetadataCompat.Builder metadataBuilder = getMetadataBuilder().putLong("android.media.metadata.DURATION", duration);
                        if (title != null) {
                            metadataBuilder.putString("android.media.metadata.TITLE", title);
                            metadataBuilder.putString("android.media.metadata.DISPLAY_TITLE", title);
                        }
                        if (subtitle != null) {
                            metadataBuilder.putString("android.media.metadata.DISPLAY_SUBTITLE", subtitle);
                        }
                        mediaSession.setMetadata(metadataBuilder.build());
                        // A missing image writes a transparent placeholder in place of the
                        // previous item's artwork. Otherwise the loader is started, and the
                        // session keeps the old artwork until the load completes.
                        Uri imageUri = getImageUri(metadata, 0);
                        if (imageUri != null) {
                            iconFetcher.load(imageUri);
                        } else {
                            setMetadataBitmap(null, 0);
                        }
                        Uri albumArtUri = getImageUri(metadata, 3);
                        if (albumArtUri != null) {
                            albumArtFetcher.load(albumArtUri);
                        } else {
                            setMetadataBitmap(null, 3);
                        }
                    }
                }
            } else {
                // Any state 0 clears all metadata, including the device name set at attach.
                mediaSession.setMetadata(new MediaMetadataCompat.Builder().build());
            }
        }
    }

    /**
     * Also cancels any queued retry, so a delayed startReconnection cannot restart the service
     * after it has been stopped. Runs only when castOptions.Ooooo0o() is true.
     */
    public final void stopReconnectService() {
        if (castOptions.Ooooo0o()) {
            handler.removeCallbacks(reconnectRunnable);
            Intent intent = new Intent(context, ReconnectionService.class);
            intent.setPackage(context.getPackageName());
            context.stopService(intent);
        }
    }
}
