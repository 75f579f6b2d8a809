// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

public class DefaultWebClient {

    /** What a link that another app must open does: ASK asks the user first, DISALLOW ignores it. */
    public enum OpenOtherPageWays {
        ASK, DISALLOW
    }
}
