package api.connection;

import tasks.TaskCompletionSource;

/**
 * The abstract Class ListenerCall.
 */
public abstract class ListenerCall {

    /** The holder. */
    public final ApiKeyUtils.ClientKey holder;

    /**
     * Instantiates a new listener call.
     *
     * @param holder the holder
     */
    public ListenerCall(ApiKeyUtils.ClientKey holder) {
        // The key is stored as given; getHolder returns this same instance.
        this.holder = holder;
    }

    /**
     * Do execute.
     *
     * @param client the client
     * @param taskCompletionSource the task completion source
     */
    public abstract void doExecute(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource taskCompletionSource);

    /**
     * Gets the holder.
     *
     * @return the holder
     */
    public ApiKeyUtils.ClientKey getHolder() {
        // Always the key given to the constructor, never replaced.
        return holder;
    }
}
