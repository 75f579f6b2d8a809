package app.cast.parcel;

import java.util.Collection;

public abstract class CastUrls 
{
	/**
     * Gets the URL for an application.
     *
     * @param applicationId the application ID
     * @return the URL for the application
     */
    public static String buildAppUrl(String applicationId) {
        // A null id fails here with IllegalArgumentException, before any builder is created.
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }

        // A fresh builder per call, so calls share no state.
        SessionRequestBuilder sessionRequestBuilder = new SessionRequestBuilder(null);
        SessionRequestBuilder.setApplicationId(sessionRequestBuilder, applicationId);

        return SessionConfig.toUrl(SessionRequestBuilder.build(sessionRequestBuilder));
    }

    /**
     * Gets URL for a list of namespaces.
     *
     * @param applicationId the application ID
     * @param namespaces a {@link Collection} of namespaces
     * @return URL for the list of namespaces
     */
    public static String buildNamespaceUrl(String applicationId, Collection namespaces) {
        // Both arguments are checked before any builder work, so either null fails with
        // IllegalArgumentException and nothing is built.
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }

        if (namespaces == null) {
            throw new IllegalArgumentException("namespaces cannot be null");
        }

        SessionRequestBuilder sessionRequestBuilder = new SessionRequestBuilder(null);

        SessionRequestBuilder.setApplicationId(sessionRequestBuilder, applicationId);
        // Any collection that is not null passes, including an empty one.
        SessionRequestBuilder.setNamespaces(sessionRequestBuilder, namespaces);

        return SessionConfig.toUrl(SessionRequestBuilder.build(sessionRequestBuilder));
    }
}
