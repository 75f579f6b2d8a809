/*
 * Runs a cast session against one CastDevice. onSessionStarted and onSessionResumed read the
 * device from a bundle and open a CastChannelApi client. Once a connection task completes,
 * handleConnectResult turns the outcome into a RemoteMediaClient and a report to the ICastSession
 * controller, or into a failure code. clearSession undoes that state, and stopSession asks the
 * controller to disconnect and reports the end. Most instance getters require the main thread, and
 * registered CastListener objects are told when onDeviceUpdated sees a changed OooooO0() value.
 */
package app.cast.framework;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.internal.cast.f_2;
import com.google.android.gms.internal.cast.y_2;

import java.util.HashSet;
import java.util.Set;

import api.connection.TaskApiCall;
import app.cast.notification.MediaSessionManager;
import app.client.Preconditions;
import app.cast.parcel.CastApi;
import app.cast.parcel.CastChannelApi;
import cast.api.CastChannelClient;
import app.cast.parcel.CastClientImpl;
import cast.client.CastLogger;
import cast.client.MediaChannel;
import cast.media.RemoteMediaClient;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * {@link Session} with a Cast device.
 */
public class CastSession extends Session {

    public static final CastLogger logger2 = new CastLogger("CastSession");
    public final Context context;
    public final CastOptions castOptions;
    public final y_2 clientConfig;
    public final MediaSessionManager sessionStorage;
    public final CastPolicyOptions sessionPolicy;
    public final ICastSession deviceController;
    /**
     * Raw set of CastApi.CastListener objects; because it is a HashSet, adding the same listener
     * twice keeps one entry.
     */
    public final Set listeners = new HashSet();
    /**
     * Set only after a successful connection result and cleared by clearSession.
     */
    public RemoteMediaClient remoteMediaClient;
    /**
     * Client from the latest connectToDevice call; each new connect disconnects the old one before
     * replacing it.
     */
    public CastChannelApi castContext;
    public CastDevice castDevice;
    /**
     * Last connection result from handleConnectResult, stored even when its status reports
     * failure.
     */
    public CastApi.ApplicationConnectionResult sessionResult;

    public CastSession(Context context, String namespace, String str, CastOptions castOptions, y_2 clientConfig, MediaSessionManager sessionStorage) {
        super(context, namespace, str);
        this.context = context.getApplicationContext();
        this.castOptions = castOptions;
        this.clientConfig = clientConfig;
        this.sessionStorage = sessionStorage;
        this.sessionPolicy = CastPolicyOptions.INSTANCE;
        // Runs after the superclass constructor, so getWrappedObject() can already reach the
        // session set up there; it still passes null if that session is missing or the call fails.
        this.deviceController = f_2.OooO0O0(context, castOptions, getWrappedObject(), new ApplicationCallbackAdapter(this, null));
    }

    /**
     * Static accessor that takes the session as a parameter; the same pattern is used below for
     * the media client, client, logger and controller.
     */
    public static Set getListeners(CastSession x) {
        return x.listeners;
    }

    /**
     * Tears down in a fixed order: the storage is told first with the given code, then the client
     * is disconnected and dropped, the device is forgotten, the media client is detached by
     * attaching null, and the result is cleared. Null fields are skipped, so a second call is
     * harmless.
     */
    public static void clearSession(CastSession x, int i) {
        x.sessionStorage.tearDown(i);
        if (x.castContext != null) {
            x.castContext.disconnect();
            x.castContext = null;
        }
        x.castDevice = null;
        if (x.remoteMediaClient != null) {
            x.remoteMediaClient.attachSession(null);
            x.remoteMediaClient = null;
        }
        x.sessionResult = null;
    }

    public final boolean isAlwaysFollowSessionEnabled() {
        return clientConfig.o00000Oo();
    }

    /**
     * Without a device in the bundle it reports failure, with code 2153 while resuming and 2151
     * otherwise, and opens no client.
     */
    public final void connectToDevice(Bundle bundle) {
        this.castDevice = CastDevice.OooooOO(bundle);
        if (this.castDevice == null) {
            if (isResuming()) {
                notifyFailedToResume(2153);
                return;
            }
            notifyFailedToStart(2151);
            return;
        }
        // An earlier client is disconnected first, so castContext never holds more than one
        // client.
        if (this.castContext != null) {
            this.castContext.disconnect();
            this.castContext = null;
        }
        logger2.log("Acquiring a connection to Google Play Services for %s", this.castDevice);
        CastDevice castDevice = (CastDevice) Preconditions.checkNotNull(this.castDevice);
        Bundle extras = new Bundle();
        // With null options or null media options, both notification extras come out false; the
        // framework notification flag is true whenever notification options exist.
        CastMediaOptions mediaOptions = this.castOptions == null ? null : this.castOptions.Ooooo00();
        NotificationOptions notificationOptions = mediaOptions == null ? null : mediaOptions.OooooOo();
        boolean remoteControlEnabled = mediaOptions != null && mediaOptions.Oooooo0();
        extras.putBoolean("com.google.android.gms.cast.EXTRA_CAST_FRAMEWORK_NOTIFICATION_ENABLED", notificationOptions != null);
        extras.putBoolean("com.google.android.gms.cast.EXTRA_CAST_REMOTE_CONTROL_NOTIFICATION_ENABLED", remoteControlEnabled);
        extras.putBoolean("com.google.android.gms.cast.EXTRA_CAST_ALWAYS_FOLLOW_SESSION_ENABLED", this.clientConfig.o00000Oo());
        CastApi.ClientOptions.Builder builder = new CastApi.ClientOptions.Builder(castDevice, new SessionCastListener(this, null));
        builder.setExtras(extras);
        CastApi.ClientOptions clientOptions = builder.build();
        CastChannelApi castClient = CastApi.getClient(this.context, clientOptions);
        castClient.addConnectionCallback(new ConnectionCallback(this, null));
        // Assigned before connect() runs, so handleConnectResult can attach castContext to the new
        // media client.
        this.castContext = castClient;
        castClient.connect();
    }

    @Override
    public void restoreDevice(Bundle bundle) {
        this.castDevice = CastDevice.OooooOO(bundle);
    }

    @Override
    public void stopSession(boolean z) {
        // With no controller, nothing is disconnected and no end is reported. A failed remote call
        // is only logged, and the end is still reported with 0.
        if (this.deviceController != null) {
            try {
                this.deviceController.disconnectFromDevice(z, 0);
            } catch (RemoteException e) {
                logger2.logError(e, "Unable to call %s on %s.", "disconnectFromDevice", ICastSession.class.getSimpleName());
            }
            notifySessionEnded(0);
        }
    }

    @Override
    public void setDeviceFromExtras(Bundle bundle) {
        this.castDevice = CastDevice.OooooOO(bundle);
    }

    @Override
    public void onSessionStarted(Bundle bundle) {
        connectToDevice(bundle);
    }

    @Override
    public void onSessionResumed(Bundle bundle) {
        connectToDevice(bundle);
    }

    @Override
    public final void onDeviceUpdated(Bundle bundle) {
        CastDevice device = CastDevice.OooooOO(bundle);
        // A null device, or one equal to the current device, changes nothing.
        if (device != null && !device.equals(this.castDevice)) {
            boolean nameChanged;
            // Example: current value "A" and new value "B" give nameChanged true; a new "A" gives
            // false; a new empty value gives false even when the current one differs; a null
            // current device with a non-empty new value gives true.
            if (TextUtils.isEmpty(device.OooooO0())) {
                nameChanged = false;
            } else {
                if (this.castDevice == null || !TextUtils.equals(this.castDevice.OooooO0(), device.OooooO0())) {
                    nameChanged = true;
                } else {
                    nameChanged = false;
                }
            }
            // The new device is stored whenever it differs, even if only other fields changed;
            // storage and listeners are notified only when nameChanged is true.
            this.castDevice = device;
            logger2.log("update to device (%s) with name %s", device, nameChanged ? "changed" : "unchanged");
            if (nameChanged && this.castDevice != null) {
                if (this.sessionStorage != null) {
                    this.sessionStorage.updateCastDevice(this.castDevice);
                }
                // Iterates over a copy, so a listener can add or remove listeners during its
                // callback without a ConcurrentModificationException.
                for (Object listener : new HashSet<>(this.listeners)) {
                    ((CastApi.CastListener) listener).onInputStateChanged();
                }
            }
        }
    }

    public void setMuted(boolean z) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        CastChannelApi client = this.castContext;
        // Does nothing when there is no client or it is not active; the write is queued on the
        // client with method key 8412, and the returned task is not kept.
        if (client != null && client.isActive()) {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            // The cast assumes the client is a CastChannelClient.
            CastChannelClient channelClient = (CastChannelClient) client;
            channelClient.doWrite(builder.run((clientImpl, completionSource) -> channelClient.setMuteInternal(z, (CastClientImpl) clientImpl, (TaskCompletionSource) completionSource)).setMethodKey(8412)
                    .build());
        }
    }

    @Override
    public long getSessionRemainingTimeMs() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Remaining time is duration minus position: for example, 60000 and 15000 give 45000.
        // Without a media client it is 0.
        return this.remoteMediaClient == null ? 0L : this.remoteMediaClient.getStreamDuration() - this.remoteMediaClient.getStreamPosition();
    }

    public boolean isSessionConnected() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // All three must hold: a client exists, it is active, and it reports connected.
        return this.castContext != null && this.castContext.isActive() && this.castContext.isConnected();
    }

    public CastDevice getCastDevice() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return this.castDevice;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return this.remoteMediaClient;
    }

    public void addCastListener(CastApi.CastListener castListener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Null listeners are ignored.
        if (castListener != null) {
            this.listeners.add(castListener);
        }
    }

    public void removeCastListener(CastApi.CastListener castListener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (castListener != null) {
            this.listeners.remove(castListener);
        }
    }

    public static RemoteMediaClient getRemoteMediaClientOf(CastSession x) {
        return x.remoteMediaClient;
    }

    public static CastChannelApi getCastContext(CastSession x) {
        return x.castContext;
    }

    public static CastLogger getLogger() {
        return logger2;
    }

    public static ICastSession getDeviceController(CastSession castSession) {
        return castSession.deviceController;
    }

    public static void handleConnectResult(CastSession castSession, String methodName, Task task) {
        // Without a controller the result is dropped and sessionResult is left untouched.
        if (castSession.deviceController == null) {
            return;
        }
        try {
            if (task.isSuccessful()) {
                CastApi.ApplicationConnectionResult result = (CastApi.ApplicationConnectionResult) task.getResult();
                // Stored before the status check, so a failed result is kept too.
                castSession.sessionResult = result;
                // A non-null status whose Oooooo0() is true counts as success. A RemoteMediaClient
                // is built, attached to the current client, reconnected and handed to the storage
                // with the device, and only then does the controller get the metadata, session id,
                // status text and started flag.
                if (result.getStatus() != null && result.getStatus().Oooooo0()) {
                    logger2.log("%s() -> success result", methodName);
                    (castSession.remoteMediaClient = new RemoteMediaClient(new MediaChannel(null))).attachSession(castSession.castContext);
                    castSession.remoteMediaClient.reconnectChannel();
                    castSession.sessionStorage.attachSession(castSession.remoteMediaClient, castSession.getCastDevice());
                    castSession.deviceController.notifyApplicationStatus((ApplicationMetadata) Preconditions.checkNotNull(result.getApplicationMetadata()), result.getSessionId(),
                            (String) Preconditions.checkNotNull(result.getStatusText()), result.isApplicationStarted());
                    return;
                }
                // A status that is present but not successful passes its OooooO0() value to
                // notifyConnectionFailed.
                if (result.getStatus() != null) {
                    logger2.log("%s() -> failure result", methodName);
                    castSession.deviceController.notifyConnectionFailed(result.getStatus().OooooO0());
                    return;
                }
            } else {
                Exception exception = task.getException();
                // A failed task that carries a com.google.android.gms.common.api.b_2 reports that
                // exception's status code.
                if (exception instanceof com.google.android.gms.common.api.b_2) {
                    castSession.deviceController.notifyConnectionFailed(((com.google.android.gms.common.api.b_2) exception).getStatusCode());
                    return;
                }
            }
            // Reached by a successful task with a null status or by a failure with any other
            // exception type; both report 2476.
            castSession.deviceController.notifyConnectionFailed(2476);
        } catch (RemoteException e) {
            // A controller that cannot be reached is only logged, and no other report is made.
            logger2.logError(e, "Unable to call %s on %s.", "methods", ICastSession.class.getSimpleName());
        }
    }
}
