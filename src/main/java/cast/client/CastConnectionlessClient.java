/*
 * Client for the same cast device controller service that, unlike CastClientImpl, registers no
 * status listener and keeps no session state. Its connect bundle carries the device, cast flags, a
 * record id and the extras. It asks for a higher minimum service version than CastClientImpl,
 * reports CastFeatures.allFeatures as its API features and turns on dynamic lookup. disconnect
 * asks the remote controller to disconnect before the base connection is torn down.
 */
package cast.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import app.cast.parcel.CastFeatures;
import app.client.ClientSettings;
import app.client.GmsClient;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.Feature;

public final class CastConnectionlessClient extends GmsClient {
	@Override
	public final String getServiceClassName() {
		return "com.google.android.gms.cast.internal.ICastDeviceController";
	}

	@Override
	public final void disconnect() {
		// A failure of the remote disconnect is only logged; super.disconnect() runs regardless.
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
		// A null binder gives null; otherwise a local stub is reused or the binder is wrapped in a
		// new one.
		if (binder == null) {
			return null;
		} else {
			IInterface service = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastDeviceController");
			return service instanceof CastDeviceControllerStub ? (CastDeviceControllerStub)service : new CastDeviceControllerStub(binder);
		}
	}

	@Override
	public final int getMinApkVersion() {
		return 19390000;
	}

	@Override
	public final Feature[] getApiFeatures() {
		return CastFeatures.allFeatures;
	}

	@Override
	public final Bundle getBundleArguments() {
		Bundle bundle = new Bundle();
		LOGGER.debug("getRemoteService()");
		this.castDevice.Ooooooo(bundle);
		bundle.putLong("com.google.android.gms.cast.EXTRA_CAST_FLAGS", this.castFlags);
		// The record id is written even when null; extras are copied last and can overwrite any
		// key set above, including the flags and the record id.
		bundle.putString("connectionless_client_record_id", this.recordId);
		if (this.extras != null) {
			bundle.putAll(this.extras);
		}
		return bundle;
	}

	@Override
	public final String getServiceAction() {
		return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
	}

	@Override
	public final boolean usesDynamicLookup() {
		return true;
	}

	public static final CastLogger LOGGER = new CastLogger("CastClientImplCxless");

	public final CastDevice castDevice;
	public final long castFlags;
	public final Bundle extras;
	public final String recordId;

	public CastConnectionlessClient(Context context, Looper looper, ClientSettings clientSettings, CastDevice castDevice, long castFlags, Bundle extras, String recordId, com.google.android.gms.common.api.e_2.a_2 connectedListener, com.google.android.gms.common.api.e_2.b_2 connectionFailedListener) {
		super(context, looper, 10, clientSettings, connectedListener, connectionFailedListener);
		this.castDevice = castDevice;
		this.castFlags = castFlags;
		this.extras = extras;
		this.recordId = recordId;
	}
}
