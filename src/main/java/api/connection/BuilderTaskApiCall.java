package api.connection;

import com.google.android.gms.common.Feature;
import tasks.TaskCompletionSource;

/**
 * The Class BuilderTaskApiCall.
 */
public final class BuilderTaskApiCall extends TaskApiCall {

    /** The builder. */
    public final TaskApiCall.Builder builder;

    /**
     * Instantiates a new builder task api call.
     *
     * @param builder the builder
     * @param features the features
     * @param autoResolveMissingFeatures the auto resolve missing features
     * @param requestCode the request code
     */
    public BuilderTaskApiCall(TaskApiCall.Builder builder, Feature[] features,
            boolean autoResolveMissingFeatures, int requestCode) {
        // Features, flag and request code go to the parent, which turns the flag off when features
        // is null.
        super(features, autoResolveMissingFeatures, requestCode);
        this.builder = builder;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource taskCompletionSource) {
        // The execute call is read from the builder on each run, not copied when the call is
        // built.
        TaskApiCall.Builder.getExecute(builder).accept(client, taskCompletionSource);
    }
}
