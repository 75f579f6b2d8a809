package api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

// Catch-up task posted to the main looper when a LifecycleCallback is
// added to an already-running zzd.
// Replays lifecycle events (onCreate, onStart, onResume, etc.) that the
// callback missed before it was attached.
public final class DeferredLifecycleDispatchTask implements Runnable {

    public final zzd fragment;
    public final LifecycleCallback callback;
    public final String key;

    public DeferredLifecycleDispatchTask(zzd fragment, LifecycleCallback callback, String key) {
        this.fragment = fragment;
        this.callback = callback;
        this.key = key;
    }

    // Each state the fragment has reached is replayed in order:
    // 1 create, 2 start, 3 resume, 4 stop, 5 destroy.
    @Override
    public final void run() {
        // The value read from zzd.OooO0o is reread before each step, so the replay follows zzd's
        // state when this task runs, not when it was posted.
        if (zzd.OooO0o(fragment) > 0) {
            Bundle savedInstanceState = null;
            if (zzd.OooO0oO(fragment) != null) {
                // This is the sub-Bundle under this callback's key. It is null when zzd has no
                // saved Bundle.
                savedInstanceState = zzd.OooO0oO(fragment).getBundle(key);
            }
            callback.OooO0o(savedInstanceState);
        }
        if (zzd.OooO0o(fragment) >= 2) {
            callback.OooOO0();
        }
        if (zzd.OooO0o(fragment) >= 3) {
            callback.OooO0oo();
        }
        if (zzd.OooO0o(fragment) >= 4) {
            callback.OooOO0O();
        }
        if (zzd.OooO0o(fragment) >= 5) {
            callback.OooO0oO();
        }
    }
}
