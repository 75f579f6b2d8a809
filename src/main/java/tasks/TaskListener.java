/*
 * Callback that a ListenerQueue dispatch makes to each queued holder.
 */
package tasks;

public interface TaskListener {

    void onComplete(Task task);

}
