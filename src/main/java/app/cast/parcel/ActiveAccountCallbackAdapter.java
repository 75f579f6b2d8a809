/*
 * Sends a message as a task body: it passes the namespace and label stored at construction, with
 * null as the first argument, to the client's doSendMessage, together with the connectionless
 * client and task source it receives.
 */
package app.cast.parcel;

import api.connection.ResultConsumer;
import cast.client.CastConnectionlessClient;
import tasks.TaskResultSource;

public final class ActiveAccountCallbackAdapter implements ResultConsumer {
    public final CastClientImpl callbacks;
    public final String namespace;
    public final String label;

    public ActiveAccountCallbackAdapter(CastClientImpl castClient, String name, String namespace, String label) {
        callbacks = castClient;
        this.namespace = namespace;
        this.label = label;
    }

    @Override
    public final void accept(Object baseGmsClient, Object taskCompletionSource) {
        callbacks.doSendMessage(null, namespace, label, (CastConnectionlessClient) baseGmsClient, (TaskResultSource) taskCompletionSource);
    }
}
