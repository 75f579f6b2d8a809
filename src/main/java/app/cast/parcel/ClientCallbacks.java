/*
 * Receives service-side events for one CastClientImpl and routes them into it. Results tied to
 * pending requests (connection results, request and application status, message send outcomes) are
 * delivered into the client directly on the calling thread. Events that reach listeners or change
 * connection state are wrapped in Runnables and posted to the client's handler. Binary messages
 * and the deprecated status callback are only logged.
 */
package app.cast.parcel;

import cast.client.ApplicationConnectionResult;
import cast.client.CastListenerBase;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.common.api.Status;

public final class ClientCallbacks extends CastListenerBase
{

	@Override
	public final void onApplicationConnectionFailed(int statusCode)
	{
		// A failed connection is reported as a result carrying only the status code; metadata,
		// session id and status text are null, and wasLaunched is false.
		CastClientImpl.deliverConnectionResult(client, new ApplicationConnectionResult(new Status(statusCode), null, null, null, false));
	}

	@Override
	public final void onRequestStatusReceived(int statusCode)
	{
		CastClientImpl.deliverRequestStatus(client, statusCode);
	}

	@Override
	public final void onSessionEnded(int reason)
	{
		CastClientImpl.getHandler(client).post(new SessionEndTask(this, reason));
	}

	@Override
	public final void onApplicationLeft(int statusCode)
	{
		// The status is delivered first; the listener notification is queued only when the client
		// has a CastListener.
		CastClientImpl.deliverRequestStatus(client, statusCode);
		if(CastClientImpl.getCastListener(client) != null)
			CastClientImpl.getHandler(client).post(new IndexNotifier(this, statusCode));
	}

	@Override
	public final void onMessageSendFailed(String namespace, long requestId, int statusCode)
	{
		// Send failures and send successes (the latter with status 0) both complete the pending
		// request keyed by requestId.
		CastClientImpl.completeRequest(client, requestId, statusCode);
	}

	@Override
	public final void onTextMessageReceived(String namespace, String message)
	{
		CastClientImpl.getLogger().debug("Receive (type=text, ns=%s) %s", namespace, message);
		CastClientImpl.getHandler(client).post(new MessageDispatch(this, namespace, message));
	}

	@Override
	public final void onApplicationStatusResult(int statusCode)
	{
		CastClientImpl.deliverApplicationStatus(client, statusCode);
	}

	@Override
	public final void onApplicationConnected(ApplicationMetadata metadata, String sessionId, String statusText, boolean wasLaunched)
	{
		// Metadata and session id are stored before the success result is delivered, so whoever
		// receives the result finds them already set on the client.
		CastClientImpl.setApplicationMetadata(client, metadata);
		CastClientImpl.setSessionId(client, sessionId);
		CastClientImpl.deliverConnectionResult(client, new ApplicationConnectionResult(new Status(0), metadata, sessionId, statusText, wasLaunched));
	}

	@Override
	public final void onConnectionResult(int statusCode)
	{
		// The state change runs later on the handler; StateChangeTask decides what the code means.
		CastClientImpl.getHandler(client).post(new StateChangeTask(this, statusCode));
	}

	@Override
	public final void onStatusReceived(String status, double volume, boolean muted)
	{
		CastClientImpl.getLogger().debug("Deprecated callback: \"onStatusReceived\"");
	}

	@Override
	public final void onListenerEvent(int code)
	{
		CastClientImpl.getHandler(client).post(new ListenerNotifier(this, code));
	}

	@Override
	public final void onMessageSent(String namespace, long requestId)
	{
		CastClientImpl.completeRequest(client, requestId, 0);
	}

	@Override
	public final void onBinaryMessageReceived(String namespace, byte[] bytes)
	{
		CastClientImpl.getLogger().debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, bytes.length);
	}

	@Override
	public final void onDeviceStatusReceived(zzab statusUpdate)
	{
		CastClientImpl.getHandler(client).post(new StatusDispatcher(this, statusUpdate));
	}

	@Override
	public final void onApplicationResult(zza result)
	{
		CastClientImpl.getHandler(client).post(new ResultDispatcher(this, result));
	}

	/**
	 * The client that every callback forwards to; set once in the constructor.
	 */
	public final CastClientImpl client;

	public ClientCallbacks(CastClientImpl castClient)
	{
		client = castClient;
	}
}
