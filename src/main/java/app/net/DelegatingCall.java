/*
 * Wraps an okhttp Call and forwards each operation to a replaceable delegate, so setDelegate can
 * swap the underlying call while holders keep the same wrapper. With no delegate, every method
 * does nothing and returns null or false instead of throwing.
 */
package app.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public final class DelegatingCall implements Call {
    public Call delegate;

    public DelegatingCall(Call call) {
        this.delegate = call;
    }

    /**
     * Returns a clone of the delegate itself, not a new wrapper, so the copy is not redirected by
     * later setDelegate calls.
     */
    @Override
    public Call clone() {
        // The field is read once into a local so the null check and the call use the same delegate
        // even if setDelegate runs in between.
        Call call = this.delegate;
        if (call == null) {
            return null;
        }
        return call.clone();
    }

    public void setDelegate(Call delegatingCall) {
        this.delegate = delegatingCall;
    }

    @Override
    public void cancel() {
        Call call = this.delegate;
        if (call == null) {
            return;
        }
        call.cancel();
    }

    @Override
    public void enqueue(Callback callback) {
        Call call = this.delegate;
        // With no delegate the callback is never invoked, so the caller gets neither success nor
        // failure.
        if (call == null) {
            return;
        }
        call.enqueue(callback);
    }

    @Override
    public Response execute() throws IOException {
        Call call = this.delegate;
        if (call == null) {
            // Returns null rather than throwing, so callers must check the response before use.
            return null;
        }
        return call.execute();
    }

    @Override
    public boolean isCanceled() {
        Call call = this.delegate;
        if (call == null) {
            return false;
        }
        return call.isCanceled();
    }

    @Override
    public Request request() {
        Call call = this.delegate;
        if (call == null) {
            return null;
        }
        return call.request();
    }

    @Override
    public Timeout timeout() {
        Call call = this.delegate;
        if (call == null) {
            return null;
        }
        return call.timeout();
    }
}
