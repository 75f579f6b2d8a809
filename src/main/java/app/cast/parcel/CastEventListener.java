/*
 * Abstract callbacks for started, stopped, failed and changed events; three of them take an int.
 */
package app.cast.parcel;

public abstract class CastEventListener {

    public abstract void onStarted();

    public abstract void onStopped(int i);

    public abstract void onFailed(int i);

    public abstract void onChanged(int i);
}
