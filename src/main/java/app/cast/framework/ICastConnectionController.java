/*
 * Receiver connection, application launch or join, and state-change operations, which
 * CastConnectionControllerStub invokes for codes 1 to 4 in declaration order.
 */
package app.cast.framework;

import android.os.IInterface;

import com.google.android.gms.cast.LaunchOptions;

public interface ICastConnectionController extends IInterface {
    void connectToReceiver(String applicationId, String sessionId);
	
	void launchApplication(String str, LaunchOptions loadOptions);
	
	void joinApplication(String store);
	
	void onConnectionStateChanged(int connected);
}
