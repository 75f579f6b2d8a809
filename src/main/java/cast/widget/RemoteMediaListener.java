/*
 * e_2.b_2 listener tied to one ExpandedControllerActivity. It forwards e_2 callbacks to the
 * activity's static helpers, sets a loading label, and in OooO0o0 decides whether the activity
 * closes or refreshes.
 */
package cast.widget;

import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import cast.media.e_2;

public final class RemoteMediaListener implements e_2.b_2 {
    public final ExpandedControllerActivity activity;

    public RemoteMediaListener(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OooO00o() {
        ExpandedControllerActivity.OoooO0O(this.activity);
    }

    @Override
    public final void OooO0O0() {
    }

    @Override
    public final void OooO0OO() {
        ExpandedControllerActivity expandedControllerActivity = this.activity;
        // Oooo0oo is used as a text view and receives the cast_expanded_controller_loading string
        // from the activity's resources.
        ExpandedControllerActivity.Oooo0oo(expandedControllerActivity).setText(expandedControllerActivity.getResources().getString(R.string.cast_expanded_controller_loading));
    }

    @Override
    public final void OooO0Oo() {
    }

    @Override
    public final void OooO0o() {
        ExpandedControllerActivity.OoooO(this.activity);
    }

    @Override
    public final void OooO0o0() {
        e_2 remoteMediaClient = ExpandedControllerActivity.Oooo(this.activity);
        // A null e_2 or a false OooOOo0 closes the activity, unless the activity's OoooO flag is
        // set, in which case nothing happens.
        if (remoteMediaClient == null || !remoteMediaClient.OooOOo0()) {
            ExpandedControllerActivity expandedControllerActivity = this.activity;
            if (!expandedControllerActivity.OoooO) {
                expandedControllerActivity.finish();
                return;
            }
            return;
        }
        // Otherwise the flag is cleared first, and then OoooO0 and OoooO run in that order.
        this.activity.OoooO = false;
        ExpandedControllerActivity.OoooO0(this.activity);
        ExpandedControllerActivity.OoooO(this.activity);
    }
}
