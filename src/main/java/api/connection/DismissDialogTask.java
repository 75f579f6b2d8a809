/*
 * Update-receiver task: it first reports cancellation to the callback, then dismisses the updating
 * dialog only if it is still showing.
 */
package api.connection;

import android.app.Dialog;

public final class DismissDialogTask extends UiTask {
    public final ErrorResolutionTask outer;
    public final Dialog dialog;

    public DismissDialogTask(ErrorResolutionTask outer, Dialog dialog) {
        super();
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        ResolutionErrorCallback.notifyCancelled(this.outer.callback);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
