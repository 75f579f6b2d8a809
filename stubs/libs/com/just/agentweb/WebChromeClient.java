// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * The chrome client the app extends: it moves its AgentWeb's progress indicator.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.onProgress(newProgress);
        }
    }
}
