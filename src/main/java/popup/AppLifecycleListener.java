/*
 * Callback for app creation and for each change in a request's state.
 */
package popup;

import android.app.Application;

import core.Request;

public interface AppLifecycleListener {
    void onAppCreate(Application application);
    void onStateChanged(Request info);
}
