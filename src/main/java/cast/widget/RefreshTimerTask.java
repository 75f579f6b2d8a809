/*
 * TimerTask that, on each tick, posts a TimerPostRunnable holding this task to the main looper.
 * That runnable then calls OoooO00 with the stored activity and e_2. run itself executes on the
 * Timer's thread and does no UI work.
 */
package cast.widget;

import android.os.Looper;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.internal.cast.m1_2;

import java.util.TimerTask;

import cast.media.e_2;

public final class RefreshTimerTask extends TimerTask {
    public final ExpandedControllerActivity activity;
    public final e_2 controller;

    public RefreshTimerTask(ExpandedControllerActivity activity, e_2 controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // hand the refresh over to the main thread
        new m1_2(Looper.getMainLooper()).post(new TimerPostRunnable(this));
    }
}
