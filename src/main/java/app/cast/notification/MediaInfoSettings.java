/*
 * Immutable value holder whose constructor copies its seven arguments, including a
 * MediaSessionCompat token, into final fields; the class has no other behavior.
 */
package app.cast.notification;

import android.support.v4.media.session.MediaSessionCompat;

public final class MediaInfoSettings
{
	public final boolean enabled;
	public final int level;
	public final String title;
	public final String subtitle;
	public final MediaSessionCompat.Token sessionToken;
	public final boolean autoplay;
	public final boolean muted;

	public MediaInfoSettings(boolean enabled, int level, String title, String subtitle,
		MediaSessionCompat.Token token, boolean autoplay, boolean muted)
	{
		this.enabled = enabled;
		this.level = level;
		this.title = title;
		this.subtitle = subtitle;
		this.sessionToken = token;
		this.autoplay = autoplay;
		this.muted = muted;
	}
}
