/*
 * Lazily builds a single PackageInfoHelper in a static holder. Later callers get that same helper,
 * whatever context they pass.
 */
package app.appinfo;

import android.content.Context;

public class PackageHelperHolder {
    public static PackageHelperHolder instance = new PackageHelperHolder();
    public PackageInfoHelper helper = null;

    public final PackageInfoHelper getOrCreate(Context context) {
        Context context2;
        synchronized (this)
        {
            // Only the first caller's context is used, and the synchronized block keeps two
            // threads from each creating a helper.
            if (this.helper == null) {
                // Uses the application context when there is one, otherwise the context passed in.
                context2 = context.getApplicationContext() != null ? context.getApplicationContext(): context;
                helper = new PackageInfoHelper(context2);
            }
            return this.helper;
        }
    }

    public static PackageInfoHelper of(Context context) {
        return instance.getOrCreate(context);
    }
}
