package api.connection;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.ArrayMap;

import app.ipc.MainThreadHandler;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

// Headless Fragment injected into an Activity to give LifecycleCallback
// objects access to Activity lifecycle events (onStart, onResume, onStop,
// onDestroy, onActivityResult, onSaveInstanceState). A weak-reference cache
// per Activity ensures at most one instance per Activity.
public final class LifecycleFragment extends Fragment implements LifecycleHost {

    /**
     * Keys are held weakly and values are WeakReferences, so the cache keeps neither the Activity
     * nor the fragment alive. A cleared entry falls back to the FragmentManager lookup.
     */
    public static final WeakHashMap fragmentsByActivity = new WeakHashMap();

    /**
     * Maps each callback tag to exactly one callback.
     */
    public final Map callbacks = Collections.synchronizedMap(new ArrayMap<>());
    // the Bundle passed to Fragment.onCreate()
    public Bundle savedBundle;
    /**
     * Stays 0 until onCreate. addCallback relies on 0 to skip the replay.
     */
    public int state = 0;

    // Returns the lifecycle state: 1 create, 2 start, 3 resume, 4 stop, 5 destroy.
    public static int getState(LifecycleFragment instance) {
        return instance.state;
    }

    // Retrieves or creates the LifecycleFragment for an Activity.
    // Looks for an existing instance tagged "LifecycleFragmentImpl" in the
    // Activity's FragmentManager and returns it if found. Otherwise creates a new one and commits
    // it with FragmentTransaction.commitAllowingStateLoss().
    public static LifecycleFragment getOrAddFragment(Activity sourceActivity) {
        Reference ref = (Reference) fragmentsByActivity
                .get(sourceActivity);
        if (ref != null) {
            LifecycleFragment cached = (LifecycleFragment) ref.get();
            if (cached != null) {
                return cached;
            }
        }

        // Look for existing "LifecycleFragmentImpl" in the Activity's FragmentManager
        LifecycleFragment fragment;
        try {
            fragment = (LifecycleFragment) sourceActivity
                    .getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", e);
        }

        // A fragment that is being removed is not reused. commitAllowingStateLoss lets the add
        // proceed after state is saved, at the risk of the add being lost on restore.
        if (fragment == null || fragment.isRemoving()) {
            fragment = new LifecycleFragment();
            sourceActivity
                    .getFragmentManager()
                    .beginTransaction()
                    .add(fragment, "LifecycleFragmentImpl")
                    .commitAllowingStateLoss();
        }

        // Caching before the transaction executes makes a repeated call return this instance.
        // findFragmentByTag would not yet see it, and a second fragment would be added.
        fragmentsByActivity.put(sourceActivity, new WeakReference(fragment));
        return fragment;
    }

    // Returns the saved Bundle of a fragment.
    public static Bundle getSavedBundle(LifecycleFragment instance) {
        return instance.savedBundle;
    }

    // Registers a LifecycleCallback; a tag may be registered only once.
    // If the fragment is already created, the missed lifecycle events are replayed on the main looper.
    @Override
    public final void addCallback(String tag, LifecycleCallback callback) {
        // A duplicate tag throws and keeps the callback already registered.
        if (callbacks.containsKey(tag)) {
            throw new IllegalArgumentException(
                    "LifecycleCallback with tag " + tag + " already added to this fragment.");
        }

        callbacks.put(tag, callback);

        // Callbacks added before onCreate get every event from the loops below. Later ones get a
        // posted replay that runs on the main thread.
        if (state > 0) {
            new MainThreadHandler(Looper.getMainLooper()).post(new LifecycleDispatchTask(this, callback, tag));
        }
    }

    // Retrieves a registered LifecycleCallback cast to the specified type.
    // Returns null if no callback is registered for the given tag.
    @Override
    public final LifecycleCallback getCallback(String tag, Class type) {
        // type.cast throws ClassCastException when the registered callback has another type.
        return (LifecycleCallback) type.cast(callbacks.get(tag));
    }

    // Returns the getActivity() result.
    @Override
    public final Activity getActivity2() {
        return getActivity();
    }

    // Delegates diagnostic dumps to all registered LifecycleCallbacks.
    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback cb : (Collection<LifecycleCallback>) this.callbacks.values()) {
            cb.OooO00o(prefix, fd, writer, args);
        }
    }

    // Delegates Activity.onActivityResult() to all registered LifecycleCallbacks.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback cb : (Collection<LifecycleCallback>) this.callbacks.values()) {
            cb.OooO0o0(requestCode, resultCode, data);
        }
    }

    // Sets state = 1 and stores the Bundle, then hands each callback
    // the sub-Bundle keyed by its tag.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.state = 1;
        // Kept so that callbacks added later can read their sub-Bundle in LifecycleDispatchTask.
        this.savedBundle = savedInstanceState;

        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            Bundle callbackSaved = savedInstanceState != null
                    ? savedInstanceState.getBundle((String) entry.getKey())
                    : null;
            ((LifecycleCallback) entry.getValue()).OooO0o(callbackSaved);
        }
    }

    // Sets state = 5 and notifies all callbacks.
    @Override
    public final void onDestroy() {

        super.onDestroy();

        this.state = 5;

        for (LifecycleCallback cb : (Collection<LifecycleCallback>) this.callbacks.values()) {
            cb.OooO0oO();
        }
    }

    // Sets state = 3 and notifies all callbacks.
    @Override
    public final void onResume() {
        super.onResume();

        this.state = 3;

        for (LifecycleCallback cb : (Collection<LifecycleCallback>) this.callbacks.values()) {
            cb.OooO0oo();
        }
    }

    // Serializes each callback's state into a new sub-Bundle keyed by the callback's tag.
    @Override
    public final void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        // With no Bundle to write into, no callback gets to save state.
        if (outBundle == null) {
            return;
        }

        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            // Each callback writes into its own fresh Bundle, stored under its tag, which onCreate
            // and the replay task read back.
            Bundle callbackState = new Bundle();
            ((LifecycleCallback) entry.getValue()).OooO(callbackState);
            outBundle.putBundle((String) entry.getKey(), callbackState);
        }
    }

    // Sets state = 2 and notifies all callbacks.
    @Override
    public final void onStart() {
        super.onStart();

        this.state = 2;

        for (LifecycleCallback cb : (Collection<LifecycleCallback>) this.callbacks.values()) {
            cb.OooOO0();
        }
    }

    // Sets state = 4 and notifies all callbacks.
    @Override
    public final void onStop() {
        super.onStop();

        this.state = 4;

        for (LifecycleCallback cb : (Collection<LifecycleCallback>) this.callbacks.values()) {
            cb.OooOO0O();
        }
    }
}
