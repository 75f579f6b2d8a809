/*
 * Collects an application id and namespaces on top of a fixed cast category, then turns them into
 * a SessionConfig. The static setters mutate and return the same builder, so calls nest. build
 * passes the fields as set so far, which are null if never set.
 */
package app.cast.parcel;

import java.util.Collection;

public final class SessionRequestBuilder {
    public String applicationId;
    public String category;
    public Collection namespaces;

    public SessionRequestBuilder(SessionOptions sessionOptions) {
        category = "com.google.android.gms.cast.CATEGORY_CAST";
    }

    public static SessionRequestBuilder setApplicationId(SessionRequestBuilder sessionRequestBuilder, String str) {
        sessionRequestBuilder.applicationId = str;
        return sessionRequestBuilder;
    }

    public static SessionRequestBuilder setNamespaces(SessionRequestBuilder sessionRequestBuilder, Collection collection) {
        sessionRequestBuilder.namespaces = collection;
        return sessionRequestBuilder;
    }

    public static SessionConfig build(SessionRequestBuilder sessionRequestBuilder) {
        // The last three arguments are always false, true and null, whatever was set on the
        // builder.
        return new SessionConfig(sessionRequestBuilder.category, sessionRequestBuilder.applicationId, sessionRequestBuilder.namespaces, false, true, null);
    }
}
