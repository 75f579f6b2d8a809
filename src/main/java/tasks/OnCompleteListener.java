package tasks;

/** Listener called when a {@link Task} is completed. */
public interface OnCompleteListener {

    /**
     * Called when the Task is completed.
     *
     * @param task the completed Task
     */
    void onComplete(Task task);

}
