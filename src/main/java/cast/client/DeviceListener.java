/*
 * Callback endpoint the remote cast controller calls, holding its CastClientImpl in an
 * AtomicReference that can be detached once. Most callbacks read that reference first and drop the
 * event once it is null. Status and text-message events are wrapped in tasks and posted to a
 * handler on the client's looper, so the client's cached status changes on that thread. Other
 * events set client fields directly or drop pending requests by sequence number.
 * CastClientImpl.disconnect and onDisconnected both go through detachClient, so only the first of
 * them resets the client.
 */
package cast.client;

import android.os.Handler;

import app.client.BaseGmsClient;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.internal.cast.m1_2;

import java.util.concurrent.atomic.AtomicReference;

public final class DeviceListener extends CastListenerBase {
	@Override
	public final void onDeviceStatus(zzab deviceStatus) {
		// get is used rather than getAndSet, so the reference stays in place; only detachClient
		// clears it.
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		CastClientImpl.getLogger().debug("onDeviceStatusChanged");
		handler.post(new DeviceStatusTask(this, client, deviceStatus));
	}

	@Override
	public final void onApplicationStatus(zza status) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		CastClientImpl.getLogger().debug("onApplicationStatusChanged");
		handler.post(new ApplicationStatusTask(this, client, status));
	}

	@Override
	public final void onVolumeChanged(int volume) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		client.syncSessionState(volume);
	}

	/**
	 * Metadata, its Ooooo00() value as lastApplicationId, the session id and the status text are
	 * written on the calling thread, unlike status updates, which are posted; the next
	 * getBundleArguments sends these ids.
	 */
	@Override
	public final void onApplicationChanged(ApplicationMetadata metadata, String applicationStatus, String sessionId, boolean relaunched) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		CastClientImpl.setApplicationMetadata(client, metadata);
		CastClientImpl.setLastApplicationId(client, metadata.Ooooo00());
		CastClientImpl.setLastSessionId(client, sessionId);
		CastClientImpl.setApplicationStatusText(client, applicationStatus);
		synchronized (CastClientImpl.getSessionLock()) {
			CastClientImpl.getPendingCallback(client);
		}
	}

	@Override
	public final void onActiveInputChanged(int activeInputStatus) {
	}

	@Override
	public final void onStandbyChanged(int standbyStatus) {
	}

	@Override
	public final void onDisconnected(int statusCode) {
		// Taking the client atomically means a later CastClientImpl.disconnect finds nothing to
		// detach and skips the remote call; a non-zero statusCode is reported to the base client
		// as error 2, while 0 is only logged.
		BaseGmsClient client = detachClient();
		if (client == null) {
			return;
		}

		CastClientImpl.getLogger().debug("ICastDeviceControllerListener.onDisconnected: %d", statusCode);
		if (statusCode != 0) {
			client.postErrorMessage(2);
		}
	}

	@Override
	public final void onFailed(int reason) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		// Forgetting both ids keeps them out of the next connect bundle; the failure notice is
		// posted only when the client has callbacks.
		CastClientImpl.setLastApplicationId(client, null);
		CastClientImpl.setLastSessionId(client, null);
		CastClientImpl.notifyVolumeChanged(client, reason);
		if (CastClientImpl.getCallbacks(client) != null) {
			handler.post(new FailureNotifyTask(this, client, reason));
		}
	}

	@Override
	public final void onStopped(int reason) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		CastClientImpl.notifyVolumeChanged(client, reason);
	}

	@Override
	public final void onSessionStopped(int reason) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		CastClientImpl.notifyVolumeChanged(client, reason);
	}

	@Override
	public final void onTextMessage(String namespace, String message) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		CastClientImpl.getLogger().debug("Receive (type=text, ns=%s) %s", namespace, message);
		handler.post(new MessageDispatchTask(this, client, namespace, message));
	}

	@Override
	public final void onBinaryMessage(String namespace, byte[] data) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		// Binary payloads are logged with their size and never delivered to a listener.
		CastClientImpl.getLogger().debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, data.length);
	}

	@Override
	public final void onStatusReceived(String to, double total, boolean responseReceived) {
		CastClientImpl.getLogger().debug("Deprecated callback: \"onStatusreceived\"");
	}

	@Override
	public final void onMessageSequence(String namespace, long sequence, int statusCode) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		// The message sequence number is the key of the pending request to drop; an ack does the
		// same with status 0.
		CastClientImpl.removePendingRequestStatic(client, sequence, statusCode);
	}

	@Override
	public final void onRequestAck(String namespace, long sequence) {
		CastClientImpl client = this.clientRef.get();
		if (client == null) {
			return;
		}

		CastClientImpl.removePendingRequestStatic(client, sequence, 0);
	}

	public final CastClientImpl detachClient() {
		// getAndSet(null) lets only one caller, even among concurrent ones, get the client and
		// reset its session state; every later call returns null.
		CastClientImpl client = this.clientRef.getAndSet(null);
		if (client == null) {
			return null;
		}

		CastClientImpl.resetState(client);
		return client;
	}

	public final AtomicReference<CastClientImpl> clientRef;
	public final Handler handler;

	public DeviceListener(CastClientImpl client) {
		this.clientRef = new AtomicReference<>(client);
		// m1_2 is built on the client's looper and used as this listener's Handler, so posted
		// tasks run on that looper's thread.
		this.handler = new m1_2(client.getLooper());
	}
}
