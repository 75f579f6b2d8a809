/*
 * Shows a difficulty page for one test paper in an AgentWeb-hosted WebView. onIntentExtras takes
 * the paper id from the "test_paper_id" extra, and initOnCreate reads the hospital id and token
 * from stored values. initListeners then builds the web view and loads a URL made from the base
 * API address, those three values and a dark-theme flag.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.R
import com.just.agentweb.WebChromeClient
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentQuestionDifficutlyBinding
import com.sollalin.manager.network.ApiConfig
import com.sollalin.manager.network.PageLoadWebViewClient
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.QuestionViewModel
import weblayout.AgentWebLayout

class QuestionDifficultyFragment : BasicFragment<QuestionViewModel, FragmentQuestionDifficutlyBinding>() {

    private var token: String = ""
    private var hospitalId: String = ""

    /**
     * Stays empty until onIntentExtras supplies it, and is sent as the examId query value.
     */
    private var testPaperId = ""

    override fun onIntentExtras(bundle: Bundle) {
        testPaperId = bundle.getString("test_paper_id", "")
    }

    override fun initOnCreate() {
        // Both stored values are cast to String before they are put into the page URL.
        hospitalId = getValue("hospital_id", "") as String
        token = getValue("token", "") as String
    }

    override fun initData() {}

    override fun initListeners() {
        val agentWebLayout = AgentWebLayout(requireContext())
        // -1 is MATCH_PARENT, so the web view fills the container in both width and height.
        val lp = LinearLayout.LayoutParams(-1, -1 )
        // Sets up the builder with strict security checks, an error page for main-frame failures
        // and a prompt before opening other pages, then binds the result to the container.
        val web = AgentWeb.with(this)
            .setAgentWebParent(binding.webViewContent, lp)
            .closeIndicator()
            .setWebChromeClient(WebChromeClient())
            .setWebViewClient(PageLoadWebViewClient(requireContext(), binding.webViewContent))
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(agentWebLayout)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl().createAgentWeb().ready().go("")

        web.agentWebSettings.webSettings.useWideViewPort = true
        web.agentWebSettings.webSettings.loadWithOverviewMode = true
        web.agentWebSettings.webSettings.builtInZoomControls = false
        web.agentWebSettings.webSettings.displayZoomControls = false
        // Lets http resources load inside an https page, and DOM storage is enabled for the page's
        // scripts.
        web.agentWebSettings.webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        web.agentWebSettings.webSettings.domStorageEnabled = true
        // Both the web view and its container are hidden here, and the container is also handed to
        // PageLoadWebViewClient.
        web.webCreator.webView.visibility = View.GONE
        binding.webViewContent.visibility = View.GONE
        web.webCreator.webView.isVerticalScrollBarEnabled = false
        // Dark mode gives 1 and light mode 0, so in dark mode the URL ends with "&isblack=1".
        val isDarkTheme = if (ThemeHelper.isDarkMode(requireContext())) 1 else 0
        val webUrl = ApiConfig.getBaseUrl()+
                "difficulty?hospitalId=$hospitalId&token=$token&examId=$testPaperId&isblack=$isDarkTheme"
        // The logged copy replaces the token value with *** while the real URL still carries it.
        LogUtil.printLongDebug(TAG, "试题难度链接》》》》" + webUrl.replace("token=$token", "token=***"))
        web.urlLoader.loadUrl(webUrl)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentQuestionDifficutlyBinding
        = FragmentQuestionDifficutlyBinding.inflate(inflater, parent, false)

    override fun createViewModel(): QuestionViewModel = ViewModelProvider(this)[QuestionViewModel::class.java]

    override fun onClick(idView: View?) {}


    companion object Factory {
        /**
         * The bundle is attached only when it is non-null.
         */
        fun newInstance(args: Bundle?): QuestionDifficultyFragment {
            val fragment = QuestionDifficultyFragment()
            args?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

}
