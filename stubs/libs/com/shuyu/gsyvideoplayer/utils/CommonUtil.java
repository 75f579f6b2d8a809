// Stand-in for GSYVideoPlayer's CommonUtil (com.shuyu.gsyvideoplayer.utils), written from the app's calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public class CommonUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 65000 ms gives "01:05", 3725000 ms gives "1:02:05". */
    public static String stringForTime(long timeMs) {
        // There is no range check here, so negative times come out as odd text (-5000 ms gives
        // "00:-5"). The library returns "00:00" for times at or below zero or of a day or more.
        long seconds = timeMs / 1000;
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
