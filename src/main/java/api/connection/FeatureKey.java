/*
 * Identifies a feature that calls of one API are waiting on. ApiConnectionHandler uses it as a
 * list element and a message token when it parks and retries feature-gated calls.
 */
package api.connection;

import app.client.ObjectUtils;

import com.google.android.gms.common.Feature;

public final class FeatureKey {
    public final ApiKey apiKey;
    public final Feature feature;

    /**
     * The token argument is not stored, so it plays no part in equality.
     */
    public FeatureKey(ApiKey apiKey, Feature feature, FeatureKeyToken token) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    public static Feature getFeature(FeatureKey key) {
        return key.feature;
    }

    public static ApiKey getApiKey(FeatureKey key) {
        return key.apiKey;
    }

    /**
     * Two keys are equal when both their ApiKey and their Feature are equal, and hashCode mixes
     * the same two fields, so List.indexOf and remove find a stored key from a newly built one.
     */
    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (o != null && o instanceof FeatureKey) {
            FeatureKey key = (FeatureKey) o;

            if (!ObjectUtils.objectsEqual(apiKey, key.apiKey) || !ObjectUtils.objectsEqual(feature, key.feature)) {
                equal = false;
            }

            return equal;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashCodeOf(apiKey, feature);
    }

    @Override
    public final String toString() {
        return ObjectUtils.toStringHelper(this).add("key", apiKey).add("feature", feature).toString();
    }
}
