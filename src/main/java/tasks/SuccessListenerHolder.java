/*
 * Wraps an OnSuccessListener with its executor and posts a SuccessNotifyRunnable for successful
 * tasks only; failed and canceled tasks are dropped here.
 */
package tasks;

import java.util.concurrent.Executor;

public final class SuccessListenerHolder implements TaskListener {

    public final Executor executor;
    public final Object lock = new Object();
    public OnSuccessListener listener;

    public SuccessListenerHolder(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnSuccessListener getListener(SuccessListenerHolder holder) {
        return holder.listener;
    }

    public static Object getLock(SuccessListenerHolder holder) {
        return holder.lock;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        // Example: after setResult("x") the holder posts to its executor, and the runnable later
        // calls onSuccess("x"), unless the listener was cleared in the meantime.
        executor.execute(new SuccessNotifyRunnable(this, task));
    }

}
