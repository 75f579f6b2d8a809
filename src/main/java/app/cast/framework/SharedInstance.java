/*
 * Holds one eagerly created SharedInstance in INSTANCE. The class has no other state or behaviour.
 */
package app.cast.framework;

public final class SharedInstance {
    public final static SharedInstance INSTANCE = new SharedInstance();
}
