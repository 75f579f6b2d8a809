// Stand-in for AgentWeb's IUrlLoader (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

/**
 * Loads a page into the WebView.
 */
public interface IUrlLoader {

    void loadUrl(String url);
}
