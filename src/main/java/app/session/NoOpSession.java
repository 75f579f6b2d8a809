/*
 * A SessionBase implementation with one shared instance, which getInstance returns.
 */
package app.session;

public class NoOpSession implements SessionBase
{
	/** Shared instance. */
	public static final NoOpSession INSTANCE = new NoOpSession();

	public static SessionBase getInstance()
	{
		return INSTANCE;
	}
}
