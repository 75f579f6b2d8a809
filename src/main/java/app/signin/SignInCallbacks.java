/*
 * Binder callback interface that receives the zak account result of sign-in.
 */
package app.signin;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onAccountResult(zak result);
}
