/*
 * Shared Runnable whose run does nothing, usable wherever a callback is required.
 */
package api.connection;

// Singleton no-op Runnable.
public final class EmptyRunnable implements Runnable {

    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
