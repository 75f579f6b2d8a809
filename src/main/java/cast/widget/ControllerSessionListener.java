/*
 * Session listener tied to one ExpandedControllerActivity that closes the activity when a session
 * ends. Every callback casts its i_2 argument to d_2, so a session of any other type makes that
 * callback throw ClassCastException. Only onSessionEnded acts beyond the cast.
 */
package cast.widget;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import app.cast.framework.d_2;
import app.cast.framework.i_2;
import app.cast.framework.SessionListener;

public final class ControllerSessionListener implements SessionListener {
    public final ExpandedControllerActivity activity;

    public ControllerSessionListener(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSessionEnded(i_2 session, int error) {
        d_2 castSession = (d_2) session;
        // The error code is not consulted, so any session end finishes the activity, whatever code
        // is passed.
        this.activity.finish();
    }

    @Override
    public final void onSessionEnding(i_2 session) {
        // This callback and the seven after it stop after the cast and leave the activity
        // untouched.
        d_2 castSession = (d_2) session;
    }

    @Override
    public final void onSessionResumeFailed(i_2 session, int error) {
        d_2 castSession = (d_2) session;
    }

    @Override
    public final void onSessionResumed(i_2 session, boolean wasSuspended) {
        d_2 castSession = (d_2) session;
    }

    @Override
    public final void onSessionResuming(i_2 session, String sessionId) {
        d_2 castSession = (d_2) session;
    }

    @Override
    public final void onSessionStartFailed(i_2 session, int error) {
        d_2 castSession = (d_2) session;
    }

    @Override
    public final void onSessionStarted(i_2 session, String sessionId) {
        d_2 castSession = (d_2) session;
    }

    @Override
    public final void onSessionStarting(i_2 session) {
        d_2 castSession = (d_2) session;
    }

    @Override
    public final void onSessionSuspended(i_2 session, int reason) {
        d_2 castSession = (d_2) session;
    }
}
