package api.connection;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

// Catch-up task posted to the main looper when a LifecycleCallback is added to an already-running LifecycleFragment.
// Replays lifecycle events (onCreate, onStart, onResume, etc.) that the callback missed before it was attached.
public final class LifecycleDispatchTask implements Runnable {

    public final LifecycleFragment fragment;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleDispatchTask(LifecycleFragment fragment, LifecycleCallback callback, String key) {
        this.fragment = fragment;
        this.callback = callback;
        this.key = key;
    }

    // Each state the fragment has reached is replayed in order:
    // 1 create, 2 start, 3 resume, 4 stop, 5 destroy.
    @Override
    public final void run() {
        // The state is reread before each step, so the replay follows the state the fragment has
        // when this task runs, not when it was posted.
        if (LifecycleFragment.getState(fragment) > 0) {
            Bundle savedInstanceState = null;
            if (LifecycleFragment.getSavedBundle(fragment) != null) {
                // This is the sub-Bundle under the callback's own tag, as in
                // LifecycleFragment.onCreate. It is null if the fragment had no saved Bundle.
                savedInstanceState = LifecycleFragment.getSavedBundle(fragment).getBundle(key);
            }
            callback.OooO0o(savedInstanceState);
        }
        if (LifecycleFragment.getState(fragment) >= 2) {
            callback.OooOO0();
        }
        if (LifecycleFragment.getState(fragment) >= 3) {
            callback.OooO0oo();
        }
        if (LifecycleFragment.getState(fragment) >= 4) {
            // Reaching state 4 means start and resume are replayed first, then stop.
            callback.OooOO0O();
        }
        if (LifecycleFragment.getState(fragment) >= 5) {
            callback.OooO0oO();
        }
    }
}
