package tasks;

import androidx.annotation.NonNull;

/**
 * Runtime exception wrapping the exception a {@link Task} failed with.
 */
public class RuntimeExecutionException extends RuntimeException {

    /**
     * Default constructor.
     *
     * @param cause underlying cause for the exception
     */
    public RuntimeExecutionException(@NonNull Throwable cause) {
        // Keeps the task's failure as the cause for callers of getResult.
        super(cause);
    }

}
