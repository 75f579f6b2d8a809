/*
 * Owns one ProgressTask and schedules it on the object from RemoteMediaClient.OoooOoO; start and
 * stop set running and both remove any pending post of that task first. Listeners live in a
 * HashSet, so adding the same listener twice keeps a single entry.
 */
package cast.media;

import java.util.HashSet;
import java.util.Set;

public final class ProgressTimer {
    /**
     * Raw set read by ProgressTask through listenersOf; addListener puts
     * RemoteMediaClient.ProgressListener entries in it.
     */
    public final Set listeners;
    public final long intervalMillis;
    public final RemoteMediaClient session;
    public final Runnable task;
    public boolean running;

    public ProgressTimer(RemoteMediaClient session, long intervalMillis) {
        this.session = session;
        listeners = new HashSet();
        this.intervalMillis = intervalMillis;
        task = new ProgressTask(this, session);
    }

    /**
     * Static accessors let ProgressTask read the interval and listeners of the timer it holds.
     */
    public static long intervalOf(ProgressTimer timer) {
        return timer.intervalMillis;
    }

    public static Set listenersOf(ProgressTimer timer) {
        return timer.listeners;
    }

    public final boolean isRunning() {
        return running;
    }

    public final boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public final long getIntervalMillis() {
        return intervalMillis;
    }

    public final void addListener(RemoteMediaClient.ProgressListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(RemoteMediaClient.ProgressListener listener) {
        listeners.remove(listener);
    }

    public final void start() {
        // Removing first keeps a repeated start from queuing a second copy of the same task.
        RemoteMediaClient.OoooOoO(session).removeCallbacks(task);
        running = true;
        RemoteMediaClient.OoooOoO(session).postDelayed(task, intervalMillis);
    }

    public final void stop() {
        // Only the pending post of the task is removed, and running becomes false.
        RemoteMediaClient.OoooOoO(session).removeCallbacks(task);
        running = false;
    }
}
