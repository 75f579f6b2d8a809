/*
 * Passes the task's result to the success listener under the holder's lock; for a TaskImpl,
 * getResult does not throw here because the holder posts this only for successful tasks.
 */
package tasks;

public final class SuccessNotifyRunnable implements Runnable {

    public final SuccessListenerHolder  holder;
    public final Task task;

    public SuccessNotifyRunnable(SuccessListenerHolder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessListenerHolder.getLock(holder)) {
            if (SuccessListenerHolder.getListener(holder) != null) {
                SuccessListenerHolder.getListener(holder).onSuccess(task.getResult());
            }
        }
    }

}
