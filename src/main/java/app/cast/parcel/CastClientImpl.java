/*
 * Implements a connectionless Cast channel client on top of GoogleApi. Public calls validate their
 * arguments, then queue a TaskApiCall with a request code through OooOOOO. The do* methods run
 * inside those calls: they talk to the device through the stub and park the caller's
 * TaskCompletionSource until a reply arrives. The static handle* and complete* methods take the
 * client as their first argument and settle that parked work. Replies to sendMessage are matched
 * by request id, while session requests and launches each keep a single pending task under their
 * own lock. Device status updates are mirrored into local fields and reported to the CastListener
 * only on change or on the first update.
 */
package app.cast.parcel;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.cast.zzbu;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.m1_2;

import app.client.ApiExceptionUtil;
import app.client.Preconditions;

import cast.client.CastConnectionlessClient;
import cast.client.CastConstants;
import cast.client.CastDeviceControllerStub;
import cast.client.CastListenerHolder;
import cast.client.CastLogger;
import cast.client.CastUtils;

import api.connection.ListenerHolder;
import api.connection.RegistrationMethods;
import api.connection.TaskApiCall;

import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CastClientImpl extends GoogleApi implements CastChannelApi {
    public static final CastLogger LOGGER = new CastLogger("CastClient");
    public static final Api.AbstractClientBuilder CLIENT_BUILDER;
    public static final Api API;
    /**
     * clientCallbacks is built with this client, registered in connect under the listener key, and
     * unregistered in disconnect.
     */
    public final CastClientCallbacks clientCallbacks;
    /**
     * Guards pendingDeviceTask, which holds at most one outstanding requestSession result.
     */
    public final Object deviceLock = new Object();
    
    public final Object applicationLock = new Object();
    /**
     * Starts at 1. isConnected treats only 2 as connected, and checkActiveConnection rejects only
     * 1, so other values pass the looser check but not checkConnected.
     */
    public int connectionState = 1;

    public TaskCompletionSource pendingDeviceTask;
    public TaskCompletionSource pendingApplicationTask;
    
    public final CastDevice castDevice;
    public final CastApi.CastListener castListener;
    public final List castEventListeners;

    /**
     * Maps a boxed Long request id to the TaskCompletionSource of a sendMessage call; every access
     * synchronizes on the map itself.
     */
    public final Map requestCallbacks;

    /**
     * Maps a channel namespace to its MessageListener; every access synchronizes on the map
     * itself.
     */
    public final Map messageListeners;

    /**
     * Starts at 0 and is incremented before use, so the first message id is 1.
     */
    public final AtomicLong requestIdGenerator;
    public String applicationStatus;
    public ApplicationMetadata applicationMetadata;
    
    public double volume;
    public boolean muted;
    public int activeInput;
    public int standbyState;
    public zzav deviceStatus;
    /**
     * While true, the next device status update notifies the listener of volume, input and standby
     * even if nothing changed; handleDeviceStatusUpdate clears it at the end.
     */
    public boolean firstDeviceStatusUpdate;
    public boolean firstApplicationStatusUpdate;
    public Handler handler;

    static {
        CLIENT_BUILDER = new CastClientBuilder();
        // API is built from CLIENT_BUILDER, so the builder must be assigned first in this static
        // block.
        API = new Api("Cast.API_CXLESS", CLIENT_BUILDER, CastConstants.CLIENT_KEY);
    }

    public CastClientImpl(Context context, CastApi.CastOptions options) {
        super(context, API, options, GoogleApi.Settings.OooO0OO);
        clientCallbacks = new CastClientCallbacks(this);
        castEventListeners = Collections.synchronizedList(new ArrayList());

        Preconditions.checkNotNull(context, "context cannot be null");
        Preconditions.checkNotNull(options, "CastOptions cannot be null");
        castListener = options.listener;
        castDevice = options.device;
        requestCallbacks = new HashMap();
        messageListeners = new HashMap();
        requestIdGenerator = new AtomicLong(0L);
        getVolumeIncrement();
    }

    @Override
    public final Task removeMessageReceivedCallbacks(String namespace) {
        // TextUtils.isEmpty treats null and "" alike, so both are rejected before anything is
        // queued.
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Channel namespace cannot be null or empty");
        }

        CastApi.MessageListener remove;
        // The local entry is removed at once, before the queued call runs, and the captured result
        // decides whether the device is told to unregister.
        synchronized (messageListeners) {
            remove = (CastApi.MessageListener) messageListeners.remove(namespace);
        }
        return OooOOOO(TaskApiCall.builder().doExecute((request, resultholder) -> {
            // The connection check runs when the call executes, not when it is queued.
            checkActiveConnection();
            if (remove != null) {
                ((CastDeviceControllerStub) ((CastConnectionlessClient) request)
                        .getStub()).unregisterNamespace(namespace);
            }
            ((TaskCompletionSource) resultholder).setResult(null);
        }).setRequestCode(8414).build());
    }

    @Override
    public final Task setMessageReceivedCallbacks(String namespace, CastApi.MessageListener listener) {
        CastUtils.checkNotEmpty(namespace);
        // A null listener leaves the map untouched, but the queued call still unregisters the
        // namespace on the device and does not register it again.
        if (listener != null) {
            synchronized (messageListeners) {
                messageListeners.put(namespace, listener);
            }
        }
        return OooOOOO(TaskApiCall.builder().doExecute((request, resultholder) -> {
            checkActiveConnection();
            ((CastDeviceControllerStub) ((CastConnectionlessClient)request).getStub())
                .unregisterNamespace(namespace);
            // Unregister always comes first, so calling this again for the same namespace repeats
            // the same unregister-then-register pair.
            if (listener != null) {
                ((CastDeviceControllerStub) ((CastConnectionlessClient)request).getStub())
                    .registerNamespace(namespace);
            }
            ((TaskCompletionSource) resultholder).setResult(null);
        }).setRequestCode(8413).build());
    }

    @Override
    public final boolean isMute() {
        // Reads the locally mirrored mute flag, which handleDeviceStatusUpdate and resetState
        // update; checkConnected guards it.
        checkConnected();
        return muted;
    }

    @Override
    public final Task disconnect() {
        // The leave call is queued first. Listeners are then cleared and the callbacks
        // unregistered right away, without waiting for the returned task.
        Task task = OooOOOO(TaskApiCall.builder().doExecute(LeaveSessionCallback
                .INSTANCE)
            .setRequestCode(8403).build());
        clearMessageListeners();
        unregisterListener(clientCallbacks);
        return task;
    }

    @Override
    public final Task connect() {
        // This key string is the same one unregisterListener uses to find this registration.
        ListenerHolder holder = registerListener(clientCallbacks, "castDeviceControllerListenerKey");
        RegistrationMethods.Builder builder = RegistrationMethods.builder();
        ActiveAccountCallback callback = new ActiveAccountCallback(this);
        StopAppCallback callback1 = StopAppCallback.INSTANCE;
        // Registration requires the cxlessClientMinimal feature set and is tagged with request
        // code 8428.
        return doRegisterEventListener(builder.withListenerKey(holder)
                                     .withRegister(callback)
                                     .withUnregister(callback1)
                                     .withFeatures(CastFeatures.cxlessClientMinimal)
                                     .withRequestCode(8428).build());
    }

    @Override
    public final void addEventListener(CastEventListener listener) {
        Preconditions.checkNotNull(listener);
        castEventListeners.add(listener);
    }

    @Override
    public final Task sendMessage(String namespace, String message) {
        CastUtils.checkNotEmpty(namespace);
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("The message payload cannot be null or empty");
        }
        // Length is counted in chars: a 524288-char payload passes and a 524289-char one fails
        // before anything is queued.
        if (message.length() > 524288) {
            LOGGER.error("Message send failed. Message exceeds maximum size");
            throw new IllegalArgumentException("Message exceeds maximum size"
                + 524288);
        }
        return OooOOOO(TaskApiCall.builder().doExecute(new ActiveAccountCallbackAdapter(this, null, namespace, message))
            .setRequestCode(8405).build());
    }

    @Override
    public final boolean isConnected() {
        return connectionState == 2;
    }

    public final void doLaunch(String applicationID, String sessionID, zzbu launchOptions,
            CastConnectionlessClient request, TaskCompletionSource resultholder) {
        // checkConnected runs before the stub call. The result holder is parked only after the
        // launch request is sent, and completeApplicationTask or failApplicationTask settles it
        // later.
        checkConnected();
        ((CastDeviceControllerStub) request.getStub()).launch(applicationID, sessionID, launchOptions);
        setPendingApplicationTask(resultholder);
    }

    public final void doLaunchWithOptions(String applicationID, LaunchOptions launchOptions, 
            CastConnectionlessClient request, TaskCompletionSource resultholder) {
        checkConnected();
        ((CastDeviceControllerStub) request.getStub()).launchWithOptions(applicationID,
            launchOptions);
        setPendingApplicationTask(resultholder);
    }

    public final void doSetVolume(boolean muted,
            CastConnectionlessClient request, TaskCompletionSource resultholder) {
        ((CastDeviceControllerStub) request.getStub()).setMuteAndVolume(muted,
            volume, this.muted);
        // Completes as soon as the stub call returns; no device reply is awaited.
        resultholder.setResult(null);
    }

    public final void doSendMessage(String applicationID, String namespace,
        String payload, CastConnectionlessClient request,
            TaskCompletionSource resultholder) {
        // The id is taken before the connection check, so a failed check consumes an id without
        // storing anything.
        long incrementAndGet = requestIdGenerator.incrementAndGet();
        checkConnected();
        try {
            // The holder is stored before the send, so a reply handled by handleRequestStatus can
            // already find it.
            synchronized (requestCallbacks) {
                requestCallbacks.put(incrementAndGet, resultholder);
            }
            ((CastDeviceControllerStub) request.getStub()).sendMessage(namespace, payload,
                incrementAndGet);
        } catch (RemoteException remoteException) {
            // On a failed send the entry is removed so it cannot be completed later, and the
            // caller's task fails with the remote exception.
            synchronized (requestCallbacks) {
                requestCallbacks.remove(incrementAndGet);
            }
            resultholder.setException(remoteException);
        }
    }

    public final void doRequestSession(String applicationID, CastConnectionlessClient
            request, TaskCompletionSource resultholder) {
        checkConnected();
        ((CastDeviceControllerStub) request.getStub()).requestSession(applicationID);
        // Only one session request can be pending. A second caller while one is outstanding gets
        // status 2001, even though its request has already been sent to the device.
        synchronized (deviceLock) {
            if (pendingDeviceTask != null) {
                resultholder.setException(statusToException(2001));
            } else {
                pendingDeviceTask = resultholder;
            }
        }
    }

    /**
     * A newer launch supersedes an older one: the older task fails with status 2477 before it is
     * replaced. failApplicationTask takes applicationLock again, which Java monitors allow on the
     * same thread.
     */
    public final void setPendingApplicationTask(TaskCompletionSource resultholder) {
        synchronized (applicationLock) {
            if (pendingApplicationTask != null) {
                failApplicationTask(2477);
            }
            pendingApplicationTask = resultholder;
        }
    }

    public static void handleDeviceStatusUpdate(CastClientImpl context, zzab status) {
        ApplicationMetadata metadata = status.OooooOo();
        // Metadata is reported only when it differs from the stored copy; the first-update flag
        // does not force this notification.
        if (!CastUtils.areEqual(metadata, context.applicationMetadata)) {
            context.applicationMetadata = metadata;
            if (context.castListener != null) {
                context.castListener.onApplicationMetadataChanged(metadata);
            }
        }
        double volume = status.Ooooo0o();
        boolean hasVolumeChanged = false;
        // Volume, mute, input and standby are each stored when they differ, and reported if they
        // changed or if firstDeviceStatusUpdate is set. NaN volumes are ignored and differences up
        // to 1e-7 count as equal, so a change from 0.5 to 0.50000005 neither stores nor flags a
        // change.
        if (!Double.isNaN(volume) && Math.abs(volume - context.volume) > 1.e-07) {
            context.volume = volume;
            hasVolumeChanged = true;
        }
        boolean muted = status.Oooooo();
        // A mute change alone also counts as a volume change, so both share one onVolumeChanged
        // call.
        if (muted != context.muted) {
            context.muted = muted;
            hasVolumeChanged = true;
        }
        LOGGER.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", hasVolumeChanged, context.firstDeviceStatusUpdate);
        if (context.castListener != null && (hasVolumeChanged || context.firstDeviceStatusUpdate)) {
            context.castListener.onVolumeChanged();
        }

        Double.isNaN(status.Ooooo00());

        int activeInput = status.OooooO0();
        boolean hasActiveInputChanged = false;
        if (activeInput != context.activeInput) {
            context.activeInput = activeInput;
            hasActiveInputChanged = true;
        }
        LOGGER.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", hasActiveInputChanged, context.firstDeviceStatusUpdate);
        if (context.castListener != null && (hasActiveInputChanged || context.firstDeviceStatusUpdate)) {
            context.castListener.onActiveInputStateChanged(context.activeInput);
        }

        int standbyState = status.OooooOO();
        boolean hasStandbyStateChanged = false;
        if (standbyState != context.standbyState) {
            context.standbyState = standbyState;
            hasStandbyStateChanged = true;
        }

        LOGGER.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", hasStandbyStateChanged, context.firstDeviceStatusUpdate);
        if (context.castListener != null && (hasStandbyStateChanged || context.firstDeviceStatusUpdate)) {
            context.castListener.onStandbyStateChanged(context.standbyState);
        }
        // Device status is stored without notifying any listener.
        if (!CastUtils.areEqual(context.deviceStatus, status.Oooooo0())) {
            context.deviceStatus = status.Oooooo0();
        }
        // Cleared only after all three notifications, so each of them sees the same first-update
        // flag.
        context.firstDeviceStatusUpdate = false;
        
    }

    public static void failApplicationTask(CastClientImpl context, int number) {
        context.failApplicationTask(number);
    }
    
    /**
     * Fails the pending launch, if any, with the given status code, and always leaves the slot
     * empty.
     */
    public final void failApplicationTask(int number) {
        synchronized (applicationLock) {
            if (pendingApplicationTask != null) {
                pendingApplicationTask.setException(statusToException(number));
            }
            pendingApplicationTask = null;
        }
    }

    public static void clearMessageListeners(CastClientImpl context) {
        context.clearMessageListeners();
    }

    public final void clearMessageListeners() {
        LOGGER.debug("removing all MessageReceivedCallbacks");
        synchronized (messageListeners) {
            messageListeners.clear();
        }
    }

    public final double getVolumeIncrement() {
        // Picks the step from the device's OoooooO checks. A match on 2048 gives 0.02. Otherwise,
        // 4 set with 1 clear gives 0.05 for one specific model name and 0.02 for the rest. All
        // other devices get 0.05.
        if (castDevice.OoooooO(2048)) {
            return 0.02;
        }
        if (castDevice.OoooooO(4) && !castDevice.OoooooO(1)) {
            if ("Chromecast Audio".equals(castDevice.Oooooo0())) {
                return 0.05;
            }
            return 0.02;
        }
        return 0.05;
    }

    public static void handleApplicationStatus(CastClientImpl context, zza status) {
        String applicationStatus = status.Ooooo00();
        boolean hasChanged = !CastUtils.areEqual(applicationStatus,
            context.applicationStatus);
        if (hasChanged) {
            context.applicationStatus = applicationStatus;
        }
        LOGGER.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", hasChanged,
                context.firstApplicationStatusUpdate);
        // As with device updates, the listener is called on a change or on the first update after
        // setFirstApplicationStatusUpdate, and the flag is cleared either way.
        if (context.castListener != null && (hasChanged || context.firstApplicationStatusUpdate)) {
            context.castListener.onApplicationStatusChanged();
        }
        context.firstApplicationStatusUpdate = false;
    }

    public static void handleRequestStatus(CastClientImpl context, long requestId, int statusCode) {
        TaskCompletionSource taskCompletionSource;
        // Lookup and removal happen under one lock, so each request id settles its task at most
        // once; unknown or already-settled ids are ignored.
        synchronized (context.requestCallbacks) {
            taskCompletionSource =
                (TaskCompletionSource) context.requestCallbacks.get(requestId);

            context.requestCallbacks.remove(requestId);
        }
        if (taskCompletionSource != null) {
            // Status code 0 means success with a null result; any other code becomes an
            // ApiException built from that code.
            if (statusCode == 0) {
                taskCompletionSource.setResult(null);
            } else {
                taskCompletionSource.setException(statusToException(statusCode));
            }
        }
    }

    public static void completePendingDeviceTask(CastClientImpl context, int statusCode) {
        synchronized (context.deviceLock) {
            if (context.pendingDeviceTask == null) {
                return;
            }
            if (statusCode == 0) {
                // Success yields a Status with code 0. The slot is emptied on both paths, so the
                // next session request can be accepted.
                context.pendingDeviceTask.setResult(new Status(0));
            } else {
                context.pendingDeviceTask.setException(statusToException(statusCode));
            }
            context.pendingDeviceTask = null;
        }
    }

    public static void completeApplicationTask(CastClientImpl context, CastApi.CastResult result) {
        synchronized (context.applicationLock) {
            if (context.pendingApplicationTask != null) {
                context.pendingApplicationTask.setResult(result);
            }
            // The slot is cleared even when nothing was pending.
            context.pendingApplicationTask = null;
        }
    }

    public static Task unregisterListener(CastClientImpl context, CastListenerHolder holder) {
        return context.unregisterListener(holder);
    }

    public final Task unregisterListener(CastListenerHolder holder) {
        // The key is recovered by calling registerListener again with the same holder and the key
        // string used in connect, then unregistered with request code 8415.
        return doUnregisterEventListener((ListenerHolder.ListenerKey) Preconditions.checkNotNull(
                registerListener(holder, "castDeviceControllerListenerKey").getListenerKey(),
                "Key must not be null"), 8415);
    }

    public static void setConnectionState(CastClientImpl context, int connectionState) {
        context.connectionState = connectionState;
    }

    public static void setFirstApplicationStatusUpdate(CastClientImpl context, boolean bl) {
        context.firstApplicationStatusUpdate = true;
    }
    
    public static void setFirstDeviceStatusUpdate(CastClientImpl context, boolean bl) {
        context.firstDeviceStatusUpdate = true;
    }
    
    public static void resetState(CastClientImpl context) {
        // The -1 values make the next status update report any real input or standby value as a
        // change; for example, input 0 differs from -1 and fires onActiveInputStateChanged.
        context.activeInput = -1;
        context.standbyState = -1;
        context.applicationMetadata = null;
        context.applicationStatus = null;
        context.volume = 0.0;
        context.getVolumeIncrement();
        context.muted = false;
        context.deviceStatus = null;
    }
    
    public final void checkActiveConnection() {
        // Passes for any state other than 1, a looser test than checkConnected.
        Preconditions.checkState(connectionState != 1, "Not active connection");
    }
    
    public final void checkConnected() {
        Preconditions.checkState(isConnected(), "Not connected to device");
    }

    public static ApiException statusToException(int statusCode) {
        return ApiExceptionUtil.fromStatus(new Status(statusCode));
    }
    
    public static Handler getHandler(CastClientImpl context) {
        // Created from OooOOo() on the first call and reused afterwards.
        if (context.handler == null) {
            context.handler = new m1_2(context.OooOOo());
        }
        return context.handler;
    }

    public static CastApi.CastListener getCastListener(CastClientImpl context) {
        return context.castListener;
    }

    public static CastLogger getLogger() {
        return LOGGER;
    }

    public static List getCastEventListeners(CastClientImpl context) {
        return context.castEventListeners;
    }

    public static void setApplicationMetadata(CastClientImpl context, ApplicationMetadata metadata) {
        context.applicationMetadata = metadata;
    }

    public static void setApplicationStatus(CastClientImpl context, String applicationStatus) {
        context.applicationStatus = applicationStatus;
    }

    public static CastDevice getCastDevice(CastClientImpl context) {
        return context.castDevice;
    }
}
