package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue {

    public final Object lock = new Object();

    /**
     * Created lazily on first enqueue; null means nothing was ever enqueued.
     */
    public Queue queue;
    public boolean isDispatching;

    /**
     * Adds the given TaskListener to the queue.
     *
     * @param taskListener TaskListener to add to the queue.
     */
    public final void enqueue(TaskListener taskListener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque();
            }
            queue.add(taskListener);
        }
    }

    /**
     * Flushes the TaskListener queue and delivers {@link TaskListener#onComplete(Task)} notifications
     * to all previously added TaskListeners.
     *
     * <p>The TaskListeners are called on the current Thread and without any synchronization.
     *
     * @param task the parameter to use as the onComplete callback for the previously queued
     *     TaskListeners.
     */
    public final void dispatch(Task task) {
        synchronized (lock) {
            // Only one thread drains at a time. A reentrant or concurrent call returns, and the
            // running loop picks up what it enqueued.
            if (queue == null || isDispatching) {
                return;
            }
            isDispatching = true;
        }
        while (true) {
            TaskListener listener;
            synchronized (lock) {
                listener = (TaskListener) queue.poll();
                if (listener == null) {
                    isDispatching = false;
                    return;
                }
            }
            // Called outside the lock so a listener can enqueue more. Each listener is polled, so
            // it is notified at most once.
            listener.onComplete(task);
        }
    }

}
