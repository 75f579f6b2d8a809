/*
 * Keeps a set of UI bindings in step with the remote media client of the current Cast session, and
 * turns clicks and seek-bar events into commands on that client. Session manager callbacks drive
 * attachSession and detachRemoteMediaClient. Attaching adds this controller as the client's queue
 * listener, points the shared seek range at the client and attaches every registered binding;
 * detaching undoes each of these steps. Queue events refresh the bindings and are then forwarded
 * to an optional outside listener, while seek-bar positions are shifted by the stream start held
 * in the seek range before being sent. The bind and accessor methods require the main thread, and
 * unbind detaches the client, drops all bindings and removes the session listener.
 */
package app.cast.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.cast.framework.CastContext;
import app.cast.framework.CastSession;
import app.cast.framework.Session;
import app.cast.framework.SessionListener;
import app.cast.framework.SessionManager;
import app.cast.parcel.MessageInfo;
import app.client.Preconditions;
import cast.client.CastLogger;
import cast.media.RemoteMediaClient;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.h0_2;
import com.google.android.gms.internal.cast.i0_2;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.n0_2;
import com.google.android.gms.internal.cast.o0_2;
import com.google.android.gms.internal.cast.p0_2;
import com.google.android.gms.internal.cast.r0_2;
import com.google.android.gms.internal.cast.s0_2;
import com.google.android.gms.internal.cast.t0_2;
import com.google.android.gms.internal.cast.u0_2;
import com.google.android.gms.internal.cast.v0_2;
import com.google.android.gms.internal.cast.w0_2;
import com.google.android.gms.internal.cast.x0_2;
import com.google.android.gms.internal.cast.x8;
import com.google.android.gms.internal.cast.y0_2;
import com.google.android.gms.internal.cast.z0_2;
import com.google.android.gms.internal.cast.ze;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class that binds listeners to views to automatically update those views based on
 * the cast state.
 */
public class UIMediaController implements RemoteMediaClient.QueueListener, SessionListener {

    /**
     * Shared logger; in this class it is used only to report a failed mute toggle.
     */
    public static final CastLogger LOGGER = new CastLogger("UIMediaController");

    /**
     * Used for Cast context lookups, for launching intents and as the host of the tracks chooser
     * dialog; bindings that need a context receive it too.
     */
    public final Activity activity;
    /**
     * Null when no shared Cast context existed at construction; then no bindings are stored and no
     * session events arrive.
     */
    public final SessionManager sessionManager;
    /**
     * Maps each bound view to the list of bindings registered on it, so one view can carry several
     * bindings; each loop below walks every list in turn.
     */
    public final Map viewBindings = new HashMap();
    /**
     * Listeners added through addProgressListener; they receive user seek-bar progress and the
     * start and end of seek-bar tracking.
     */
    public final Set progressListeners = new HashSet();
    /**
     * Single seek range shared with the seek bindings; its client is set on attach and cleared on
     * detach, and its stream start converts between seek-bar values and stream positions.
     */
    public final MediaProgress seekRange = MediaProgress.newInstance();

    /**
     * Non-null only between a successful attachSession and the next detachRemoteMediaClient;
     * hasRemoteMediaClient tests this field.
     */
    public RemoteMediaClient remoteMediaClient;
    /**
     * Optional outside listener; each queue callback is passed on to it after the bindings are
     * refreshed.
     */
    public RemoteMediaClient.QueueListener remoteMediaListener;


    /**
     * Constructs a new UI media controller to control a Cast device.
     */
    public UIMediaController(Activity activity) {
        this.activity = activity;
        // The OrNull lookup lets construction succeed without a Cast context; the controller then
        // stays inert.
        CastContext castContext = CastContext.getSharedInstanceOrNull(activity);
        ze.OooO0Oo(x8.UI_MEDIA_CONTROLLER);
        if (castContext != null) {
            this.sessionManager = castContext.getSessionManager();
        } else {
            this.sessionManager = null;
        }

        if (this.sessionManager != null) {
            // Registers for CastSession events only, which is why the Session callbacks at the end
            // of the class can cast their argument.
            this.sessionManager.addSessionManagerListener(this, CastSession.class);
            CastSession currentSession = this.sessionManager.getCurrentSession();
            // Picks up a session that is already running, since no started event will arrive for
            // it; attachSession ignores null or unconnected sessions.
            this.attachSession(currentSession);
        }

    }

    /**
     * Binds the given ImageView to the play/pause controller.
     */
    public void bindPlayPauseImageView(ImageView castPlayButtonImageView, Drawable drawableRemoteIndefiniteBuffering, Drawable drawableRemoteFinished, Drawable drawableRemoteReduxFixedStart, View drawableLoadingContainer, boolean castPlayButtonVisibility) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ze.OooO0Oo(x8.PAUSE_CONTROLLER);
        // The click listener reacts to taps, while the binding registered next receives the three
        // drawables, the loading container and the visibility flag unchanged and is stored and
        // attached like any other binding.
        castPlayButtonImageView.setOnClickListener(new ImageToggleClickListener(this));
        this.bindView(castPlayButtonImageView, new s0_2(castPlayButtonImageView, this.activity, drawableRemoteIndefiniteBuffering, drawableRemoteFinished, drawableRemoteReduxFixedStart, drawableLoadingContainer, castPlayButtonVisibility));
    }

    /**
     * Binds the given view as a seek forward control with the given step in milliseconds.
     *
     * @param seekForwardButton A view that is the trigger to seek forward
     * @param step The number of milliseconds to seek forward by.
     */
    public void bindSeekForwardView(View seekForwardButton, long step) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The step is captured only in the click listener; the binding receives the shared seek
        // range instead.
        seekForwardButton.setOnClickListener(new TimedClickListener(this, step));
        this.bindView(seekForwardButton, new i0_2(seekForwardButton, this.seekRange));
    }

    /**
     * Binds a Live Indicator view to a cast session.
     */
    public void bindLiveIndicatorView(View indicator) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.bindView(indicator, new o0_2(indicator));
    }

    @Override
    public void onQueueLoaded() {
        // Bindings are refreshed before the outside listener hears of the change, so it runs after
        // the views have been updated.
        this.updateAllBindings();
        if (this.remoteMediaListener != null) {
            this.remoteMediaListener.onQueueLoaded();
        }

    }

    public void queuePrevious(View queuePreviousView) {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        // Does nothing without an attached client or an active media session; the argument passed
        // with the request is null.
        if (remoteMediaClient != null && remoteMediaClient.isMediaSessionActive()) {
            remoteMediaClient.queuePrev(null);
        }
    }

    public final void onSeekBarProgressChanged(CastSeekBar seekBar, int progress, boolean fromUser) {
        // Passes the progress and user flag on; notifyProgressChanged ignores changes not made by
        // the user.
        this.notifyProgressChanged(progress, fromUser);
    }

    public void queueNext(View queueNextView) {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        // Same guard as queuePrevious: no client or no active media session means no request.
        if (remoteMediaClient != null && remoteMediaClient.isMediaSessionActive()) {
            remoteMediaClient.queueNext(null);
        }
    }

    /**
     * Sets the listener that the remote media client callbacks are forwarded to.
     *
     * @param listener remote media listener
     */
    public void setRemoteMediaListener(RemoteMediaClient.QueueListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Replaces any earlier listener; unbind resets it to null.
        this.remoteMediaListener = listener;
    }

    /**
     * Binds a clickable ImageView.
     *
     * @param clickableQueueImageView The clickable ImageView.
     */
    public void bindClickableImageView(ImageView clickableQueueImageView) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        clickableQueueImageView.setOnClickListener(new ImageClickListener(this));
        this.bindView(clickableQueueImageView, new r0_2(clickableQueueImageView, this.activity));
    }

    public void bindImageView(ImageView remoteMediaImageView, ImageHints remoteMediaImageHint, int placeholder) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Uses the placeholder and passes null for the loading container and fallback, whereas
        // bindImageViewWithFallback passes both with a placeholder of 0.
        this.bindView(remoteMediaImageView, new l0_2(remoteMediaImageView, this.activity, remoteMediaImageHint, placeholder, null, null));
    }

    public final void bindImageViewWithFallback(ImageView remoteMediaImageView, ImageHints remoteMediaImageHint, View loadingContainer, k0_2 imageFallback) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.bindView(remoteMediaImageView, new l0_2(remoteMediaImageView, this.activity, remoteMediaImageHint, 0, loadingContainer, imageFallback));
    }

    /**
     * Binds a progress bar to a cast session, with an update interval of one second.
     *
     * @param progressBar A progress bar UI component.
     */
    public void bindProgressBar(ProgressBar progressBar) {
        // 1000 ms is the update interval handed to the progress binding.
        this.bindProgressBarWithInterval(progressBar, 1000L);
    }

    /**
     * Gets the {@link RemoteMediaClient} of the attached {@link CastSession}, or null
     * if there is none.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Because of the check above, every method that reads the client through here, including
        // the seek, queue and playback actions, must also run on the main thread.
        return this.remoteMediaClient;
    }

    public void onCastSessionStarted(CastSession session, String sessionId) {
        // Started and resumed sessions are attached; attachSession skips them if a client is
        // already attached.
        this.attachSession(session);
    }

    /**
     * Resuming, starting, ending and suspended events do nothing, so a suspended session keeps its
     * client attached until it ends or fails.
     */
    public void onCastSessionResuming(CastSession session, String sessionId) {
    }

    /**
     * Binds a CastSeekBar to a cast session.
     *
     * @param seekBar The SeekBar component.
     * @param step The interval passed to the seek bar binding.
     */
    public void bindSeekBar(CastSeekBar seekBar, long step) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ze.OooO0Oo(x8.SEEK_CONTROLLER);
        // Assigning the bar's listener field replaces any listener set on it earlier.
        seekBar.OooOOO0 = new SeekBarListener(this);
        // The step goes to the seek bar binding together with the shared seek range.
        this.bindView(seekBar, new g0_2(seekBar, step, this.seekRange));
    }

    public void onCastSessionEnding(CastSession session) {
    }

    /**
     * Binds a TextView to a list of Strings.
     *
     * @param textView The TextView to update.
     * @param matches The Strings handed to the text binding.
     */
    public void bindTextViewToList(TextView textView, List matches) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Each view keeps every binding added to it, so binding the same TextView twice adds a
        // second text binding rather than replacing the first.
        this.bindView(textView, new p0_2(textView, matches));
    }

    /**
     * Binds a TextView to the given String. See {@link #bindTextViewToList}.
     *
     * @param textView The TextView to update.
     * @param text The text to display on the TextView.
     */
    public void bindTextView(TextView textView, String text) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The text is wrapped in an immutable one-element list and then handled like any other
        // list binding.
        this.bindTextViewToList(textView, Collections.singletonList(text));
    }

    /**
     * Binds the stream duration TextView.
     *
     * @param streamDurationTextView TextView used to show item duration.
     */
    public void bindStreamDurationView(TextView streamDurationTextView) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.bindView(streamDurationTextView, new x0_2(streamDurationTextView));
    }

    public void onCastSessionStartFailed(CastSession session, int error) {
        // A failed start clears any client left from an earlier attach; with none attached it does
        // nothing.
        this.detachRemoteMediaClient();
    }

    /**
     * Binds a click listener to an Activity launcher function.
     *
     * @param activityLauncher The View used to launch the new intent.
     */
    public void bindActivityLaunchView(View activityLauncher) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        activityLauncher.setOnClickListener(new ViewActionClickListener(this));
        this.bindView(activityLauncher, new h0_2(activityLauncher, this.activity));
    }

    /**
     * Binds a visibility toggle view.
     *
     * @param visibilityToggle The View used to toggle visibility.
     */
    public void bindVisibilityToggleView(View visibilityToggle) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        visibilityToggle.setOnClickListener(new ButtonClickListener(this));
        this.bindView(visibilityToggle, new n0_2(visibilityToggle));
    }

    @Override
    public void onItemsReordered() {
        // Unlike the other queue callbacks, this one calls each binding's own reorder hook instead
        // of a full update, then forwards to the outside listener.
        Iterator lists = this.viewBindings.values().iterator();
        while(lists.hasNext()) {
            Iterator bindings = ((List)lists.next()).iterator();
            while(bindings.hasNext()) {
                ((UIBinding)bindings.next()).onItemsReordered();
            }
        }
        if (this.remoteMediaListener != null) {
            this.remoteMediaListener.onItemsReordered();
        }

    }

    @Override
    public void onItemsUpdated() {
        this.updateAllBindings();
        if (this.remoteMediaListener != null) {
            this.remoteMediaListener.onItemsUpdated();
        }

    }

    @Override
    public void onQueueChanged() {
        this.updateAllBindings();
        if (this.remoteMediaListener != null) {
            this.remoteMediaListener.onQueueChanged();
        }

    }

    @Override
    public void onItemsRemoved() {
        this.updateAllBindings();
        if (this.remoteMediaListener != null) {
            this.remoteMediaListener.onItemsRemoved();
        }

    }

    public void bindView(View bindView, UIBinding binding) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Bindings passed here are dropped without error when there is no session manager; see
        // registerBinding.
        this.registerBinding(bindView, binding);
    }

    /**
     * Seeks backward by the given step, not before the start of the live range for seekable streams.
     */
    public void seekBackward(View seekBackwardView, long step) {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient != null && remoteMediaClient.isMediaSessionActive()) {
            // For a seekable stream the target is clamped to the live range start, stored relative
            // to the stream start. Example: position 15000, step 30000, live start 0, stream start
            // 10000 gives max(-15000, 10000) = 10000.
            if (remoteMediaClient.isSeekable()) {
                remoteMediaClient.seek(Math.max(remoteMediaClient.getApproximateStreamPosition() - step, this.seekRange.getLiveProgressStart() + this.seekRange.getStreamStart()));
            } else {
                // Streams that are not seekable get no lower bound, so the requested position can
                // fall below zero.
                remoteMediaClient.seek(remoteMediaClient.getApproximateStreamPosition() - step);
            }
        }

    }

    @Override
    public void onItemsAdded() {
        // Refresh first, then forward, as with the other queue callbacks.
        this.updateAllBindings();
        if (this.remoteMediaListener != null) {
            this.remoteMediaListener.onItemsAdded();
        }

    }

    public void bindQueueItemButton(View queueItemButton, int queueItemPosition) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        queueItemButton.setOnClickListener(new ViewClickListener(this));
        this.bindView(queueItemButton, new v0_2(queueItemButton, queueItemPosition));
    }

    public final void onSeekBarStopTracking(CastSeekBar seekBar) {
        // The bar's progress is relative to the stream start; seekToPosition adds that offset
        // before seeking.
        this.seekToPosition(seekBar.getProgress());
    }

    public void bindNextQueueItemView(View queueItem, int queueItemPosition) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        queueItem.setOnClickListener(new ActionClickListener(this));
        this.bindView(queueItem, new w0_2(queueItem, queueItemPosition));
    }

    public void bindSeekBackwardView(View seekBackwardView, long step) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The step goes to the click listener and the binding gets the shared seek range, as in
        // bindSeekForwardView.
        seekBackwardView.setOnClickListener(new TimedToggleClickListener(this, step));
        this.bindView(seekBackwardView, new u0_2(seekBackwardView, this.seekRange));
    }

    public void bindQueueItemView(View queueItemView, int queueItemPosition) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        this.bindView(queueItemView, new z0_2(queueItemView, queueItemPosition));
    }

    public void onCastSessionResumeFailed(CastSession session, int error) {
        // A failed resume releases any attached client, just like a failed start.
        this.detachRemoteMediaClient();
    }

    /**
     * Returns whether a remote media client is attached.
     *
     * @return True if there is a remote media client, or false if there is none.
     */
    public boolean hasRemoteMediaClient() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Reflects the field only; a client can be attached while its media session is inactive.
        return this.remoteMediaClient != null;
    }

    public void onCastSessionResumed(CastSession session, boolean wasSuspended) {
        // Resumed sessions are attached the same way as started ones.
        this.attachSession(session);
    }

    public void bindProgressBarWithInterval(ProgressBar castProgressBar, long interval) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The interval is passed straight to the progress binding; bindProgressBar uses 1000 ms.
        this.bindView(castProgressBar, new t0_2(castProgressBar, interval));
    }

    public final MediaProgress getSeekRange() {
        // Returns the shared instance itself, so callers see the client set and cleared by attach
        // and detach.
        return this.seekRange;
    }

    public void onCastSessionSuspended(CastSession session, int reason) {
    }

    public void onCastSessionEnded(CastSession session, int error) {
        // Ending releases the client; the bindings stay registered and are attached again on the
        // next started or resumed session.
        this.detachRemoteMediaClient();
    }

    public void onCastSessionStarting(CastSession session) {
    }

    /**
     * Seeks forward by the given step, not past the end of the live range for seekable streams.
     */
    public void seekForward(View seekForwardView, long step) {
        RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient != null && remoteMediaClient.isMediaSessionActive()) {
            if (remoteMediaClient.isSeekable()) {
                // Clamped to the live range end plus the stream start when seekable. Example:
                // position 50000, step 30000, live end 60000, stream start 10000 gives min(80000,
                // 70000) = 70000.
                remoteMediaClient.seek(Math.min(remoteMediaClient.getApproximateStreamPosition() + step, this.seekRange.getLiveProgressEnd() + this.seekRange.getStreamStart()));
            } else {
                // Streams that are not seekable get no upper bound.
                remoteMediaClient.seek(remoteMediaClient.getApproximateStreamPosition() + step);
            }
        }

    }

    /**
     * Attaches to the given session if it is connected and no remote media client is attached yet.
     *
     * @param castSession The session.
     */
    public final void attachSession(Session castSession) {
        // An already attached client blocks re-attaching; the cast below holds because every
        // caller passes a CastSession.
        if (!this.hasRemoteMediaClient() && castSession != null && castSession.isConnected()) {
            CastSession session = (CastSession) castSession;
            // A connected session can still return no client; then nothing is attached and the
            // controller stays detached.
            this.remoteMediaClient = session.getRemoteMediaClient();
            if (this.remoteMediaClient != null) {
                // Becoming the client's queue listener is what makes queue events refresh the
                // bindings.
                this.remoteMediaClient.addQueueListener(this);
                Preconditions.checkNotNull(this.seekRange);
                this.seekRange.mediaClient = session.getRemoteMediaClient();
                Iterator lists = this.viewBindings.values().iterator();
                while(lists.hasNext()) {
                    Iterator bindings = ((List)lists.next()).iterator();
                    while(bindings.hasNext()) {
                        ((UIBinding)bindings.next()).attach(session);
                    }
                }
                // One update after every binding is attached gives each view its first state.
                this.updateAllBindings();
            }
        }
    }

    public void open(View view) {
        // Unlike the constructor, this lookup makes no allowance for a missing Cast context.
        CastContext castContext = CastContext.getSharedInstance(this.activity);
        CastMediaOptions options = castContext.getCastOptions().Ooooo00();
        // Nothing is launched when the media options are absent or their class name string is
        // empty; otherwise that name is resolved in the application's package.
        if (options != null && !TextUtils.isEmpty(options.Ooooo00())) {
            ComponentName componentName = new ComponentName(this.activity.getApplicationContext(), options.Ooooo00());
            Intent intent = new Intent();
            intent.setComponent(componentName);
            this.activity.startActivity(intent);
        }

    }

    /**
     * Opens the tracks chooser dialog.
     */
    public void showTracksChooser(View view) {
        RemoteMediaClient client = this.getRemoteMediaClient();
        if (client != null && client.isMediaSessionActive()) {
            // The dialog needs the support fragment manager, so a plain Activity gets no dialog.
            if (!(this.activity instanceof FragmentActivity)) {
                return;
            }

            DialogFragment dialog = TracksChooserDialogFragment.OooO0o();
            FragmentTransaction transaction = ((FragmentActivity)this.activity).getSupportFragmentManager().beginTransaction();
            // A dialog already shown under the same tag is removed in the same transaction, so at
            // most one tracks chooser is on screen.
            Fragment existing = ((FragmentActivity)this.activity).getSupportFragmentManager().findFragmentByTag("TRACKS_CHOOSER_DIALOG_TAG");
            if (existing != null) {
                transaction.remove(existing);
            }

            dialog.show(transaction, "TRACKS_CHOOSER_DIALOG_TAG");
        }

    }

    public void unbind() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Order matters: detaching first lets each binding run onDetach while still registered,
        // and only then are the bindings cleared.
        this.detachRemoteMediaClient();
        this.viewBindings.clear();
        if (this.sessionManager != null) {
            // Removing the session listener stops later session events from attaching a new
            // client.
            this.sessionManager.removeSessionManagerListener(this, CastSession.class);
        }

        this.remoteMediaListener = null;
    }

    public final void onSeekBarStartTracking(CastSeekBar seekBar) {
        this.notifySeekStarted();
    }

    public void togglePlayback(ImageView view) {
        RemoteMediaClient client = this.getRemoteMediaClient();
        // Ignored without an attached client or active media session.
        if (client != null && client.isMediaSessionActive()) {
            client.togglePlayback();
        }
    }

    public final void detachRemoteMediaClient() {
        // Does nothing if no client is attached, so repeated end or failure events have no further
        // effect.
        if (this.hasRemoteMediaClient()) {
            // The seek range drops its client reference before the bindings are told to detach.
            this.seekRange.mediaClient = null;
            Iterator lists = this.viewBindings.values().iterator();

            while(lists.hasNext()) {
                Iterator bindings = ((List)lists.next()).iterator();

                while(bindings.hasNext()) {
                    ((UIBinding)bindings.next()).onDetach();
                }
            }

            Preconditions.checkNotNull(remoteMediaClient);
            // Removing the queue listener stops queue events from refreshing bindings that are now
            // detached.
            remoteMediaClient.removeQueueListener(this);
            this.remoteMediaClient = null;
        }

    }

    public final void notifyProgressChanged(int progress, boolean fromUser) {
        // Only user-made changes reach the listeners, shifted by the stream start: progress 5000
        // with stream start 10000 is reported as 15000.
        if (fromUser) {
            Iterator listeners = this.progressListeners.iterator();

            while(listeners.hasNext()) {
                y0_2 listener = (y0_2)listeners.next();
                listener.OooO0oO(progress + this.seekRange.getStreamStart());
            }
        }

    }

    public final void notifySeekStarted() {
        // Calls each listener with false when tracking starts; seekToPosition calls the same
        // method with true when tracking stops.
        Iterator listeners = this.progressListeners.iterator();
        while(listeners.hasNext()) {
            y0_2 listener = (y0_2)listeners.next();
            listener.OooO0o(false);
        }
    }

    public final void updateAllBindings() {
        // Calls update on every binding of every view; used after attaching, after registering a
        // binding, and after each queue change except reordering.
        Iterator lists = this.viewBindings.values().iterator();
        while(lists.hasNext()) {
            Iterator bindings = ((List)lists.next()).iterator();
            while(bindings.hasNext()) {
                ((UIBinding)bindings.next()).update();
            }
        }
    }

    public final void seekToPosition(int position) {
        Iterator listeners = this.progressListeners.iterator();
        // Listeners are notified even when no client is attached and no seek is sent.
        while(listeners.hasNext()) {
            y0_2 listener = (y0_2)listeners.next();
            listener.OooO0o(true);
        }
        RemoteMediaClient client = this.getRemoteMediaClient();
        if (client != null && client.isMediaSessionActive()) {
            // Seek-bar positions are relative to the stream start: position 20000 with stream
            // start 5000 targets 25000.
            long target = (long)position + this.seekRange.getStreamStart();
            MessageInfo.Builder builder = new MessageInfo.Builder();
            builder.setPosition(target);
            // The resume-state flag is true only for a live stream whose target the seek range
            // judges near the live edge.
            builder.setResumeState(client.isLiveStream() && this.seekRange.isNearLiveEdge(target));
            client.sendRequest(builder.build());
        }
    }

    /**
     * Toggles the mute state of the current cast session.
     */
    public void toggleMute(ImageView view) {
        // The session is read from the shared Cast context and does not depend on an attached
        // remote media client.
        CastSession session = CastContext.getSharedInstance(this.activity.getApplicationContext()).getSessionManager().getCurrentSession();
        if (session != null && session.isConnected()) {
            try {
                session.setMuted(!session.isMute());
            } catch (IllegalArgumentException | IOException e) {
                LOGGER.e("Unable to call CastSession.setMute(boolean).", e);
            }

        }
    }

    /**
     * Registers the provided binding with the view and attaches it if a session is active.
     */
    public final void registerBinding(View view, UIBinding binding) {
        if (this.sessionManager == null) {
            // Without a session manager the binding is never stored, so it never receives updates.
            return;
        }

        // Views are map keys; each view's list is created on first use and reused for later
        // bindings.
        Object bindings = (List)this.viewBindings.get(view);
        if (bindings == null) {
            bindings = new ArrayList();
            this.viewBindings.put(view, bindings);
        }

        ((List)bindings).add(binding);
        // A binding added while a client is attached is attached at once to the current session,
        // which must not be null, and then every binding is refreshed, not only the new one.
        if (this.hasRemoteMediaClient()) {
            Session currentSession = this.sessionManager.getCurrentSession();
            binding.attach((CastSession) Preconditions.checkNotNull(currentSession));
            this.updateAllBindings();
        }
    }

    public final void addProgressListener(y0_2 progressListener) {
        // A set, so adding an equal listener twice keeps one entry.
        this.progressListeners.add(progressListener);
    }

    @Override
    public final void onSessionEnded(Session session, int error) {
        // Each Session callback casts to CastSession and delegates to its typed handler; the casts
        // hold because the listener was registered for CastSession only.
        onCastSessionEnded((CastSession) session, error);
    }

    @Override
    public final void onSessionEnding(Session session) {
        onCastSessionEnding((CastSession) session);
    }

    @Override
    public final void onSessionResumeFailed(Session session, int error) {
        // Delegates to onCastSessionResumeFailed, which detaches the client.
        onCastSessionResumeFailed((CastSession) session, error);
    }

    @Override
    public final void onSessionResumed(Session session, boolean wasSuspended) {
        // Delegates to onCastSessionResumed, which attaches the session.
        onCastSessionResumed((CastSession) session, wasSuspended);
    }

    @Override
    public final void onSessionResuming(Session session, String sessionId) {
        onCastSessionResuming((CastSession) session, sessionId);
    }

    @Override
    public final void onSessionStartFailed(Session session, int error) {
        // Delegates to onCastSessionStartFailed, which detaches the client.
        onCastSessionStartFailed((CastSession) session, error);
    }

    @Override
    public final void onSessionStarted(Session session, String sessionId) {
        // Delegates to onCastSessionStarted, which attaches the session.
        onCastSessionStarted((CastSession) session, sessionId);
    }

    @Override
    public final void onSessionStarting(Session session) {
        onCastSessionStarting((CastSession) session);
    }

    @Override
    public final void onSessionSuspended(Session session, int reason) {
        // Delegates to a handler that does nothing, leaving any client attached.
        onCastSessionSuspended((CastSession) session, reason);
    }
}
