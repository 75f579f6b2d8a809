/*
 * WebView client that, once a page finishes, paints the body dark in dark mode, shows the parent
 * layout and the WebView after 300 ms, and starts a runnable on the shared handler that calls
 * android.resize in the page with its width and scroll height. SSL errors cancel the load.
 */
package com.sollalin.manager.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Handler
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.just.agentweb.WebViewClient
import com.sollalin.manager.util.ThemeHelper

class ResponsiveWebViewClient(val handler: Handler, val context: Context, private val parentLayout: View) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // 重新应用夜色模式的CSS样式
        if (ThemeHelper.isDarkMode(context) && view != null) {
            // 注入JavaScript代码来动态应用夜色模式的背景和文本颜色
            val nightModeScript = "document.body.style.backgroundColor='#131313';document.body.style.color='#606060';"
            view.evaluateJavascript(nightModeScript, null)
        }

        parentLayout.postDelayed({ parentLayout.visibility = View.VISIBLE }, 300)
        view?.postDelayed({ view.visibility = View.VISIBLE }, 300)

        // Every page finish posts a fresh runnable with its own count, so reloads start new rounds
        // of reports.
        handler.post(ResizeRunnable(view, this))
    }

    @SuppressLint("WebViewClientOnReceivedSslError", "SetJavaScriptEnabled")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel() // 证书校验失败时不继续加载
        val webSettings = view?.settings
        webSettings?.javaScriptEnabled = true
    }

    // 页面加载完成后每隔 500ms 通知一次页面尺寸，共 5 次
    private class ResizeRunnable(private val view: WebView?, private val client: ResponsiveWebViewClient) : Runnable {
        var remainingResizes = 5

        override fun run() {
            if (remainingResizes > 0) {
                view?.loadUrl("javascript:android.resize(document.documentElement.clientWidth, document.documentElement.scrollHeight)")
                // Reposting before the decrement still ends the loop: from 5 it reports at 5, 4,
                // 3, 2, 1, and the sixth run finds 0 and posts nothing, giving five reports 500 ms
                // apart.
                client.handler.postDelayed(this, 500)
                remainingResizes--
            }
        }
    }
}
