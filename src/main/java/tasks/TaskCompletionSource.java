package tasks;

/**
 * Represents a producer side of a {@link Task}.
 */
public class TaskCompletionSource {

    /**
     * One task per source; getTask always returns this same instance.
     */
    public final TaskImpl task;

    /**
     * Default constructor.
     */
    public TaskCompletionSource() {
        this.task = new TaskImpl();
    }

    /**
     * Returns the {@code Task} controlled by this {@code TaskCompletionSource}.
     *
     * @return the associated Task
     */
    public Task getTask() {
        return task;
    }

    /**
     * Completes the {@code Task} with an exception.
     *
     * @param exception the exception to use for failing the {@code Task}
     */
    public void setException(Exception exception) {
        // Throws if the task is already complete; a null exception is rejected.
        task.setException(exception);
    }

    /**
     * Completes the {@code Task} with a result.
     *
     * @param result the result to assign to the completed {@code Task}
     */
    public void setResult(Object result) {
        // Throws if the task is already complete; a null result is accepted.
        task.setResult(result);
    }

    /**
     * Attempts to complete the {@code Task} with an exception.
     *
     * @param exception the exception to use for failing the {@code Task}
     * @return true if successful, or false if the {@code Task} was already completed
     */
    public boolean trySetException(Exception exception) {
        // Still rejects a null exception, even though completion itself is optional.
        return task.trySetException(exception);
    }

    /**
     * Attempts to complete the {@code Task} with a result.
     *
     * @param result the result to assign to the completed {@code Task}
     * @return true if successful, or false if the {@code Task} was already completed
     */
    public boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }

}
