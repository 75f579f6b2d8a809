package api.connection;

import app.client.Preconditions;
import com.google.android.gms.common.Feature;
import tasks.TaskCompletionSource;

/**
 * The Abstract Class TaskApiCall.
 */
public abstract class TaskApiCall {

    /** The features. */
    public final Feature[] features;

    /** The auto resolve missing features. */
    public final boolean autoResolveMissingFeatures;

    /** The request code. */
    public final int requestCode;

    /**
     * Instantiates a new task api call.
     *
     * @param features the features
     * @param autoResolveMissingFeatures the auto resolve missing features
     * @param requestCode the request code
     */
    public TaskApiCall(Feature[] features, boolean autoResolveMissingFeatures, int requestCode) {
        // The array is stored as given, not copied, so later changes to it are seen here.
        this.features = features;
        // Automatic resolution needs a feature list. With no features set it is always false. For
        // example, the builder default of true becomes false if setFeatures was never called.
        this.autoResolveMissingFeatures = features != null && autoResolveMissingFeatures;
        this.requestCode = requestCode;
    }

    /**
     * Builder.
     *
     * @return the builder
     */
    public static Builder builder() {
        // Each call returns a fresh builder. It defaults to automatic resolution on and request
        // code 0, and has no execute call until one is set.
        return new Builder();
    }

    /**
     * Do execute.
     *
     * @param client the client
     * @param taskCompletionSource the task completion source
     */
    public abstract void doExecute(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource taskCompletionSource);

    /**
     * Checks if is auto resolve missing features.
     *
     * @return true, if is auto resolve missing features
     */
    public boolean isAutoResolveMissingFeatures() {
        return autoResolveMissingFeatures;
    }

    /**
     * Gets the request code.
     *
     * @return the request code
     */
    public final int getRequestCode() {
        return requestCode;
    }

    /**
     * Gets the features.
     *
     * @return the features
     */
    public final Feature[] getFeatures() {
        return features;
    }

    /**
     * The Class Builder.
     */
    public static class Builder {

        /** The execute. */
        public RemoteCall execute;

        /** The features. */
        public Feature[] features;

        /** The auto resolve missing features. */
        public boolean autoResolveMissingFeatures = true;

        /** The request code. */
        public int requestCode = 0;

        /**
         * Instantiates a new builder.
         */
        private Builder() {
        }

        /**
         * Builds the.
         *
         * @return the task api call
         */
        public TaskApiCall build() {
            // Building without an execute call is refused. Features may stay null; the constructor
            // then turns automatic resolution off.
            Preconditions.checkArgument(execute != null, "execute parameter required");
            // The builder itself is passed, so the execute call is read from it each time the call
            // runs, not copied here.
            return new BuilderTaskApiCall(this, features, autoResolveMissingFeatures, requestCode);
        }

        /**
         * Sets the execute.
         *
         * @param execute the execute
         * @return the builder
         */
        public Builder setExecute(RemoteCall execute) {
            this.execute = execute;
            return this;
        }

        /**
         * Sets the auto resolve missing features.
         *
         * @param autoResolveMissingFeatures the auto resolve missing features
         * @return the builder
         */
        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }

        /**
         * Sets the features.
         *
         * @param features the features
         * @return the builder
         */
        public Builder setFeatures(Feature... features) {
            // A call with no arguments stores an empty array, not null, so automatic resolution
            // can still stay on.
            this.features = features;
            return this;
        }

        /**
         * Sets the request code.
         *
         * @param requestCode the request code
         * @return the builder
         */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Gets the execute.
         *
         * @param builder the builder
         * @return the execute
         */
        public static RemoteCall getExecute(Builder builder) {
            return builder.execute;
        }
    }
}
