/*
 * Completion listener that ApplicationCallbackAdapter.connectToReceiver attaches. It passes the
 * finished task, labelled "joinApplication", and the adapter's session to
 * CastSession.handleConnectResult.
 */
package app.cast.framework;

import tasks.OnCompleteListener;
import tasks.Task;

public final class JoinApplicationCallback implements OnCompleteListener {
    public final ApplicationCallbackAdapter owner;

    public JoinApplicationCallback(ApplicationCallbackAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onComplete(Task task) {
        CastSession.handleConnectResult(this.owner.owner, "joinApplication", task);
    }
}
