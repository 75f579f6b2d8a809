/*
 * Click handler tied to one ExpandedControllerActivity. A click calls OoooO on the e_2 value that
 * the activity's Oooo accessor returns.
 */
package cast.widget;

import android.view.View;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import cast.media.e_2;

public final class ActivityClickListener implements View.OnClickListener {
    public final ExpandedControllerActivity activity;

    public ActivityClickListener(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The click is ignored unless the Oooo0oO view is clickable, and it is also skipped when
        // Oooo returns null.
        if (ExpandedControllerActivity.Oooo0oO(this.activity).isClickable()) {
            e_2 remoteMediaClient = ExpandedControllerActivity.Oooo(this.activity);
            if (remoteMediaClient != null) {
                remoteMediaClient.OoooO();
            }
        }
    }
}
