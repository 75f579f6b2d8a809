/*
 * Applies a connection result on the client's handler. Status 0 marks the client connected and
 * notifies every event listener; any other status marks the client failed, passes that code to
 * each listener and then resets the connection.
 */
package app.cast.parcel;

import java.util.List;

public final class StateChangeTask
	implements Runnable
{

	@Override
	public final void run()
	{
		ClientCallbacks callbacks = owner;
		int code = state;
		// Zero means success: the state becomes 2 and both awaiting flags are set. Any other code,
		// for example 7, sets the state to 1 and passes 7 to onConnectionFailed.
		if(code == 0)
		{
			CastClientImpl.setConnectionState(callbacks.client, 2);
			CastClientImpl.setAwaitingStatus(callbacks.client, true);
			CastClientImpl.setAwaitingVolume(callbacks.client, true);
			synchronized(CastClientImpl.getEventListeners(callbacks.client))
			{
				for(CastEventListener listener : (List<CastEventListener>) CastClientImpl.getEventListeners(callbacks.client))
					listener.onConnected();
				return;
			}
		}
		CastClientImpl.setConnectionState(callbacks.client, 1);
		synchronized(CastClientImpl.getEventListeners(callbacks.client))
		{
			for(CastEventListener listener : (List<CastEventListener>) CastClientImpl.getEventListeners(callbacks.client))
				listener.onConnectionFailed(code);
		}
		// The reset runs only after every listener has been told about the failure, and outside
		// the lock.
		CastClientImpl.resetConnection(callbacks.client);
	}

	public final int state;
	public final ClientCallbacks owner;

	public StateChangeTask(ClientCallbacks callbacks, int code)
	{
		owner = callbacks;
		state = code;
	}

}
