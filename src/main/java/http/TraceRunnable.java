/*
 * Runnable that HttpRequest.request posts: it keeps the request and the stack trace captured at
 * the call site and, when run, passes both to HttpRequest.performRequest with a null callback.
 */
package http;

import listener.ResponseCallback;

public final class TraceRunnable implements Runnable {
    public final HttpRequest request;
    public final StackTraceElement[] stackTrace;

    public TraceRunnable(HttpRequest request, StackTraceElement[] stackTrace, ResponseCallback callback) {
        this.request = request;
        this.stackTrace = stackTrace;
    }

    @Override
    public final void run() {
        HttpRequest.performRequest(this.request, this.stackTrace, null);
    }
}
