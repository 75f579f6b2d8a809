/*
 * Relays each of the five player callbacks it overrides to the MediaSessionManager given at
 * construction, always as updateMediaState(false), so any status change triggers one refresh.
 */
package app.cast.notification;

import cast.media.e_2;

public final class PlayerEventListener extends e_2.a_2
{
	public PlayerEventListener(MediaSessionManager mm, AccessMarker marker) {
		this.owner = mm;
	}

	@Override
	public final void onAdBreakStatusUpdated()
	{
		owner.updateMediaState(false);
	}

	@Override
	public final void onMetadataUpdated() {
		owner.updateMediaState(false);
	}

	@Override
	public final void onPreloadStatusUpdated() {
		owner.updateMediaState(false);
	}

	@Override
	public final void onQueueStatusUpdated() {
		owner.updateMediaState(false);
	}

	@Override
	public final void onStatusUpdated() {
		owner.updateMediaState(false);
	}

	/**
	 * Assigned once in the constructor and read by every callback.
	 */
	public final MediaSessionManager owner;
}
