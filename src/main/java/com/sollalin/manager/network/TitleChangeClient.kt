/*
 * Sends each page title from the WebView to a StringCallback, using an empty string when the title
 * is null.
 */
package com.sollalin.manager.network

import android.webkit.WebView
import app.binding.StringCallback
import com.just.agentweb.WebChromeClient

class TitleChangeClient(private val listener: StringCallback) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener.onResult(title?:"")
    }
}
