/*
 * Runs a task on a Handler's thread while the posting thread blocks until the task ends or a
 * timeout passes. Both sides use the same monitor: run sets finished and calls notifyAll, and
 * postAndAwait waits for that flag.
 */
package app.thread;

import android.os.Handler;
import android.os.SystemClock;

public final class SyncRunnable implements Runnable {

    public boolean finished;
    public final Runnable delegate;

    public SyncRunnable(final Runnable task) {
        delegate = task;
    }

    public boolean postAndAwait(Handler handler, final long timeout) {
        // If the Handler refuses the post, nothing will ever set finished, so return false at
        // once.
        if (!handler.post(this)) {
            return false;
        }

        synchronized (this) {

            // A timeout of zero or less waits with no limit, and interrupts are swallowed, so the
            // loop keeps waiting.
            if (timeout <= 0) {
                while (!finished) {
                    try {
                        this.wait();
                    } catch (InterruptedException ex) {
                    }
                }
            } else {
                final long endTime =  SystemClock.uptimeMillis() + timeout;
                long waitTime = timeout;
                while (!finished) {
                    try {
                        this.wait(waitTime);
                    } catch (InterruptedException ex) {
                    }
                    if (!finished) {
                        // Recompute the remaining time after each wakeup, e.g. a timeout of 100
                        // with a wakeup at 60 ms waits 40 more.
                        waitTime = endTime - SystemClock.uptimeMillis();
                        if (waitTime <= 0)
                            return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } finally {
            synchronized (this) {
                finished = true;
                notifyAll();
            }
        }
    }
}
