/*
 * One-shot delivery wrapper around a result for a BaseGmsClient. deliver hands the stored result
 * to onResult, marks the proxy delivered, then removes it from the client's pending-callback
 * collection. The result and the delivered flag are guarded by the proxy's own monitor, while
 * removal locks the pending collection.
 */
package app.client;

public abstract class ResultCallbackProxy {
    public Object result;
    public boolean delivered;
    public final BaseGmsClient client;

    public ResultCallbackProxy(BaseGmsClient client, Object result) {
        this.client = client;
        this.result = result;
        this.delivered = false;
    }

    public abstract void onResult(Object ignored);

    public abstract void onCancel();

    public final void deliver() {
        Object result;

        // Read the result under the lock; reuse is only detected, not prevented.
        synchronized (this) {
            result = this.result;
            if (this.delivered) {
                String simpleName = toString();
                new StringBuilder(47 + simpleName.length()).append("Callback proxy ").append(simpleName).append(" being reused. This is not safe.");
            }
        }

        // Runs outside the lock, so clearResult can proceed during onResult; a result already
        // cleared to null skips the callback.
        if (result != null) {
            onResult(result);
        }

        synchronized (this) {
            this.delivered = true;
        }

        unregister();
    }

    public final void clearResult() {
        synchronized (this) {
            this.result = null;
        }
    }

    public final void unregister() {
        // Clearing first means a later deliver on this proxy finds a null result and does not call
        // onResult again.
        clearResult();
        synchronized (BaseGmsClient.getPendingCallbacks(client)) {
            BaseGmsClient.getPendingCallbacks(client).remove(this);
        }
    }
}
