/*
 * a_2.d_2 subclass whose OooO0o0 callback runs ExpandedControllerActivity.OoooO0 on its activity.
 * RemoteMediaListener calls the same helper before OoooO when OooOOo0 holds.
 */
package cast.widget;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import app.cast.parcel.a_2;

public final class SessionAdapterCallback extends a_2.d_2 {
    public final ExpandedControllerActivity activity;

    public SessionAdapterCallback(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OooO0o0() {
        ExpandedControllerActivity.OoooO0(this.activity);
    }
}
