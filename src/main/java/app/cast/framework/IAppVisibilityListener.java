/*
 * Visibility callbacks, which AppVisibilityListenerStub invokes for Binder codes 1 to 3.
 */
package app.cast.framework;

import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface IAppVisibilityListener extends IInterface {
	ObjectWrapper getAppVisibilityWrapper();
	
	void onAppEnteredBackground();
	
	void onAppEnteredForeground();
}
