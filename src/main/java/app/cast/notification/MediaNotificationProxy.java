/*
 * Builds and posts the cast media notification from the state of a remote media client and a media
 * session. updateNotificationState reduces the client's media info and status to a
 * MediaInfoSettings snapshot. It redraws through showNotification only when that snapshot changes
 * or a refresh is forced, and then starts an artwork load when the first image URI differs from
 * the stored one. showNotification takes its actions from a NotificationActionsProvider or from
 * the configured action names, reuses cached built-in actions from createAction, and posts under a
 * fixed tag and id that hideNotification cancels. isValidCastOptions checks the provider's actions
 * ahead of time.
 */
package app.cast.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.media.app.NotificationCompat.MediaStyle;

import app.cast.framework.CastContext;
import app.client.Preconditions;
import app.util.AndroidVersion;
import cast.client.CastLogger;
import cast.client.CastUtils;
import cast.media.ActionsProvider;
import cast.media.NotificationActionsProvider;
import cast.media.RemoteMediaClient;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.cast.l1_2;
import com.google.android.gms.internal.cast.x8;
import com.google.android.gms.internal.cast.ze;

import java.util.ArrayList;
import java.util.List;

public final class MediaNotificationProxy {

    public static final CastLogger logger = new CastLogger("MediaNotificationProxy");
    public final Context context;
    public final Resources resources;
    public final NotificationManager notificationManager;
    public final CastContext castContext;
    public final NotificationOptions notificationOptions;
    public final ComponentName defaultComponent;
    public final ComponentName activityComponent;
    public final BitmapLoader imageFetcher;
    public final ImageHints imageHints;
    /**
     * Skip step in milliseconds from the notification options. It is put as an extra on the
     * FORWARD and REWIND intents and passed to ActionProviderHelper to choose their icon and
     * title.
     */
    public final long skipStepMs;

    /**
     * Image result used for the large icon. It is null until set through setArtwork, and
     * updateNotificationState compares its URI with the next image so the same image is not loaded
     * twice.
     */
    public ImageResult artwork;
    /**
     * Snapshot of the values last shown. It is null until the first successful
     * updateNotificationState, and showNotification and createAction both read it, so neither can
     * build anything before that call.
     */
    public MediaInfoSettings notificationState;
    public Notification notification;


    /**
     * Actions of the last built notification. Each showNotification call replaces this with a new
     * list, in the order that the compact view indices refer to.
     */
    public List actions;
    /**
     * Built-in actions cached by createAction after first use, so redraws reuse the same action
     * and PendingIntent objects. The skip actions are the exception: they are rebuilt when their
     * enabled state flips.
     */
    public NotificationCompat.Action playAction;
    public NotificationCompat.Action pauseAction;
    public NotificationCompat.Action skipNextAction;
    public NotificationCompat.Action skipPrevAction;
    public NotificationCompat.Action forwardAction;
    public NotificationCompat.Action rewindAction;
    public NotificationCompat.Action stopCastingAction;
    public NotificationCompat.Action disconnectAction;
    /**
     * Positions in actions shown in the collapsed media view. They are copied afresh from the
     * provider or the options on every showNotification call.
     */
    public int[] compactViewActions;

    /**
     * Reads all configuration once from the shared CastContext. Every lookup goes through
     * Preconditions.checkNotNull, so construction needs a shared context that has media and
     * notification options configured.
     */
    public MediaNotificationProxy(Context context) {
        this.actions = new ArrayList();
        this.context = context;
        this.notificationManager =
                (NotificationManager) this.context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        this.castContext = Preconditions.checkNotNull(CastContext.getSharedInstance());
        CastOptions castOptions = Preconditions.checkNotNull(
                this.castContext.getCastOptions()
        );
        CastMediaOptions mediaOptions = Preconditions.checkNotNull(castOptions.Ooooo00());

        this.notificationOptions = Preconditions.checkNotNull(mediaOptions.OooooOo());
        mediaOptions.Ooooo0o();

        this.resources = context.getResources();
        // Receiver component that every action broadcast built in this class is sent to. Its class
        // name comes from the media options.
        this.defaultComponent = new ComponentName(
                context.getApplicationContext(),
                mediaOptions.OooooO0()
        );

        // An empty target activity name leaves activityComponent null, and showNotification then
        // sets no content intent.
        if (!TextUtils.isEmpty(this.notificationOptions.o00oO0O())) {
            this.activityComponent = new ComponentName(
                    context.getApplicationContext(),
                    this.notificationOptions.o00oO0O()
            );
        } else {
            this.activityComponent = null;
        }
        this.skipStepMs = this.notificationOptions.o00o0O();
        // The large-icon dimension resource is converted to pixels and used as both width and
        // height of the image hints, so artwork is requested as a square.
        final int size = this.resources.getDimensionPixelSize(
                this.notificationOptions.o0Oo0oo()
        );
        this.imageHints = new ImageHints(1, size, size);
        this.imageFetcher = new BitmapLoader(context.getApplicationContext(), this.imageHints);

        // Notification channels exist only from Android O onward. The channel id created here must
        // match the one the builder in showNotification posts to, or the notification would go to
        // a channel that was never set up.
        if (AndroidVersion.isAtLeastOreo()) {
            if (this.notificationManager != null) {
                final Resources res = Preconditions
                        .checkNotNull(context)
                        .getResources();
                final String channelName = res.getString(R.string.media_notification_channel_name);
                final NotificationChannel notificationChannel = new NotificationChannel(
                        "cast_media_notification",
                        channelName,
                        NotificationManager.IMPORTANCE_LOW
                );
                notificationChannel.setShowBadge(false);
                this.notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        ze.OooO0Oo(x8.CAF_MEDIA_NOTIFICATION_PROXY);
    }

    /**
     * Decides whether the cast options can drive this notification. Missing media or notification
     * options fail, and options without a provider pass with the built-in actions. With a provider
     * there must be one to five actions and a non-empty compact list whose every index lies in [0,
     * action count). For example, three actions with compact indices {0, 2} pass, {3} fails as out
     * of bounds, and a null or empty compact list fails with the last warning.
     */
    public static boolean isValidCastOptions(CastOptions castOptions) {
        final CastMediaOptions mediaOptions = castOptions.Ooooo00();
        if (mediaOptions == null) {
            return false;
        }
        final NotificationOptions notificationOptions = mediaOptions.OooooOo();
        if (notificationOptions == null) {
            return false;
        }
        final NotificationActionsProvider provider = notificationOptions.o00000();
        if (provider == null) {
            return true;
        }
        final List mainActions = ActionProviderHelper.getActions(provider);
        // Counted without dereferencing null, because the count is taken before the null-or-empty
        // check just below.
        final int mainActionsCount = (mainActions == null ? 0 : mainActions.size());
        int[] compatViewActions = ActionProviderHelper.getCompactViewActions(provider);
        if (mainActions == null || mainActions.isEmpty()) {
            logger.w(
                    ActionsProvider.class.getSimpleName() + " doesn't provide any action."
            );
            return false;
        }
        if (mainActions.size() > 5) {
            logger.w(
                    ActionsProvider.class.getSimpleName() + " provides more than 5 actions."
            );
            return false;
        } else if (compatViewActions != null) {
            int length = compatViewActions.length;
            if (length != 0) {
                for (int index : compatViewActions) {
                    if (index < 0 || index >= mainActionsCount) {
                        logger.w(
                                ActionsProvider.class.getSimpleName()
                                        + " provides a compact view action whose index is out of bounds."
                        );
                        return false;
                    }
                }
                return true;
            }
        }
        logger.w(
                ActionsProvider.class.getSimpleName()
                        + " doesn't provide any actions for compact view."
        );
        return false;
    }

    /**
     * Static helpers that store an artwork result and redraw. showNotification reads artwork when
     * it builds, so a new large icon appears only if the image is set before the refresh.
     */
    public static void setArtwork(MediaNotificationProxy mediaNotificationProxy, ImageResult imageResult) {
        mediaNotificationProxy.artwork = imageResult;
    }

    public static void refreshNotification(MediaNotificationProxy mediaNotificationProxy) {
        mediaNotificationProxy.showNotification();
    }

    /**
     * Resets the image loader and removes the notification. The tag and id must stay identical to
     * those passed to notify in showNotification, or the posted notification would not be
     * cancelled.
     */
    public final void hideNotification() {
        this.imageFetcher.reset();
        if (notificationManager != null) {
            this.notificationManager.cancel("castMediaNotification", 1);
        }
    }

    /**
     * Recomputes the notification snapshot from the device, the media client and the session. Any
     * null argument, missing media info or missing metadata returns without touching the
     * notification or the artwork. The redraw happens only when forced or when a compared field
     * differs from the stored snapshot. The session token is not among the compared fields, so a
     * new token alone reaches the notification only with forceRefresh.
     */
    public final void updateNotificationState(
            CastDevice castDevice,
            RemoteMediaClient mediaClient,
            MediaSessionCompat mediaSession,
            boolean forceRefresh) {
        boolean hasPrevEnabled = false;
        boolean hasNext = false;
        boolean isPlaying = false;

        if (castDevice == null || mediaClient == null || mediaSession == null) {
            return;
        }

        MediaInfo remoteMediaInfo = mediaClient.getMediaInfo();
        if (remoteMediaInfo == null) {
            return;
        }

        MediaMetadata mediaMetadata = remoteMediaInfo.ooOO();
        if (mediaMetadata == null) {
            return;
        }
        MediaStatus mediaStatus = mediaClient.getMediaStatus();
        // Without a media status both skip flags stay false.
        if (mediaStatus != null) {
            int intValue = mediaStatus.o00oO0O();
            // Status values 1, 2 or 3 enable both skip directions whatever the position. Any other
            // value makes them follow where the current item sits in the queue.
            if (intValue == 1 || intValue == 2 || intValue == 3) {
                hasNext = true;
                hasPrevEnabled = true;
            } else {
                Integer currentQueueIndex = mediaStatus.Oooooo(mediaStatus.OooooOO());
                // With a null index both flags stay false. Example: index 0 of 3 items gives
                // previous false and next true, since 0 < 2; index 2 gives previous true and next
                // false.
                if (currentQueueIndex != null) {
                    hasPrevEnabled = currentQueueIndex.intValue() > 0;
                    // A next item exists unless this is the last queue index.
                    hasNext = currentQueueIndex.intValue() < mediaStatus.oo000o() - 1;
                }
            }
        }
        // Player state 2 sets the playing flag; every other state, including the idle fallback,
        // clears it.
        isPlaying = mediaClient.getPlayerStateOrIdle() == 2;
        MediaInfoSettings settings = new MediaInfoSettings(
                isPlaying,
                remoteMediaInfo.o00Ooo(),
                mediaMetadata.Oooooo("com.google.android.gms.cast.metadata.TITLE"),
                castDevice.OooooO0(),
                mediaSession.getSessionToken(),
                hasNext,
                hasPrevEnabled
        );
        // The snapshot is replaced before showNotification runs, so the builder reads the new
        // values rather than the previous ones.
        if (forceRefresh
                || this.notificationState == null
                || settings.enabled != this.notificationState.enabled
                || settings.level != this.notificationState.level
                || !CastUtils.areEqual(settings.title, this.notificationState.title)
                || !CastUtils.areEqual(settings.subtitle, this.notificationState.subtitle)
                || settings.autoplay != this.notificationState.autoplay
                || settings.muted != this.notificationState.muted) {
            this.notificationState = settings;
            showNotification();
        }

        // Only the first image of the metadata is considered. With no images, the result carries a
        // null image and still goes through the URI comparison below.
        final WebImage currentImage = mediaMetadata.Ooooooo()
                ? mediaMetadata.OooooOO().get(0) : null;
        final ImageResult newImage = new ImageResult(currentImage);
        // The notification above was already redrawn with the previous artwork, so after an item
        // change the old image shows until the new load delivers.
        if (this.artwork != null && CastUtils.areEqual(newImage.uri, this.artwork.uri)) {
            // Don't load the same image again if we have it.
        } else {
            // The listener is set before the load starts, so a result for this URI has a receiver
            // that holds this proxy and the new image result.
            this.imageFetcher.setListener(new BitmapDelivery(this, newImage));
            this.imageFetcher.load(newImage.uri);
        }
    }

    /**
     * Maps one of seven built-in action names to a NotificationCompat.Action, builds it on first
     * use and caches it in its field. Any other name logs a warning and returns null, which
     * callers skip. All broadcasts use request code 0; their PendingIntents stay distinct because
     * each intent carries a different action string.
     */
    public final NotificationCompat.Action createAction(String action) {
        switch (action) {
            case "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK":
                int icon;
                int title;
                // A playing snapshot selects the pause action, with level 2 choosing the other
                // icon and title pair. Once the action is cached it is returned on later calls
                // without reading level again.
                if (this.notificationState.enabled) {
                    if (this.pauseAction == null) {
                        if (this.notificationState.level == 2) {
                            icon = this.notificationOptions.oo000o();
                            title = this.notificationOptions.o00oO0o();
                        } else {
                            icon = this.notificationOptions.OoooooO();
                            title = this.notificationOptions.o0OO00O();
                        }
                        Intent pauseIntent = new Intent("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
                        pauseIntent.setComponent(this.defaultComponent);
                        PendingIntent pausePendingIntent = PendingIntent
                                .getBroadcast(
                                        context,
                                        0,
                                        pauseIntent,
                                        l1_2.OooO00o
                                );
                        pauseAction = new NotificationCompat.Action
                                .Builder(
                                icon,
                                this.resources.getString(title),
                                pausePendingIntent
                        ).build();
                    }
                    return pauseAction;
                }


                // A non-playing snapshot gets the play action, built once with a fixed icon and
                // title from the options.
                if (playAction == null) {
                    Intent playIntent = new Intent("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
                    playIntent.setComponent(this.defaultComponent);

                    PendingIntent playPendingIntent = PendingIntent
                            .getBroadcast(
                                    context,
                                    0,
                                    playIntent,
                                    l1_2.OooO00o
                            );
                    playAction = new NotificationCompat.Action.Builder(
                            this.notificationOptions.Ooooooo(),
                            this.resources.getString(this.notificationOptions.oo0o0Oo()),
                            playPendingIntent
                    ).build();
                }
                return playAction;
            case "com.google.android.gms.cast.framework.action.SKIP_NEXT":
                // The snapshot's autoplay flag enables skip-next, and a disabled action is built
                // with a null PendingIntent. The cache is rebuilt whenever having an intent
                // disagrees with the flag. For example, a cached action without an intent and a
                // flag that is now true compare false != true, so the action is rebuilt with a
                // broadcast intent.
                boolean enableSkipNext = this.notificationState.autoplay;
                if (this.skipNextAction == null
                        || (this.skipNextAction.getActionIntent() != null) != enableSkipNext) {
                    PendingIntent pendingIntent = null;
                    if (enableSkipNext) {
                        Intent skipNextIntent = new Intent("com.google.android.gms.cast.framework.action.SKIP_NEXT");
                        skipNextIntent.setComponent(this.defaultComponent);
                        pendingIntent = PendingIntent
                                .getBroadcast(
                                        context,
                                        0,
                                        skipNextIntent,
                                        l1_2.OooO00o
                                );
                    }

                    skipNextAction = new NotificationCompat.Action
                            .Builder(
                            this.notificationOptions.o00Oo0(),
                            this.resources.getString(this.notificationOptions.o000000O()),
                            pendingIntent
                    ).build();
                }
                return skipNextAction;
            case "com.google.android.gms.cast.framework.action.SKIP_PREV":
                // Same rule for skip-previous, driven by the muted flag: the cached action is
                // returned only when having an intent matches that flag.
                boolean enableSkipPrev = this.notificationState.muted;
                if (this.skipPrevAction != null
                        && (this.skipPrevAction.getActionIntent() != null) == enableSkipPrev) {
                    return skipPrevAction;
                }
                PendingIntent pendingIntent = null;
                if (enableSkipPrev) {
                    Intent skipPrevIntent = new Intent("com.google.android.gms.cast.framework.action.SKIP_PREV");
                    skipPrevIntent.setComponent(this.defaultComponent);
                    pendingIntent = PendingIntent
                            .getBroadcast(
                                    context,
                                    0,
                                    skipPrevIntent,
                                    l1_2.OooO00o
                            );
                }
                skipPrevAction = new NotificationCompat.Action
                        .Builder(
                        this.notificationOptions.o00Ooo(),
                        this.resources.getString(this.notificationOptions.o000000o()),
                        pendingIntent
                ).build();
                return skipPrevAction;
            case "com.google.android.gms.cast.framework.action.FORWARD":
                // The action is built once, so the step is read only at first use. That holds
                // because skipStepMs is final and never changes after construction.
                long forwardSkipMillis = this.skipStepMs;
                if (forwardAction == null) {
                    Intent forwardIntent = new Intent("com.google.android.gms.cast.framework.action.FORWARD");
                    forwardIntent.setComponent(this.defaultComponent);
                    forwardIntent.putExtra("googlecast-extra_skip_step_ms", forwardSkipMillis);
                    PendingIntent forwardPendingIntent = PendingIntent
                            .getBroadcast(
                                    context,
                                    0,
                                    forwardIntent,
                                    0x8000000 | l1_2.OooO00o
                            );
                    final int forwardImageId = ActionProviderHelper
                            .getForwardImageId(this.notificationOptions, forwardSkipMillis);
                    final int forwardTitleId = ActionProviderHelper
                            .getForwardTitleId(this.notificationOptions, forwardSkipMillis);
                    forwardAction = new NotificationCompat.Action.Builder(
                            forwardImageId,
                            resources.getString(forwardTitleId),
                            forwardPendingIntent
                    ).build();
                }
                return forwardAction;
            case "com.google.android.gms.cast.framework.action.REWIND":
                long rewindSkipMillis = this.skipStepMs;
                if (rewindAction == null) {
                    Intent rewindIntent = new Intent("com.google.android.gms.cast.framework.action.REWIND");
                    rewindIntent.setComponent(this.defaultComponent);
                    rewindIntent.putExtra("googlecast-extra_skip_step_ms", rewindSkipMillis);
                    PendingIntent rewindPendingIntent = PendingIntent
                            .getBroadcast(
                                    context,
                                    0,
                                    rewindIntent,
                                    0x8000000 | l1_2.OooO00o
                            );
                    final int rewindImageId = ActionProviderHelper
                            .getRewindImageId(this.notificationOptions, rewindSkipMillis);
                    final int rewindTitleId = ActionProviderHelper
                            .getRewindTitleId(this.notificationOptions, rewindSkipMillis);
                    rewindAction = new NotificationCompat.Action.Builder(
                            rewindImageId,
                            resources.getString(rewindTitleId),
                            rewindPendingIntent
                    ).build();
                }
                return rewindAction;
            case "com.google.android.gms.cast.framework.action.STOP_CASTING":
                // Stop casting and disconnect use the same icon option and title resource and the
                // same receiver. Only the intent action tells them apart.
                int stopCastingActionIcon = this.notificationOptions.OooooOO();
                if (stopCastingAction == null) {
                    Intent stopCastingActionIntent = new Intent("com.google.android.gms.cast.framework.action.STOP_CASTING");
                    stopCastingActionIntent.setComponent(defaultComponent);
                    PendingIntent stopCastingActionPendingIntent = PendingIntent
                            .getBroadcast(this.context,
                                    0,
                                    stopCastingActionIntent,
                                    l1_2.OooO00o);
                    final String actionTitle = resources.getString(notificationOptions.o0ooOO0());

                    stopCastingAction = new NotificationCompat.Action.Builder(
                            stopCastingActionIcon,
                            actionTitle,
                            stopCastingActionPendingIntent
                    ).build();
                }
                return stopCastingAction;
            case "com.google.android.gms.cast.framework.action.DISCONNECT":
                int disconnectActionIcon = this.notificationOptions.OooooOO();
                if (disconnectAction == null) {
                    Intent disconnectActionIntent = new Intent("com.google.android.gms.cast.framework.action.DISCONNECT");
                    disconnectActionIntent.setComponent(defaultComponent);
                    PendingIntent disconnectActionPendingIntent = PendingIntent
                            .getBroadcast(this.context,
                                    0,
                                    disconnectActionIntent,
                                    l1_2.OooO00o);
                    final String actionTitle = resources.getString(notificationOptions.o0ooOO0(), "");

                    disconnectAction = new NotificationCompat.Action.Builder(
                            disconnectActionIcon,
                            actionTitle,
                            disconnectActionPendingIntent
                    ).build();
                }
                return disconnectAction;
            default:
                logger.w("Action: %s is not a pre-defined action.", action);
                break;
        }
        return null;
    }

    /**
     * Builds the notification from notificationState and artwork and posts it. It does nothing
     * without a notification manager or a snapshot. Every call rebuilds the action list and the
     * compact indices from the current options, so the posted notification reflects the provider's
     * answer at that moment.
     */
    public final void showNotification() {
        if (notificationManager == null) return; 
        if (notificationState == null) return;

        // Without artwork, or with a result that holds no bitmap, the large icon is set to null.
        Bitmap bitmap = artwork == null ? null : artwork.bitmap;

        // The channel id must match the one created in the constructor. The subtitle is the format
        // argument of the configured content text resource, and the notification is marked
        // ongoing.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat
                .Builder(this.context, "cast_media_notification")
                .setLargeIcon(bitmap)
                .setSmallIcon(notificationOptions.o00ooo())
                .setContentTitle(notificationState.title)
                .setContentText(
                        this.resources.getString(
                                this.notificationOptions.Ooooo0o(),
                                notificationState.subtitle
                        )
                ).setOngoing(true);
        notificationBuilder.setShowWhen(false);
        // Public visibility shows the full content on the lock screen.
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        PendingIntent activityPendingIntent = null;
        // The content intent opens activityComponent on top of its declared parent stack through
        // TaskStackBuilder, so back navigation follows those parents. The flattened component name
        // is also set as the intent action.
        if(activityComponent != null) {
            Intent startAppIntent = new Intent();
            startAppIntent.putExtra("targetActivity", activityComponent);
            startAppIntent.setAction(activityComponent.flattenToString());
            startAppIntent.setComponent(activityComponent);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(startAppIntent);
            activityPendingIntent = stackBuilder.getPendingIntent(1,
                    0x8000000 | l1_2.OooO00o);
        }
        if (activityPendingIntent != null) {
            notificationBuilder.setContentIntent(activityPendingIntent);
        }

        // A provider in the options takes precedence. Without one, the configured action names and
        // default compact indices are used.
        final NotificationActionsProvider actionsProvider=notificationOptions.o00000();
        if(actionsProvider != null) {
            logger.d("actionsProvider != null");
            int[] compactViewActionIndices = ActionProviderHelper
                    .getCompactViewActions(actionsProvider);
            // The indices are copied, so this proxy keeps its own array separate from the one the
            // helper returned.
            compactViewActions = compactViewActionIndices != null ?
            compactViewActionIndices.clone() : null;

            List<NotificationAction> mainActions = ActionProviderHelper.getActions(actionsProvider);
            actions = new ArrayList();
            if(mainActions != null) {
                for(NotificationAction actionSpec : mainActions) {
                    NotificationCompat.Action action;
                    String actionName = actionSpec.Ooooo00();
                    // Built-in names go through createAction and reuse the cached actions. Any
                    // other name becomes a new broadcast to the default receiver, with the spec's
                    // own icon and title, rebuilt on every call.
                    if (actionName.equals("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK")
                     || actionName.equals("com.google.android.gms.cast.framework.action.SKIP_NEXT")
                     || actionName.equals("com.google.android.gms.cast.framework.action.SKIP_PREV")
                     || actionName.equals("com.google.android.gms.cast.framework.action.FORWARD")
                     || actionName.equals("com.google.android.gms.cast.framework.action.REWIND")
                     || actionName.equals("com.google.android.gms.cast.framework.action.STOP_CASTING")
                     || actionName.equals("com.google.android.gms.cast.framework.action.DISCONNECT")) {
                        action = createAction(actionSpec.Ooooo00());
                    } else {
                        Intent actionIntent = new Intent(actionSpec.Ooooo00());
                        actionIntent.setComponent(defaultComponent);
                        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(
                                context,
                                0,
                                actionIntent,
                                l1_2.OooO00o);
                        action = new NotificationCompat.Action.Builder(
                                actionSpec.OooooO0(),
                                actionSpec.Ooooo0o(),
                                actionPendingIntent
                        ).build();
                    }
                    if(action != null)
                        actions.add(action);
                }
            }
        } else {
            logger.d("actionsProvider == null");
            actions = new ArrayList();
            List<String> actionNames = notificationOptions.Ooooo00();
            for(String actionName : actionNames) {
                NotificationCompat.Action action = createAction(actionName);
                // Names from the options that createAction does not know return null and are left
                // out of the list.
                if(action != null) {
                    actions.add(action);
                }
            }
            final int[] defaultCompactViewActions = notificationOptions.OooooO0();
            // These default indices are positions in the actions list built just above, copied
            // into this proxy.
            compactViewActions = defaultCompactViewActions.clone();
        }
        // Actions are added in list order, and that order is what the compact indices point into.
        for(Object localActionObject : actions) {
            final NotificationCompat.Action localAction = (NotificationCompat.Action) localActionObject;
            notificationBuilder.addAction(localAction);
        }

        MediaStyle mediaStyle = new MediaStyle();
        // With null indices the style is left without any compact view actions set.
        if(compactViewActions != null) {
            mediaStyle.setShowActionsInCompactView(compactViewActions);
        }

        MediaSessionCompat.Token sessionToken = notificationState.sessionToken;
        if(sessionToken != null) {
            // Attaching the session token ties the media style to the cast media session.
            mediaStyle.setMediaSession(sessionToken);
        }

        notificationBuilder.setStyle(mediaStyle);
        notification = notificationBuilder.build();
        // Posting again with tag castMediaNotification and id 1 replaces the earlier notification.
        // hideNotification cancels with the same pair.
        notificationManager.notify("castMediaNotification", 1, notification);
    }
}
