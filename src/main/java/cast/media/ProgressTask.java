/*
 * Repeating task: each run passes the timer's listener set to RemoteMediaClient.o0OoOo0 for the
 * timer's session, then reposts itself after the timer's interval on the object from
 * RemoteMediaClient.OoooOoO.
 */
package cast.media;

import java.util.TimerTask;

public final class ProgressTask extends TimerTask {
    public final ProgressTimer timer;
    public final RemoteMediaClient session;

    public ProgressTask(ProgressTimer timer, RemoteMediaClient session) {
        this.timer = timer;
        this.session = session;
    }

    @Override public final void run() {
        RemoteMediaClient.o0OoOo0(timer.session, ProgressTimer.listenersOf(timer));
        RemoteMediaClient.OoooOoO(timer.session).postDelayed(this, ProgressTimer.intervalOf(timer));
    }
}
