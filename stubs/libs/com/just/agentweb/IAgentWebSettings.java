// Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.webkit.WebSettings;

/**
 * The WebView's settings.
 */
public interface IAgentWebSettings {

    WebSettings getWebSettings();
}
