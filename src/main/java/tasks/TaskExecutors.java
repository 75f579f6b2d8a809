package tasks;

import java.util.concurrent.Executor;

/**
 * Executors used by the Task API.
 */
public abstract class TaskExecutors {

    /**
     * An Executor that has tasks execute on the main thread.
     */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    /**
     * Alternative to MAIN_THREAD for addOnCompleteListener(Executor, ...); its behaviour comes
     * from DirectExecutor.
     */
    public static final Executor DIRECT = new DirectExecutor();

}
