/*
 * Shows a web page inside a window with a coloured background and no layout limits, and closes it
 * when the close image or container is clicked. onParamsReceived stores the url. initView builds
 * the AgentWeb inside binding.llWeb, and initListeners then configures zoom and content settings,
 * exposes this activity to page scripts as "android" and loads the url. initListeners depends on
 * agentWeb and url being assigned already, since both are lateinit. The page can call resize to
 * set the web view's height.
 */
package com.sollalin.manager.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityTransparentWebBinding
import com.sollalin.manager.network.ResponsiveWebViewClient
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.view_model.WebViewModel
import weblayout.AgentWebLayout

class TransparentWebAct : BasicActivity<WebViewModel, ActivityTransparentWebBinding>() {

    private lateinit var url: String
    private lateinit var agentWeb: AgentWeb
    private lateinit var webView: WebView

    override fun loadData() {
    }

    override fun onParamsReceived(params: Bundle) {
        // A missing "url" extra becomes an empty string.
        url = params.getString("url", "")
    }

    override fun initView() {
        // -1 is MATCH_PARENT, so the web view fills binding.llWeb in both directions.
        val params = LinearLayout.LayoutParams(-1, -1)
        // go("") only starts the AgentWeb, and the real address is loaded later in initListeners.
        agentWeb = AgentWeb.with(this)                   //传入Activity or Fragment
            .setAgentWebParent(binding.llWeb, params)//传入AgentWeb 的父控件
            .useDefaultIndicator()// 使用默认进度条
            .setWebChromeClient(WebChromeClient())
            .setWebViewClient(ResponsiveWebViewClient(Handler(Looper.getMainLooper()),this,binding.llWeb))
            .setMainFrameErrorView(com.just.agentweb.R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setWebLayout(AgentWebLayout(this))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .createAgentWeb()
            .ready().go("")

    }

    /**
     * 设置界面背景透明
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window background and flags are set before super.onCreate, so they are in place before
        // the base activity's creation work runs.
        val colorDrawable = ColorDrawable(ContextCompat.getColor(this, R.color.color_50000000))
        window.setBackgroundDrawable(colorDrawable)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen's decor bounds.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ActivityTransparentWebBinding {
        return ActivityTransparentWebBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): WebViewModel {
        return ViewModelProvider(this).get(WebViewModel::class.java)
    }

    override fun initListeners() {
        // Both views are routed to onClick through the debounced listener.
        setDebouncedClickListener(this, binding.imgClose, binding.container)
        agentWeb.agentWebSettings.webSettings.useWideViewPort = true //设置此属性，可任意比例缩放
        agentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true //设置此属性，可任意比例缩放
        agentWeb.agentWebSettings.webSettings.builtInZoomControls = true // 页面是否可缩放
        agentWeb.agentWebSettings.webSettings.displayZoomControls = false // 隐藏缩放按钮
        agentWeb.agentWebSettings.webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Cached so that resize can read its width and change its layout params.
        webView = agentWeb.webCreator.webView
        // Page scripts can reach only methods marked @JavascriptInterface, here resize, under the
        // name "android".
        webView.addJavascriptInterface(this, "android")

        agentWeb.urlLoader.loadUrl(url)

    }

    override fun onClick(view: View?) {
        when (view) {
            // The close image and the container both finish the activity.
            binding.imgClose, binding.container -> {
                finish()
            }
        }
    }

    /**
     * Called from the page's script thread, so the layout change is posted to the UI thread.
     */
    @JavascriptInterface
    fun resize(width: Float, height: Float) {
        runOnUiThread {
            // Scale is the view's pixel width over the width the page reports. For example, 1080 /
            // 360 gives 3, so a reported height of 200 becomes 600 px.
            val density = webView.width / width
            val params = LinearLayout.LayoutParams(-1, (height * density).toInt())
            webView.layoutParams = params
        }
    }
}
