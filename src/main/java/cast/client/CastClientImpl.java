/*
 * Client for the cast device controller service, built on GmsClient, that keeps per-session device
 * and application state. getBundleArguments builds the connect bundle and creates a fresh
 * DeviceListener for the remote side to call back. That listener posts status updates that end in
 * the static onApplicationStatusChanged and onDeviceStatusChanged, which compare each value with
 * the cached fields and notify callbacks on a change or on the first update after a connect.
 * postCompleteMessage sets the first-update flags when registration succeeds, and disconnect
 * detaches the listener, clears message listeners and asks the remote controller to disconnect.
 */
package cast.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import app.cast.parcel.CastApi;
import app.client.ClientSettings;
import app.client.GmsClient;
import app.client.Preconditions;
import api.connection.ConnectionHandle;
import util.Values;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BinderWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CastClientImpl extends GmsClient {
	@Override
	public final String getServiceClassName() {
		return "com.google.android.gms.cast.internal.ICastDeviceController";
	}

	/**
	 * Each connection result recorded here also empties messageCallbacks, so no listener from an
	 * earlier connection stays registered.
	 */
	@Override
	public final void recordResult(ConnectionResult result) {
		super.recordResult(result);
		clearMessageCallbacks();
	}

	@Override
	public final void postCompleteMessage(int statusCode, IBinder binder, Bundle bundle, int requestId) {
		LOGGER.debug("in onPostInitHandler; statusCode=%d", statusCode);
		// Codes 0 and 2300 both count as registered; setting both first-update flags makes the
		// next application and device status updates notify callbacks even when every value
		// matches the cached one.
		if (statusCode == 0 || statusCode == 2300) {
			registered = true;
			firstAppStatusUpdate = true;
			firstDeviceStatusUpdate = true;
		} else {
			registered = false;
		}

		// 2300 is passed up as 0, plus a pending bundle with EXTRA_APP_NO_LONGER_RUNNING=true for
		// getDefaultBundle to hand out once; e.g. 2300 gives registered=true, pendingBundle set
		// and super receives 0, while 7 gives registered=false and passes through unchanged.
		if (statusCode == 2300) {
			pendingBundle = new Bundle();
			pendingBundle.putBoolean("com.google.android.gms.cast.EXTRA_APP_NO_LONGER_RUNNING", true);
			statusCode = 0;
		}

		super.postCompleteMessage(statusCode, binder, bundle, requestId);
	}

	@Override
	public final void disconnect() {
		LOGGER.debug("disconnect(); ServiceListener=%s, isConnected=%b", this.listener, isConnected());
		// The field is nulled before detaching, so a repeated disconnect, or one after
		// DeviceListener.onDisconnected already took the client out of the listener, finds nothing
		// and returns without touching the remote service; detachClient also resets the session
		// state.
		DeviceListener listener = this.listener;
		this.listener = null;
		if (listener == null || listener.detachClient() == null) {
			LOGGER.debug("already disposed, so short-circuiting");
			return;
		}

		clearMessageCallbacks();
		// A failure of the remote disconnect is only logged; the finally block runs
		// super.disconnect() in every case.
		try {
			((CastDeviceControllerStub)getRemoteService()).disconnect();
		} catch (RemoteException | IllegalStateException e) {
			LOGGER.error(e, "Error while disconnecting the controller interface");
		} finally {
			super.disconnect();
		}
	}

	@Override
	public final IInterface createServiceInterface(IBinder binder) {
		// A null binder gives null; an in-process binder returns its local
		// CastDeviceControllerStub, and any other binder is wrapped in a new stub.
		if (binder == null) {
			return null;
		} else {
			IInterface service = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastDeviceController");
			return service instanceof CastDeviceControllerStub ? (CastDeviceControllerStub)service : new CastDeviceControllerStub(binder);
		}
	}

	@Override
	public final int getMinApkVersion() {
		return 12800000;
	}

	@Override
	public final Bundle getBundleArguments() {
		// Every call builds a new DeviceListener and stores it in listener, replacing the one from
		// an earlier call; the service receives it wrapped in a BinderWrapper under "listener".
		Bundle bundle = new Bundle();
		LOGGER.debug("getRemoteService(): mLastApplicationId=%s, mLastSessionId=%s", this.lastApplicationId, this.lastSessionId);
		this.castDevice.Ooooooo(bundle);
		bundle.putLong("com.google.android.gms.cast.EXTRA_CAST_FLAGS", this.castFlags);
		// Extras are copied after the flags, so an extras entry with the same key overwrites the
		// cast flags.
		if (this.extras != null) {
			bundle.putAll(this.extras);
		}
		this.listener = new DeviceListener(this);
		bundle.putParcelable("listener", new BinderWrapper(this.listener));
		// The ids recorded by DeviceListener.onApplicationChanged are sent as a pair or as the
		// application id alone; a session id without an application id is not sent.
		if (this.lastApplicationId != null) {
			bundle.putString("last_application_id", this.lastApplicationId);
			if (this.lastSessionId != null) {
				bundle.putString("last_session_id", this.lastSessionId);
			}
		}
		return bundle;
	}

	@Override
	public final Bundle getDefaultBundle() {
		// pendingBundle is returned once and then cleared, so only the first call after a 2300
		// result sees the extra; later calls fall back to the default bundle.
		if (this.pendingBundle != null) {
			Bundle bundle = this.pendingBundle;
			this.pendingBundle = null;
			return bundle;
		}
		return super.getDefaultBundle();
	}

	@Override
	public final String getServiceAction() {
		return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
	}

	/**
	 * Sets the cached status back to its starting values: -1 for active input and standby state
	 * means the first real value reported always counts as a change. The constructor and
	 * DeviceListener.detachClient both run it.
	 */
	public final void resetSessionState() {
		registered = false;
		activeInput = -1;
		standbyState = -1;
		applicationMetadata = null;
		applicationStatusText = null;
		volume = 0.0;
		getVolumeIncrement();
		standby = false;
		activeInputState = null;
	}

	public final void syncSessionState(int statusCode) {
		synchronized (sessionLock) {
			return;
		}
	}

	/**
	 * Locks the map itself, the same lock MessageDispatchTask takes to look up a listener.
	 */
	public final void clearMessageCallbacks() {
		LOGGER.debug("removing all MessageReceivedCallbacks");
		synchronized (this.messageCallbacks) {
			this.messageCallbacks.clear();
			return;
		}
	}

	public final void removePendingRequest(long requestId, int statusCode) {
		synchronized (this.pendingRequests) {
			// Removing an id that is not in the map leaves it unchanged; the long is boxed to a
			// Long key.
			Values.consume(this.pendingRequests.remove(requestId));
			return;
		}
	}

	public final void syncVolume(int statusCode) {
		synchronized (volumeLock) {
			return;
		}
	}

	/**
	 * The step depends on bits tested through castDevice.OoooooO: 0.02 if bit 2048 is set;
	 * otherwise 0.02 only when bit 4 is set, bit 1 is not and Oooooo0() differs from the literal,
	 * else 0.05. E.g. bits 4 alone with another string give 0.02, bits 4 and 1 give 0.05, and
	 * neither bit gives 0.05.
	 */
	public final double getVolumeIncrement() {
		Preconditions.checkNotNull(castDevice, "device should not be null");
		if (this.castDevice.OoooooO(2048)) {
			return 0.02;
		} else {
			return !this.castDevice.OoooooO(4) || this.castDevice.OoooooO(1) || "Chromecast Audio".equals(this.castDevice.Oooooo0()) ? 0.05 : 0.02;
		}
	}

	/**
	 * Both locks are static, so every client instance shares them.
	 */
	public static final CastLogger LOGGER = new CastLogger("CastClientImpl");
	public static final Object sessionLock = new Object();
	public static final Object volumeLock = new Object();

	public final CastDevice castDevice;
	public final CastApi.CastListener callbacks;
	/**
	 * Maps a namespace to its CastApi.MessageListener; all access synchronizes on the map.
	 */
	public final Map messageCallbacks;
	public final long castFlags;
	public final Bundle extras;

	/**
	 * The listener from the latest getBundleArguments; disconnect sets it to null.
	 */
	public DeviceListener listener;

	/**
	 * Cached status that each incoming update is compared against to decide whether callbacks
	 * fire.
	 */
	public double volume;
	public boolean standby;
	public zzav activeInputState;
	public ApplicationMetadata applicationMetadata;
	public String applicationStatusText;
	public int activeInput;
	public int standbyState;
	public Bundle pendingBundle;

	public String lastApplicationId;
	public String lastSessionId;
	/**
	 * Set on a successful registration and cleared at the end of the matching handler, so only the
	 * first update after a connect notifies without a change.
	 */
	public boolean firstAppStatusUpdate;
	public boolean firstDeviceStatusUpdate;
	public boolean registered;
	/**
	 * pendingRequests is keyed by request id and guarded by its own lock; DeviceListener removes
	 * entries when a sequence result or ack arrives.
	 */
	public final AtomicLong requestIdGenerator;
	public final Map pendingRequests;

	public CastClientImpl(Context context, Looper looper, ClientSettings clientSettings, CastDevice castDevice, long castFlags, CastApi.CastListener callbacks, Bundle extras, com.google.android.gms.common.api.e_2.a_2 connectedListener, com.google.android.gms.common.api.e_2.b_2 connectionFailedListener) {
		super(context, looper, 10, clientSettings, connectedListener, connectionFailedListener);
		this.messageCallbacks = new HashMap<>();
		this.requestIdGenerator = new AtomicLong(0);
		this.pendingRequests = new HashMap<>();
		this.castDevice = castDevice;
		this.callbacks = callbacks;
		this.castFlags = castFlags;
		this.extras = extras;
		// Starts the cached status from the same values a detach restores.
		resetSessionState();
		getVolumeIncrement();
	}

	// statics

	public static final Map getMessageCallbacks(CastClientImpl client) {
		return client.messageCallbacks;
	}

	public static final void setApplicationMetadata(CastClientImpl client, ApplicationMetadata metadata) {
		client.applicationMetadata = metadata;
	}

	public static final Object getSessionLock() {
		return sessionLock;
	}

	public static final void setLastSessionId(CastClientImpl client, String id) {
		client.lastSessionId = id;
	}

	public static final void resetState(CastClientImpl client) {
		client.resetSessionState();
	}

	/**
	 * Runs on the client's looper through ApplicationStatusTask. The new text is stored and
	 * callbacks.onActiveInputChanged fires when it differs or when this is the first update since
	 * a connect; clearing the flag afterwards keeps later identical texts silent.
	 */
	public static final void onApplicationStatusChanged(CastClientImpl client, zza status) {
		boolean hasChanged = false;
		String applicationStatusText = status.Ooooo00();
		if (!CastUtils.areEqual(applicationStatusText, client.applicationStatusText)) {
			client.applicationStatusText = applicationStatusText;
			hasChanged = true;
		}
		LOGGER.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", hasChanged, client.firstAppStatusUpdate);
		if (client.callbacks != null && (hasChanged || client.firstAppStatusUpdate)) {
			client.callbacks.onActiveInputChanged();
		}
		client.firstAppStatusUpdate = false;
	}

	/**
	 * Runs on the client's looper through DeviceStatusTask and checks each field against its
	 * cached copy in turn. A metadata change notifies at once, while volume and standby share one
	 * change flag, and active input and standby state each have their own; these three groups also
	 * fire on the first update after a connect.
	 */
	public static final void onDeviceStatusChanged(CastClientImpl client, zzab deviceStatus) {
		boolean hasChanged = false;
		ApplicationMetadata applicationMetadata = deviceStatus.OooooOo();
		if (!CastUtils.areEqual(applicationMetadata, client.applicationMetadata)) {
			client.applicationMetadata = applicationMetadata;
			if (client.callbacks != null) {
				client.callbacks.onApplicationStatusChanged(client.applicationMetadata);
			}
		}

		double volume = deviceStatus.Ooooo0o();
		// NaN volumes are ignored and differences up to 1e-07 are not changes; e.g. cached 0.5
		// against 0.50000001 stays put, while 0.5 against 0.51 stores 0.51 and notifies.
		if (!Double.isNaN(volume) && Math.abs(volume - client.volume) > 1e-07) {
			client.volume = volume;
			hasChanged = true;
		}

		boolean standby = deviceStatus.Oooooo();
		if (standby != client.standby) {
			client.standby = standby;
			hasChanged = true;
		}

		double increment = deviceStatus.Ooooo00();
		Double.isNaN(increment);
		CastLogger logger = CastClientImpl.LOGGER;
		logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", hasChanged, client.firstDeviceStatusUpdate);
		if (client.callbacks != null && (hasChanged || client.firstDeviceStatusUpdate)) {
			client.callbacks.onTextMessageReceived();
		}
		int activeInput = deviceStatus.OooooO0();
		// Reset so the active input check does not inherit a volume or standby change.
		hasChanged = false;
		if (activeInput != client.activeInput) {
			client.activeInput = activeInput;
			hasChanged = true;
		}
		logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", hasChanged, client.firstDeviceStatusUpdate);
		if (client.callbacks != null && (hasChanged || client.firstDeviceStatusUpdate)) {
			client.callbacks.onApplicationDisconnected(client.activeInput);
		}
		int standbyState = deviceStatus.OooooOO();
		hasChanged = false;
		if (standbyState != client.standbyState) {
			client.standbyState = standbyState;
			hasChanged = true;
		}
		logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", hasChanged, client.firstDeviceStatusUpdate);
		if (client.callbacks != null && (hasChanged || client.firstDeviceStatusUpdate)) {
			client.callbacks.onStandbyChanged(client.standbyState);
		}
		// The zzav value is stored when it differs, with no callback.
		if (!CastUtils.areEqual(client.activeInputState, deviceStatus.Oooooo0())) {
			client.activeInputState = deviceStatus.Oooooo0();
		}
		// Cleared only after every group has been checked, so each group sees the first-update
		// flag set.
		client.firstDeviceStatusUpdate = false;
	}

	public static final void removePendingRequestStatic(CastClientImpl client, long requestId, int statusCode) {
		client.removePendingRequest(requestId, statusCode);
	}

	public static final ConnectionHandle getPendingCallback(CastClientImpl client) {
		return null;
	}

	public static final CastDevice getCastDevice(CastClientImpl client) {
		return client.castDevice;
	}

	public static final CastApi.CastListener getCallbacks(CastClientImpl client) {
		return client.callbacks;
	}

	public static final void setApplicationStatusText(CastClientImpl client, String applicationStatusText) {
		client.applicationStatusText = applicationStatusText;
	}

	public static final void notifyVolumeChanged(CastClientImpl client, int reason) {
		client.syncVolume(reason);
	}

	public static final CastLogger getLogger() {
		return LOGGER;
	}

	public static final void setLastApplicationId(CastClientImpl client, String applicationId) {
		client.lastApplicationId = applicationId;
	}
}
