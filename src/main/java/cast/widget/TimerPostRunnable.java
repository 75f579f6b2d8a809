/*
 * Main-thread half of RefreshTimerTask: when run, it passes the task's activity and e_2 to
 * ExpandedControllerActivity.OoooO00. Both are final task fields, so repeated runs always pass the
 * same pair.
 */
package cast.widget;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class TimerPostRunnable implements Runnable {
    public final RefreshTimerTask refreshTask;

    public TimerPostRunnable(RefreshTimerTask refreshTimerTask) {
        this.refreshTask = refreshTimerTask;
    }

    @Override
    public final void run() {
        RefreshTimerTask task = this.refreshTask;
        ExpandedControllerActivity.OoooO00(task.activity, task.controller);
    }
}
