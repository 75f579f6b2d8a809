/*
 * Wraps an OnFailureListener with its executor and reacts only to tasks that are neither
 * successful nor canceled, posting a FailureNotifyRunnable for them.
 */
package tasks;

import java.util.concurrent.Executor;

public final class FailureListenerHolder implements TaskListener {

    public final Executor executor;
    public final Object lock = new Object();
    public OnFailureListener listener;

    public FailureListenerHolder(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnFailureListener getListener(FailureListenerHolder holder) {
        return holder.listener;
    }

    public static Object getLock(FailureListenerHolder holder) {
        return holder.lock;
    }

    @Override
    public final void onComplete(Task task) {
        // With TaskImpl, holders are dispatched only after completion, so a task that passes this
        // check has its exception field set.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new FailureNotifyRunnable(this, task));
    }

}
