/*
 * Holds the cast options, session manager and precache client given at construction, plus its own
 * logger. It exposes them only as final fields and has no behaviour of its own.
 */
package app.cast.framework;

import com.google.android.gms.cast.framework.CastOptions;

import cast.client.CastLogger;
import cast.client.PrecacheClient;

public class PrecacheManager {
    public final CastLogger logger = new CastLogger("PrecacheManager");
    public final CastOptions castOptions;
    public final SessionManager host;
    public final PrecacheClient store;
    public PrecacheManager(CastOptions castOptions, SessionManager host, PrecacheClient store){
        this.castOptions = castOptions;
        this.host = host;
        this.store = store;
    }
}
