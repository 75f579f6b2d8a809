/*
 * Defines two sign-in Api entries, each pairing a client builder with its own client key, plus the
 * profile and email scopes.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {
    public static final Api.ClientKey SIGN_IN_CLIENT_KEY = new Api.ClientKey();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Api.ClientKey INTERNAL_CLIENT_KEY = new Api.ClientKey();
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * Static fields initialize in declaration order, so each builder and key must stay above the
     * Api that uses it, or the Api would receive null.
     */
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    public static final Api API = new Api("SignIn.API", CLIENT_BUILDER, SIGN_IN_CLIENT_KEY);
    /**
     * The internal entry's builder throws whenever it is asked for a client.
     */
    public static final Api.AbstractClientBuilder INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
    public static final Api INTERNAL_API = new Api("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
