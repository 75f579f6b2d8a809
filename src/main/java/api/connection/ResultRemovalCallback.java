package api.connection;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Removes a task completion source from its {@link PendingResultTracker} once its task completes.
 */
public final class ResultRemovalCallback implements OnCompleteListener {

    /** The result. */
    public final TaskCompletionSource result;

    /** The manager. */
    public final PendingResultTracker manager;

    /**
     * Instantiates a new result removal callback.
     *
     * @param manager the manager
     * @param result the result
     */
    public ResultRemovalCallback(PendingResultTracker manager, TaskCompletionSource result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void onComplete(Task task) {
        // The map returned here holds the task completion sources, not pendingResults. Dropping
        // the finished source keeps later dispatches from failing a task that already ended.
        PendingResultTracker.getPendingResults(manager).remove(result);
    }
}
