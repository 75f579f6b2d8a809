/*
 * Returns a zzz built from fixed arguments; socketType has no effect on the result.
 */
package cast.client;

import com.google.android.gms.cast.internal.zzz;

public abstract class CastConfigFactory {

	public static final zzz createConfig(int socketType) {
		return new zzz(0x1, false, false);
	}
}
