package com.sollalin.manager.network

import android.content.Context
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.just.agentweb.WebViewClient
import com.sollalin.manager.util.ThemeHelper

/**
 * The screens hide the web view and its container until the page is there: a finished page gets
 * the night-mode colours (on a dark theme) and then both views are shown; a failed main page shows
 * the container, so AgentWeb's error view over it can be seen.
 */
class PageLoadWebViewClient(private val context: Context, private val parentLayout: View) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // 重新应用夜色模式的CSS样式
        if (ThemeHelper.isDarkMode(context) && view != null) {
            val nightModeScript = "document.body.style.backgroundColor='#131313';document.body.style.color='#606060';"
            view.evaluateJavascript(nightModeScript, null)
        }

        parentLayout.postDelayed({ parentLayout.visibility = View.VISIBLE }, 300)
        view?.postDelayed({ view.visibility = View.VISIBLE }, 300)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // super lets AgentWeb put its error view up for the main page.
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) {
            parentLayout.visibility = View.VISIBLE
        }
    }
}
