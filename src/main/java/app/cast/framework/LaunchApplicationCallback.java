/*
 * Completion listener that ApplicationCallbackAdapter.launchApplication attaches. It passes the
 * finished task, labelled "launchApplication", and the adapter's session to
 * CastSession.handleConnectResult.
 */
package app.cast.framework;

import tasks.OnCompleteListener;
import tasks.Task;

public final class LaunchApplicationCallback implements OnCompleteListener {
    public final ApplicationCallbackAdapter owner;

    public LaunchApplicationCallback(ApplicationCallbackAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onComplete(Task task) {
        CastSession.handleConnectResult(this.owner.owner, "launchApplication", task);
    }
}
