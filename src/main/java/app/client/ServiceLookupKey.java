/*
 * Immutable key that BaseGmsClient builds for each binding and reads back to bind and later unbind
 * the same service. The constructor takes the package name first and the action second, which
 * callers must keep in that order. Getters return the stored values unchanged.
 */
package app.client;

public final class ServiceLookupKey {

    public final String action;
    public final int baseServiceVersion;
    public final String packageName;
    public final boolean useDynamicLookup;

    // The third argument is not stored.
    public ServiceLookupKey(String packageName, String action, boolean bool, int serviceVersion, boolean useDynamicLookup) {
        this.packageName = packageName;
        this.action = action;
        this.baseServiceVersion = serviceVersion;
        this.useDynamicLookup = useDynamicLookup;
    }

    public final int getBaseServiceVersion() {
        return baseServiceVersion;
    }

    public final String getPackageName2() {
        return packageName;
    }

    public final String getAction() {
        return action;
    }

    public final boolean isDynamicLookup() {
        return useDynamicLookup;
    }
}
