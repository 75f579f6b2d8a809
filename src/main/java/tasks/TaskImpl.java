/*
 * Implements Task as a single-assignment result or exception guarded by one lock, with listeners
 * held as holders in a ListenerQueue. Each add method enqueues a holder and then calls
 * notifyIfCompleted; each completion method stores the outcome under the lock and then dispatches
 * the queue, and the holders filter by outcome and post to their executors. Since a holder is
 * queued before the completion check and the outcome is stored before dispatch, a listener added
 * while another thread completes the task is still reached by one of the two dispatches.
 */
package tasks;

import app.client.Preconditions;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskImpl extends Task {

    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();

    public boolean isComplete;
    /**
     * Volatile because isCanceled() reads it without taking the lock.
     */
    public volatile boolean isCanceled;
    public Exception exception;
    public Object result;

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return isComplete && !isCanceled && exception == null;
        }
    }

    @Override
    public final Task addOnCompleteListener(OnCompleteListener listener) {
        // Listeners added without an executor are posted to the main thread through
        // TaskExecutors.MAIN_THREAD.
        Executor executor = TaskExecutors.MAIN_THREAD;
        listeners.enqueue(new CompleteListenerHolder(executor, listener));
        notifyIfCompleted();
        return this;
    }

    @Override
    public final Task addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        listeners.enqueue(new CompleteListenerHolder(executor, listener));
        notifyIfCompleted();
        return this;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return isComplete;
        }
    }

    @Override
    public final boolean isCanceled() {
        return isCanceled;
    }

    @Override
    public final Task addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, (OnFailureListener) listener);
    }

    public final Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        listeners.enqueue(new FailureListenerHolder(executor, listener));
        notifyIfCompleted();
        return this;
    }
    @Override
    public final Task addOnSuccessListener(OnSuccessListener listener) {
        addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    public final Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        listeners.enqueue(new SuccessListenerHolder(executor, listener));
        notifyIfCompleted();
        return this;
    }


    @Override
    public final Object getResult() {
        // Checks run in order: an incomplete task fails via checkState, a canceled one throws
        // CancellationException, and a stored exception, say an IOException, is rethrown wrapped
        // in RuntimeExecutionException.
        synchronized (lock) {
            ensureComplete();
            throwIfCanceled();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final void setException(Exception exception) {
        // A null exception is rejected here while setResult accepts a null result, so exception !=
        // null is what marks a failed task.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            throwIfCompleted();
            isComplete = true;
            this.exception = exception;
        }
        // Dispatch runs after the lock is released, so holders invoked here, and executors that
        // run work inline, do not hold the task's lock.
        listeners.dispatch(this);
    }

    public final boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            // Unlike setException, a second completion returns false instead of throwing
            // TaskAlreadyCompleteException.
            if (isComplete) {
                return false;
            }
            isComplete = true;
            this.exception = exception;
        }
        listeners.dispatch(this);
        return true;
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            throwIfCompleted();
            isComplete = true;
            this.result = result;
        }
        listeners.dispatch(this);
    }

    public final boolean trySetResult(Object result) {
        synchronized (lock) {
            if (isComplete) {
                return false;
            }
            isComplete = true;
            this.result = result;
        }
        listeners.dispatch(this);
        return true;
    }

    /**
     * These three helpers read fields without locking; in this class they are called only while
     * lock is held, by getResult and the set methods.
     */
    public final void ensureComplete() {
        Preconditions.checkState(isComplete, "Task is not yet complete");
    }

    public final void throwIfCanceled() {
        if (isCanceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    public final void throwIfCompleted() {
        if (isComplete) {
            throw TaskAlreadyCompleteException.of(this);
        }
    }

    /**
     * Called after every add; it dispatches only once the task is complete, otherwise the queued
     * holder waits for the completion method's dispatch.
     */
    public final void notifyIfCompleted() {
        synchronized (lock) {
            if (!isComplete) {
                return;
            }
        }
        listeners.dispatch(this);
    }

}
