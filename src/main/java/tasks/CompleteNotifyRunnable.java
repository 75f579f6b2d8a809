/*
 * Runs on the holder's executor and calls the completion listener with the task, reading the
 * listener under the holder's lock so a listener nulled after posting is skipped.
 */
package tasks;

public final class CompleteNotifyRunnable implements Runnable {

    public final CompleteListenerHolder holder;
    public final Task task;

    public CompleteNotifyRunnable(CompleteListenerHolder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CompleteListenerHolder.getLock(holder)) {
            if (CompleteListenerHolder.getListener(holder) != null) {
                CompleteListenerHolder.getListener(holder).onComplete(task);
            }
        }
    }

}
