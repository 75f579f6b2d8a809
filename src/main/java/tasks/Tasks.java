package tasks;

public abstract class Tasks {

    /**
     * Returns a {@link Task} that has already completed with an exception.
     *
     * @param exception to make the Task fail with
     */
    public static Task forException(Exception exception) {
        TaskImpl task = new TaskImpl();
        // No listeners exist yet, so this dispatch finds no queue and returns.
        task.setException(exception);
        return task;
    }

}
