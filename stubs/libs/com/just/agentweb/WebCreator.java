// Stand-in for AgentWeb's WebCreator (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Gives the WebView AgentWeb made.
 */
public interface WebCreator {

    WebView getWebView();
}
