/*
 * Supplies a mutability flag chosen by platform level and a pass-through for creating activity
 * PendingIntents.
 */
package app.ipc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class PendingIntentCompat {
    /**
     * Resolves to FLAG_MUTABLE on SDK 31 or higher, or on SDK 30 when the codename is one letter
     * from S to Z; otherwise it is 0, so OR-ing it into flags changes nothing.
     */
    public static final int MUTABLE_FLAG = (Build.VERSION.SDK_INT < 31 ? (Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z') ? PendingIntent.FLAG_MUTABLE : 0 : PendingIntent.FLAG_MUTABLE);

    /**
     * Flags are passed as given; MUTABLE_FLAG is not added here.
     */
    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
