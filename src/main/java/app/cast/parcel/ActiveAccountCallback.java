/*
 * Detaches a cast client as a task body: on the given client's service it unregisters the client's
 * shared service listener, then disconnects, then completes the task with a null result.
 */
package app.cast.parcel;

import api.connection.ResultConsumer;
import app.client.GmsServiceClient;
import cast.client.CastConnectionlessClient;
import cast.client.CastDeviceControllerStub;
import tasks.TaskResultSource;

public final class ActiveAccountCallback implements ResultConsumer {
    public final CastClientImpl callbacks;

    public ActiveAccountCallback(CastClientImpl castClient) {
        callbacks = castClient;
    }

    @Override
    public final void accept(Object baseGmsClient, Object taskCompletionSource) {
        CastClientImpl castClient = callbacks;
        GmsServiceClient baseGmsClient2 = (CastConnectionlessClient) baseGmsClient;
        TaskResultSource resultSource = (TaskResultSource) taskCompletionSource;
        ((CastDeviceControllerStub) baseGmsClient2.getService()).unregisterListener(castClient.serviceListener);
        ((CastDeviceControllerStub) baseGmsClient2.getService()).disconnect();
        // Reached only if both service calls return normally, so the task never completes while
        // the listener is still registered.
        resultSource.setResult(null);
    }
}
