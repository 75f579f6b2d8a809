/*
 * Callbacks for a session lifecycle: starting, started or start failed, resuming, resumed or
 * resume failed, suspended, ending and ended. Each receives the session; the failure, suspend and
 * end callbacks also receive an integer reason.
 */
package app.cast.framework;

public interface SessionListener {
    void onSessionEnded(Session session, int reason);

    void onSessionEnding(Session session);

    void onSessionResumeFailed(Session session, int reason);

    void onSessionResumed(Session session, boolean wasSuspended);

    void onSessionResuming(Session session, String sessionId);

    void onSessionStartFailed(Session session, int reason);

    void onSessionStarted(Session session, String sessionId);

    void onSessionStarting(Session session);

    void onSessionSuspended(Session session, int reason);
}
