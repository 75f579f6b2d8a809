package ipc.binder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Values come from the running device's Build fields and are fixed once the class loads.
 */
public abstract class PendingIntentFlags {

    /**
     * FLAG_MUTABLE on API 31 and above, and on API 30 builds whose codename is one letter from S to Z; otherwise 0.
     */
    public static final int pendingIntentFlags = Build.VERSION.SDK_INT < 31 ?
            Build.VERSION.SDK_INT < 30 || (Build.VERSION.CODENAME.length() != 1
                    || Build.VERSION.CODENAME.charAt(0) < 'S' || Build.VERSION.CODENAME.charAt(0) > 'Z') ?
                    0
                    : PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_MUTABLE;

    /**
     * Returns a PendingIntent that starts an activity.
     */
    public static PendingIntent getActivityPendingIntent(Context context, int n, Intent intent, int n2) {
        // Flags pass through unchanged; pendingIntentFlags is never added here, so callers must OR
        // it in themselves.
        return PendingIntent.getActivity(context, n, intent, n2);
    }
}
