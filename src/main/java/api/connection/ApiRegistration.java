package api.connection;

// Holds a queued call, a request code and the API it belongs to.
public final class ApiRegistration {
    public final QueuedCall task;
    public final int requestCode;
    public final com.google.android.gms.common.api.d_2 callback;

    /**
     * Arguments are stored as given; none is checked for null.
     */
    public ApiRegistration(QueuedCall task, int requestCode, com.google.android.gms.common.api.d_2 callback) {
        this.task = task;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
