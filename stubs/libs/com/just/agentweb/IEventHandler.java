// Stand-in for AgentWeb's IEventHandler (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

/**
 * Steps back through the page history; false when there is none.
 */
public interface IEventHandler {

    boolean back();
}
