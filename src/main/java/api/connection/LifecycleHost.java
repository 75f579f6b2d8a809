package api.connection;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Host that can start activities for a result and keeps LifecycleCallbacks by tag.
 */
public interface LifecycleHost {
    void startActivityForResult(Intent intent, int requestCode);

    void addCallback(String tag, LifecycleCallback callback);

    Activity getHostActivity();

    LifecycleCallback getCallback(String tag, Class type);
}
