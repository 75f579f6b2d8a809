/*
 * Abstract callback for status reporting: errors, session state changes and attribute changes,
 * each delivered with a status code.
 */
package app.cast.framework;

import com.google.android.gms.cast.SessionState;

public abstract class StatusCallback {
    public abstract void onError(int statusCode);
    public abstract void onSessionStateChanged(int statusCode, SessionState sessionState);
    public abstract void onStatusChanged(int statusCode, int attribute);
}
