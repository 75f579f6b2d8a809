/*
 * Wraps an OnCompleteListener with the executor it runs on; whenever a task completes, whatever
 * the outcome, it hands a CompleteNotifyRunnable to that executor.
 */
package tasks;

import java.util.concurrent.Executor;

public final class CompleteListenerHolder implements TaskListener {

    public final Executor executor;
    public final Object lock = new Object();
    public OnCompleteListener listener;

    public CompleteListenerHolder(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnCompleteListener getListener(CompleteListenerHolder holder) {
        return holder.listener;
    }

    public static Object getLock(CompleteListenerHolder holder) {
        return holder.lock;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        // The lock is released before posting, and the runnable checks the listener again under
        // the same lock when it actually runs.
        executor.execute(new CompleteNotifyRunnable(this, task));
    }

}
