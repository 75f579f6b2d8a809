package api.connection;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import tasks.TaskCompletionSource;

/**
 * The Class PendingResultTracker.
 *
 * <p>
 * Keeps weakly referenced pending results and task completion sources, each with a flag, and fails
 * them with a status when the connection is lost or the calls are cancelled.
 */
public final class PendingResultTracker {

    /** The pending results. */
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());

    /** The client results. */
    public final Map clientResults = Collections.synchronizedMap(new WeakHashMap());

    /**
     * Gets the tracked task completion sources.
     *
     * @param tracker the tracker
     * @return the tracked task completion sources
     */
    public static Map getPendingResults(PendingResultTracker tracker) {
        // Despite the name, this returns clientResults, the map that track fills.
        return tracker.clientResults;
    }

    /**
     * Records that this manager should keep track of the given TaskCompletionSource result.
     *
     * @param result the result
     * @param waitTillConnected the wait till connected
     */
    public final void track(TaskCompletionSource result, boolean waitTillConnected) {
        // The put must come before the listener is added. If the listener runs at once for a task
        // that has already ended, its removal then finds the entry instead of leaving a stale one
        // behind.
        clientResults.put(result, waitTillConnected);
        result.getTask().addOnCompleteListener(new ResultRemovalCallback(this, result));
    }

    /**
     * Call when the connection has been lost. All tracked results are failed with a status whose
     * message describes the cause.
     *
     * @param cause the cause
     * @param lastReason the last reason
     */
    public final void onConnectionLost(int cause, String lastReason) {
        StringBuilder messageBuilder = new StringBuilder("The connection to Google Play services was lost");
        // Causes other than 1 and 3 add no suffix. For example, cause 2 with no reason gives the
        // base message with no final period.
        switch (cause) {
            case 1:
                messageBuilder.append(" due to service disconnection.");
                break;
            case 3:
                messageBuilder.append(" due to dead object exception.");
                break;
        }
        if (lastReason != null) {
            messageBuilder.append(" Last reason for disconnect: ").append(lastReason);
        }
        // Passing true fails every tracked entry, whatever its flag.
        dispatchStatus(true, new Status(20, messageBuilder.toString()));
    }

    /**
     * Fails the tracked results whose flag is set with the manager's cancel status.
     */
    public final void cancelAll() {
        // Only entries tracked with the flag true are failed; the rest stay tracked.
        dispatchStatus(false, ApiManager.signOutStatus);
    }

    /**
     * Dispatch status. When the first argument is false, only entries whose flag is set are failed.
     *
     * @param checkWaitTillConnected the check wait till connected
     * @param status the status
     */
    public final void dispatchStatus(boolean checkWaitTillConnected, Status status) {
        Map resultsToDispatch;
        Map clientResultsToDispatch;
        // Both maps are copied under their own locks and iterated outside them. Failing a task can
        // run a removal callback that changes clientResults during the loop.
        synchronized (pendingResults) {
            resultsToDispatch = new HashMap(pendingResults);
        }
        synchronized (clientResults) {
            clientResultsToDispatch = new HashMap(clientResults);
        }
        for (Map.Entry entry : (Set<Map.Entry>) resultsToDispatch.entrySet()) {
            // Both loops skip unflagged entries only when the first argument is false.
            if (!checkWaitTillConnected && !((Boolean) entry.getValue()).booleanValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).OooO0Oo(status);
        }
        for (Map.Entry entry : (Set<Map.Entry>) clientResultsToDispatch.entrySet()) {
            if (!checkWaitTillConnected && !((Boolean) entry.getValue()).booleanValue()) {
                continue;
            }
            ((TaskCompletionSource) entry.getKey()).trySetException(new com.google.android.gms.common.api.b_2(status));
        }
    }

    /**
     * Checks for pending.
     *
     * @return true, if successful
     */
    public final boolean hasPending() {
        // Both maps are weak, so entries whose keys are no longer referenced elsewhere drop out
        // and stop counting as pending.
        return !pendingResults.isEmpty() || !clientResults.isEmpty();
    }
}
