package app.session;

import app.config.ClientSession;

/**
 * Interface for a class that can provide an underlying session.
 */
public interface SessionSource
{
	/** Initializes the source. */
	void initialize();

	/** Gets the underlying session. */
	ClientSession getSession();

	/** Gets the name associated with the session. */
	String getName();
}
