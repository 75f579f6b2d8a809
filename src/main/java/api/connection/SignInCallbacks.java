package api.connection;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

/**
 * The Interface SignInCallbacks.
 */
public interface SignInCallbacks {

    /**
     * On sign in succeeded.
     *
     * @param account the account
     * @param scopes the scopes
     */
    public void onSignInSucceeded(com.google.android.gms.common.internal.b_2 account, Set scopes);

    /**
     * On result failed.
     *
     * @param result the result
     */
    void onResultFailed(ConnectionResult result);
}
