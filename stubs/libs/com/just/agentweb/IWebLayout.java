// Stand-in for AgentWeb's IWebLayout (com.just.agentweb), written from the app's calls.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A page area of the app's own: AgentWeb puts getLayout() in its parent and uses getWebView().
 */
public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    V getLayout();

    T getWebView();
}
