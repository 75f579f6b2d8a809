package api.connection;

import tasks.TaskCompletionSource;

/**
 * A {@link ListenerCall} that runs the unregister call held by a {@link ListenerRegistration.Builder}.
 */
public final class ListenerApiCall extends ListenerCall {

    /** The builder. */
    public final ListenerRegistration.Builder builder;

    /**
     * Instantiates a new listener api call.
     *
     * @param builder the builder
     * @param listenerKey the listener key
     */
    public ListenerApiCall(ListenerRegistration.Builder builder, ApiKeyUtils.ClientKey listenerKey) {
        // The listener key goes to the parent, where getHolder returns it.
        super(listenerKey);
        this.builder = builder;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a_2.b_2 client, TaskCompletionSource taskCompletionSource) {
        // The unregister call is read from the builder each time this runs.
        ListenerRegistration.Builder.getListenerExecute(builder).accept(client, taskCompletionSource);
    }
}
