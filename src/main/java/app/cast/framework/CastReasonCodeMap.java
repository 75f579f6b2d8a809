/*
 * Keeps the map that g.OooO00o returns for the given Bundle and a fixed key.
 */
package app.cast.framework;

import android.os.Bundle;

import com.google.android.gms.internal.cast.g;

import java.util.Map;

public class CastReasonCodeMap {
	public final Map castReasonCodes;
	
	public CastReasonCodeMap(Bundle bundle) {
		this.castReasonCodes = g.OooO00o(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
	}
}
