/*
 * Identifies an API client by its api, options and tag together. equals compares all three, and
 * hashCode returns a hash built from the same three values. Keys that hold equal values therefore
 * find the same entry in hash-based maps.
 */
package api.connection;

import com.google.android.gms.common.api.Api;

import app.client.ObjectUtils;

public final class ApiKey {

    public final Api api;
    public final Api.ApiOptions options;
    public final String tag;
    public final int hash;

    public ApiKey(Api api, Api.ApiOptions options, String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // The hash is computed once here, which is consistent only because the three fields are
        // final. It stays valid as long as the referenced objects keep their own hash codes
        // stable.
        this.hash = ObjectUtils.hashCodeOf(this.api, this.options, this.tag);
    }

    public static ApiKey of(Api api, Api.ApiOptions options, String tag) {
        return new ApiKey(api, options, tag);
    }

    public final String getApiName() {
      return this.api.OooO0O0();
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) obj;
        return ObjectUtils.objectsEqual(this.api, other.api) &&
                ObjectUtils.objectsEqual(this.options, other.options) &&
                ObjectUtils.objectsEqual(this.tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
