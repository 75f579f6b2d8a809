/*
 * Client contract for a sign-in session that can be cleared and that reports through the callbacks
 * it is given.
 */
package signin;

import com.google.android.gms.common.api.Api;
import app.signin.SignInCallbacks;

public interface SignInClient extends Api.Client {

    void clearSession();

    void setCallbacks(SignInCallbacks state);
}
