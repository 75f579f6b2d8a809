/*
 * Immutable sign-in option set whose fields all hold their defaults, whatever the constructor
 * receives; DEFAULT_OPTIONS is one shared instance.
 */
package signin;

import app.client.ObjectUtils;
import com.google.android.gms.common.api.Api;

public final class SignInOptions implements Api.ApiOptions {
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    public final String accountName;
    public final String hostedDomain;
    public final Long expirationTime;
    public final Long issuedTime;
    public final boolean forceCodeForRefresh;
    public final boolean requestEmail;
    public final boolean requestProfile;
    public final boolean requestServerAuthCode;
    public final String serverClientId;

    public SignInOptions(boolean forceCodeForRefresh, boolean requestEmail, String accountName, boolean requestProfile, String serverClientId, String hostedDomain, boolean requestServerAuthCode, Long expirationTime, Long issuedTime, ConstructorMarker marker) {
        // The arguments are ignored; every option keeps its default value.
        this.forceCodeForRefresh = false;
        this.requestEmail = false;
        this.accountName = null;
        this.requestProfile = false;
        this.requestServerAuthCode = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.expirationTime = null;
        this.issuedTime = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        boolean otherForceCodeForRefresh = ((SignInOptions) obj).forceCodeForRefresh;
        return ObjectUtils.objectsEqual(null, null) && ObjectUtils.objectsEqual(null, null) && ObjectUtils.objectsEqual(null, null) && ObjectUtils.objectsEqual(null, null)
                && ObjectUtils.objectsEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // Nine constant slots are hashed, so every instance yields the same hash whatever its
        // fields. This matches equals, which also ignores the fields.
        Object[] objArr = new Object[9];
        objArr[0] = false;
        objArr[1] = false;
        objArr[2] = null;
        objArr[3] = false;
        objArr[4] = false;
        objArr[5] = null;
        objArr[6] = null;
        objArr[7] = null;
        objArr[8] = null;
        return ObjectUtils.hashCodeOf(objArr);
    }
}
