/*
 * Mutable holder pairing a JSON payload with a MediaError; both fields start null.
 */
package cast.client;

import com.google.android.gms.cast.MediaError;

import org.json.JSONObject;

public final class MediaResult {
	public JSONObject data;
	public MediaError error;

	public MediaResult() {
	}
}
