/*
 * k0_2 subclass whose OooO00o callback runs ExpandedControllerActivity.OoooO on the activity given
 * at construction. RemoteMediaListener.OooO0o calls the same static.
 */
package cast.widget;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.internal.cast.k0_2;

public final class ActivityTaskCallback extends k0_2 {
    public final ExpandedControllerActivity activity;

    public ActivityTaskCallback(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void OooO00o() {
        ExpandedControllerActivity.OoooO(this.activity);
    }
}
