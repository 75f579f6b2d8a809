package api.connection;

import com.google.android.gms.common.Feature;
import tasks.TaskCompletionSource;

/**
 * A {@link ListenerMethod} that runs the register call held by a {@link ListenerRegistration.Builder}.
 */
public final class BuilderApiCall extends ListenerMethod {

    /** The builder. */
    public final ListenerRegistration.Builder builder;

    /**
     * Instantiates a new builder api call.
     *
     * @param builder the builder
     * @param holder the holder
     * @param availableFeatures the available features
     * @param autoResolveMissingFeatures the auto resolve missing features
     * @param requestCode the request code
     */
    public BuilderApiCall(ListenerRegistration.Builder builder, ApiKeyUtils holder, Feature[] availableFeatures, boolean autoResolveMissingFeatures, int requestCode) {
        // The holder, features, flag and request code go to the parent unchanged; this class adds
        // only the builder whose register call runs.
        super(holder, availableFeatures, autoResolveMissingFeatures, requestCode);
        this.builder = builder;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource taskCompletionSource) {
        // The register call is read from the builder when this runs, not when this object is
        // built.
        ListenerRegistration.Builder.getExecute(builder).accept(client, taskCompletionSource);
    }
}
