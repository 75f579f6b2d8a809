/*
 * Holds a process-wide ConnectionManager singleton, created lazily as a ClientHandler that runs on
 * either the main looper or a shared background HandlerThread. Subclasses implement the bind and
 * unbind operations. The static lock guards both the singleton and the thread, and getInstance can
 * call getHandlerThread while holding it because Java monitors are reentrant.
 */
package app.client;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {
    public static final Object lock;
    public static ClientHandler handler;
    public static HandlerThread handlerThread;
    /**
     * Read only when the singleton is first built; changing it later does not move an existing
     * handler to another looper.
     */
    public static boolean useHandlerThread;
    public static int versionCode;

    static {
        lock = new Object();
        ConnectionManager.useHandlerThread = false;
        ConnectionManager.versionCode = 4225;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static ConnectionManager getInstance(Context context) {
        synchronized (lock) {
            if (handler == null) {
                // Keeps the application context rather than the caller's, so the long-lived
                // singleton does not hold an activity or service context.
                Context applicationContext = context.getApplicationContext();
                Looper looper = useHandlerThread ? getHandlerThread().getLooper() : context.getMainLooper();
                handler = new ClientHandler(applicationContext, looper);
            }
        }
        return handler;
    }

    public static HandlerThread getHandlerThread () {
        Object handlerThreadLocal;
        synchronized (lock) {
            if ((handlerThread != null)) {
                handlerThreadLocal = handlerThread;
            } else {
                // The thread is started before anything reads its looper, since getLooper returns
                // null for a thread that was never started.
                handlerThread = new HandlerThread("GoogleApiHandler", 9);
                handlerThread.start();
                handlerThreadLocal = handlerThread;
            }
        }
        return (HandlerThread) handlerThreadLocal;
    }

    public abstract boolean bindServiceConnection(ServiceIdentity identity, ServiceConnection connection, String tag, Executor executor);

    public abstract void unbindServiceConnection(ServiceIdentity identity, ServiceConnection connection, String tag);

    /**
     * Packs the action, package, session id and binding flag into a ServiceIdentity; the reason
     * string is passed on as the unbind tag.
     */
    public final void unbindService(String action, String packageName, int sessionId, ServiceConnection connection, String reason, boolean useSimpleBinding) {
        this.unbindServiceConnection(new ServiceIdentity(action, packageName, sessionId, useSimpleBinding), connection, reason);
    }
}
