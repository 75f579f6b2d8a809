/*
 * Hosts an AgentWeb-managed WebView inside binding.webViewContent and sends back navigation
 * through the page history before leaving the screen. initView builds the AgentWeb instance.
 * initListeners reads agentWeb, so it only works after initView has assigned it. initListeners
 * then adjusts the WebSettings, hides both the container and the WebView, and stores that WebView
 * in webView. Subclasses can supply their own clients through the two open factory methods, which
 * initView calls while it builds AgentWeb.
 */
package com.sollalin.manager.base

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.R
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.sollalin.manager.databinding.ActivityWebBinding
import com.sollalin.manager.network.PageLoadWebViewClient
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.view_model.UserViewModel
import weblayout.AgentWebLayout

open class BasicWebActivity : BasicActivity<UserViewModel, ActivityWebBinding>() {

    /**
     * Assigned in initListeners from agentWeb's WebView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun createBinding(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    override fun initView() {

        val layout = AgentWebLayout(this)

        // go is given an empty URL, so the page to show must be loaded later through agentWeb or
        // webView. An overriding client factory runs inside this chain, so it can't rely on
        // anything that initListeners sets up.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.webViewContent, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(createWebChromeClient()) // 使用自定义的 WebChromeClient
            .setWebViewClient(createWebViewClient())
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(layout)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开其他应用时弹窗提示
            .interceptUnkownUrl() // 拦截找不到的相关页面
            .createAgentWeb()
            .ready()
            .go("")
    }

    override fun initListeners() {

        agentWeb.agentWebSettings.webSettings.useWideViewPort = true // 将图片调整到适合webView的大小
        agentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        agentWeb.agentWebSettings.webSettings.builtInZoomControls = true // 设置内置的缩放控件
        agentWeb.agentWebSettings.webSettings.displayZoomControls = false // 隐藏原生的缩放控件
        agentWeb.agentWebSettings.webSettings.mixedContentMode = 0  //  允许 Https页面访问Http图片内容
        agentWeb.agentWebSettings.webSettings.domStorageEnabled = true  //  开启DomStorage缓存

        // Both the container and the WebView start GONE, so nothing shows until other code makes
        // them visible again.
        binding.webViewContent.visibility = View.GONE

        agentWeb.webCreator.webView.visibility = View.GONE

        webView = agentWeb.webCreator.webView
    }

    override fun loadData() {

    }

    override fun onClick(view: View?) {

    }

    /**
     * 构建 WebViewClient
     * 用于处理 WebView 的相关事件
     */
    open fun createWebViewClient(): WebViewClient {
        // The client receives binding.webViewContent, the same container that initListeners hides.
        return PageLoadWebViewClient(this, binding.webViewContent)
    }

    /**
     * 构建 WebChromeClient
     * 用于处理 JavaScript 弹窗、标题变化等事件
     */
    open fun createWebChromeClient(): WebChromeClient {
        return WebChromeClient() // 默认的 WebChromeClient,子类可以重写以自定义处理
    }

    /**
     * The base handler runs only when AgentWeb reports that it could not step back in the page
     * history.
     */
    override fun onLeftClick(view: View) {
        // 网页处理能力,如果可以向上一页
        if (agentWeb.iEventHandler.back()) {
            LogUtil.printLongDebug(className, "网页可以返回》》》")
        } else {
            super.onLeftClick(view)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Checking repeatCount == 0 acts only on the first event of a press, so holding the
            // key does not step back through several pages. A null event fails this check and
            // falls through to super.
            if (event?.repeatCount == 0) {

                // 网页处理能力,如果可以向上一页
                if (agentWeb.iEventHandler.back()) {
                    LogUtil.printLongDebug(className, "网页可以返回》》》")
                } else {
                    // With no page history left, the activity finishes directly instead of going
                    // through the superclass handler.
                    finish()
                }
                // Returning true consumes the first back event whether the page went back or the
                // activity finished.
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    // *************************************************************************************************
    // 网页处理
    // *************************************************************************************************

    lateinit var agentWeb: AgentWeb

}
