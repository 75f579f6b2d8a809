/*
 * Delivers the task's exception to the failure listener on the holder's executor, under the
 * holder's lock so that a listener cleared after posting is not called.
 */
package tasks;

import app.client.Preconditions;

public final class FailureNotifyRunnable implements Runnable {

    public final FailureListenerHolder holder;
    public final Task task;

    public FailureNotifyRunnable(FailureListenerHolder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureListenerHolder.getLock(holder)) {
            if (FailureListenerHolder.getListener(holder) != null) {
                // The exception goes through Preconditions.checkNotNull before the listener sees
                // it.
                FailureListenerHolder.getListener(holder).onFailure(
                    (Exception) Preconditions.checkNotNull(task.getException())
                );
            }
        }
    }

}
