/*
 * Reports whether the app runs as an instant app, caching one answer per application context in
 * static fields. Newer platforms ask the package manager directly; older ones probe for a runtime
 * class. The method is synchronized, so callers never see a half-updated cache.
 */
package app.appinfo;

import android.content.Context;

import platform.SdkVersion;

public abstract class InstantAppDetector {
    public static Boolean cachedResult = null;
    public static Context cachedContext = null;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The cache is keyed by the identity of the application context, so a new context, or a
        // call with no cached answer, recomputes the result.
        if (cachedContext == null || cachedResult == null || cachedContext != applicationContext) {
            cachedResult = null;
            if (SdkVersion.isAtLeastO()) {
                cachedResult = applicationContext.getPackageManager().isInstantApp();
            } else {
                // Without the platform API, look for the instant apps runtime class.
                try {
                    // If this class loads, the result is true; a ClassNotFoundException gives
                    // false.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = true;
                } catch (ClassNotFoundException e) {
                    cachedResult = false;
                }
            }
        }
        // The context is stored after every call, whether or not the answer was recomputed.
        cachedContext = applicationContext;
        return cachedResult;
    }
}
