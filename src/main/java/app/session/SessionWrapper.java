/*
 * A SessionBase that keeps a ClientConfig and builds an event log from the given sink and that
 * config.
 */
package app.session;

import app.config.ClientConfig;

public class SessionWrapper implements SessionBase
{
	public ClientConfig config;
	public org.slf4j.event.a_2 eventLog;

	public SessionWrapper(ClientConfig config, org.slf4j.event.c sink)
	{
		this.config = config;
		eventLog = new org.slf4j.event.a_2(sink, config);
	}
}
