package tasks;

import java.util.concurrent.Executor;

/**
 * Represents an asynchronous operation.
 */
public abstract class Task {

    /**
     * Returns true if the Task has completed successfully; false otherwise. A task is successful when
     * it {@link #isComplete complete}, does not fail, and is not canceled.
     */
    public abstract boolean isSuccessful();

    /**
     * Registers a {@link OnCompleteListener} to be called when this {@code Task} completes.
     * The listener will be called when the {@code Task} completes regardless of success or
     * failure. The listener will be called on the main thread.
     *
     * @param listener the listener to call when the {@code Task} completes
     */
    public abstract Task addOnCompleteListener(OnCompleteListener listener);

    /**
     * Registers a {@link OnCompleteListener} to be called when this {@code Task} completes.
     * The listener will be called when the {@code Task} completes regardless of success or
     * failure.
     *
     * @param executor the executor that will call the listener
     * @param listener the listener to call when the {@code Task} completes
     */
    public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener listener);

    /**
     * Returns true if this task completed.
     *
     * <p>Completion may be due to normal execution, an exception, or cancellation -- in all of these
     * cases, this method will return true.
     */
    public abstract boolean isComplete();

    /**
     * Returns true if the {@code Task} was canceled before it completed normally.
     *
     * @see #isComplete
     */
    public abstract boolean isCanceled();

    /**
     * Registers an {@link OnFailureListener} to be called if this {@code Task} fails.
     * The listener will be called on the main thread.
     *
     * @param listener the listener to call when the {@code Task} fails
     */
    public abstract Task addOnFailureListener(OnFailureListener listener);

    /**
     * Registers a {@link OnSuccessListener} to be called if this {@code Task} succeeds.
     * The listener will be called on the main thread.
     *
     * @param listener the listener to call when the {@code Task} succeeds
     */
    public abstract Task addOnSuccessListener(OnSuccessListener listener);

    /**
     * Returns the result of the {@code Task}, if it has already been completed.
     *
     * @throws RuntimeExecutionException if the {@code Task} failed with an exception
     */
    public abstract Object getResult();

    /**
     * Returns the failure of the {@code Task}, if it has already completed.
     *
     * @return the failure that occurred during the {@code Task} execution, null if the {@code Task}
     *     completed normally or was canceled
     */
    public abstract Exception getException();

}
