/*
 * A single-method unit of work; DismissDialogTask implements it.
 */
package api.connection;

public abstract class UiTask {
    public abstract void execute();
}
