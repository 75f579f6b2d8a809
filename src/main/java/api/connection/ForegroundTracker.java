/*
 * Tracks whether the app process is in the background through one shared instance, registered by
 * init as both activity-lifecycle and component callbacks. Creating or resuming an activity clears
 * the background flag, and a trim-memory level of 20 sets it. Listeners are notified only on a
 * real transition, detected by compareAndSet, and always under the instance lock.
 * checkInBackground answers callers before any event has arrived by probing the process importance
 * once.
 */
package api.connection;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import util.PlatformVersion;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public static final ForegroundTracker INSTANCE = new ForegroundTracker();

    /**
     * inBackground is the current state; hasActivity records that the state has been established
     * by an event or by the probe.
     */
    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final AtomicBoolean hasActivity = new AtomicBoolean();
    public final ArrayList listeners = new ArrayList();
    public boolean registered = false;

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The registered flag, checked under the lock, makes repeated init calls register the
     * callbacks only once.
     */
    public static void init(Application application) {
        synchronized (INSTANCE) {
            if (!INSTANCE.registered) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.registered = true;
            }
        }
    }

    public void addListener(ForegroundListener foregroundListener) {
        synchronized (INSTANCE) {
            this.listeners.add(foregroundListener);
        }
    }

    public boolean isInBackground() {
        return this.inBackground.get();
    }

    /**
     * The size is read before the loop, so a listener added during notification by the same thread
     * is skipped in this pass. Listeners run while the lock is held.
     */
    public final void notifyListeners(boolean inBackground) {
        synchronized (INSTANCE) {
            ArrayList arrayList = this.listeners;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((ForegroundListener) obj).onStateChanged(inBackground);
            }
        }
    }

    /**
     * Before Jelly Bean with no event yet, this returns fallback and records nothing. Later calls
     * repeat the check. On newer versions getAndSet lets only the first caller apply the probe, so
     * an importance of 400 sets the background flag once.
     */
    public boolean checkInBackground(boolean fallback) {
        if (!this.hasActivity.get()) {
            if (!PlatformVersion.isAtLeastJellyBean()) {
                return fallback;
            }
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // an importance above 100 means the process is not in the foreground
            if (!this.hasActivity.getAndSet(true) && runningAppProcessInfo.importance > 100) {
                this.inBackground.set(true);
            }
        }
        return isInBackground();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // A second activity created while the app is already in the foreground fails the
        // compareAndSet, so listeners hear nothing.
        boolean compareAndSet = this.inBackground.compareAndSet(true, false);
        this.hasActivity.set(true);
        if (compareAndSet) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean compareAndSet = this.inBackground.compareAndSet(true, false);
        this.hasActivity.set(true);
        if (compareAndSet) {
            notifyListeners(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int i) {
        // level 20: the app's UI is no longer visible
        if (i == 20 && this.inBackground.compareAndSet(false, true)) {
            // Marking hasActivity here stops checkInBackground from probing after the state is
            // already known from this event.
            this.hasActivity.set(true);
            notifyListeners(true);
        }
    }

    public interface ForegroundListener {
        void onStateChanged(boolean inBackground);
    }
}
