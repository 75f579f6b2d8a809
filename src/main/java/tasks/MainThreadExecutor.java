package tasks;

import android.os.Handler;
import android.os.Looper;

import handler.MainThreadHandler;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that posts tasks to the main thread.
 */
public final class MainThreadExecutor implements Executor {

    public final Handler handler = new MainThreadHandler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        // Always queued on the main looper, never run inline, even when called from the main
        // thread.
        handler.post(runnable);
    }

}
