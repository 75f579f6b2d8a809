/*
 * Holds a non-null Activity as an Object and offers type checks and casts to Activity or
 * FragmentActivity. Since the constructor only accepts an Activity, isActivity is always true for
 * instances it builds.
 */
package api.connection;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.client.Preconditions;

public class ActivityHost {
    public final Object host;

    public ActivityHost(Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.host = activity;
    }

    public final boolean isFragmentActivity() {
        return this.host instanceof FragmentActivity;
    }

    public final boolean isActivity() {
        return this.host instanceof Activity;
    }

    public final FragmentActivity getFragmentActivity() {
        return (FragmentActivity)this.host;
    }

    public final Activity getActivity() {
        return (Activity)this.host;
    }
}
