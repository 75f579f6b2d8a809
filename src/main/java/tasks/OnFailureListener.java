package tasks;

/** Listener called when a {@link Task} fails to complete normally. */
public interface OnFailureListener {

    /**
     * Called when the Task fails to complete normally.
     *
     * @param exception exception for the failure
     */
    void onFailure(Exception exception);

}
