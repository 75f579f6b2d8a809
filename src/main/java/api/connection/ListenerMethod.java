package api.connection;

import com.google.android.gms.common.Feature;

import tasks.TaskCompletionSource;

// Abstract base class for listener-based registration calls; subclasses supply
// the execute implementation that invokes the service method.
public abstract class ListenerMethod {

    public final ApiKeyUtils holder;
    public final Feature[] features;
    public final boolean enabled;
    public final int requiredVersion;

    /**
     * No argument is checked. features may be null, as getFeatures notes.
     */
    public ListenerMethod(ApiKeyUtils holder, Feature[] features, boolean enabled,
                          int requiredVersion) {
        this.holder = holder;
        this.features = features;
        this.enabled = enabled;
        this.requiredVersion = requiredVersion;
    }

    // Clears the held listener.
    public void unregister() {
        // Only the holder is cleared; no service call is made here.
        holder.clear();
    }

    // Returns the key identifying this listener.
    public ApiKeyUtils.ClientKey getListenerKey() {
        return holder.getKey();
    }

    // Returns the required features (may be null).
    public Feature[] getFeatures() {
        return features;
    }

    public abstract void execute(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource completionSource);

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getRequiredVersion() {
        return requiredVersion;
    }
}
