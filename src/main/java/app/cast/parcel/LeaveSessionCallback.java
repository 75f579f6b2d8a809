/*
 * Stateless consumer, shared through INSTANCE, that tells the connected Cast service to leave the
 * session and then completes the task with a null result.
 */
package app.cast.parcel;

import api.connection.ResultConsumer;
import app.client.BaseGmsClient;
import cast.client.CastConnectionlessClient;
import cast.client.CastDeviceControllerStub;
import cast.client.CastLogger;
import tasks.TaskCompletionSource;

public final class LeaveSessionCallback implements ResultConsumer {
    public static final LeaveSessionCallback INSTANCE = new LeaveSessionCallback();

    @Override
    public final void accept(Object clientObject, Object taskObject) {
        BaseGmsClient client = (CastConnectionlessClient) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) taskObject;
        // Reads the shared logger; the value is not used.
        CastLogger logger = CastClientImpl.LOG;
        ((CastDeviceControllerStub) client.getConnectedServiceInterface()).leaveSession();
        // Reached only if leaveSession returns normally; if it throws, the task is not completed
        // here.
        taskCompletionSource.setResult(null);
    }
}
