/*
 * Shows one user's statistics for a subject and column: bundle extras fill the header texts and
 * the avatar, and when is_need_chart is true an AgentWeb view is built inside webViewContent and
 * loaded with a report URL. onParamsReceived has to run before initView, because initView reads
 * needChart. initView has to run before initListeners, because initListeners touches the lateinit
 * agentWeb. The URL combines the bundle ids with hospital_id and token from getValue.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityStatisticsAnalysisBinding
import com.sollalin.manager.network.ApiConfig
import com.sollalin.manager.network.PageLoadWebViewClient
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.StatisticsAnalysisViewModel
import weblayout.AgentWebLayout

class StatisticsAnalysisActivity : BasicActivity<StatisticsAnalysisViewModel, ActivityStatisticsAnalysisBinding>() {
    /**
     * Missing extras fall back to these defaults: 0, an empty string or an empty list.
     */
    private var statisticsType = 0
    private var userId = ""
    private var subjectId = ""
    private var columnId = ""
    private var collectionId = ""
    /**
     * Nothing in this class reassigns this, so every chart URL sends search_type=2.
     */
    private var searchType = "2"
    private var appId = ""
    private var avatar = ""
    private var userName = ""
    private var mobile = ""
    private var groupNames = ArrayList<String>()
    private var appName = ""
    private var subjectName = ""
    private var columnName = ""
    private var count = ""
    private var accuracy = ""
    private lateinit var webUrl: String
    private lateinit var agentWeb: AgentWeb
    private var collectionCategories = ArrayList<String>()
    private var needChart = false
    private lateinit var webView: WebView
    private var hospitalId = ""
    private var token = ""

    override fun loadData() {
    }

    override fun onParamsReceived(params: Bundle) {
        statisticsType = params.getInt("statistics_type", 0)
        userId = params.getString("user_id", "")
        subjectId = params.getString("subject_id", "")
        columnId = params.getString("column_id", "")
        collectionId = params.getString("collection_id", "")
        userName = params.getString("user_name", "")
        mobile = params.getString("mobile", "")
        // A missing list becomes an empty ArrayList, so the join in initListeners produces an
        // empty string instead of failing.
        groupNames = params.getStringArrayList("group_name") ?: ArrayList()
        appName = params.getString("app_name", "")
        subjectName = params.getString("subject_name", "")
        columnName = params.getString("column_name", "")
        count = params.getString("count", "")
        accuracy = params.getString("accuracy", "")
        avatar = params.getString("avatar", "")
        appId = params.getString("app_id", "")
        collectionCategories = params.getStringArrayList("collection_category") ?: ArrayList()
        needChart = params.getBoolean("is_need_chart", false)
    }

    override fun getTitleRes(): Int {
        return R.string.statistic_analysis
    }

    override fun initView() {
        // The as String casts throw ClassCastException if getValue returns anything that is not a
        // String.
        hospitalId = getValue("hospital_id", "") as String
        token = getValue("token", "") as String
        // With needChart false, agentWeb and webView stay uninitialised, and initListeners skips
        // every use of them under the same check.
        if (needChart) {
            val mWebLayout = AgentWebLayout(this)
            // -1 is MATCH_PARENT for both width and height, so the web layout fills
            // webViewContent.
            val layoutParams = LinearLayout.LayoutParams(-1, -1)
            // go("") only creates and starts the view. The real page is loaded later by
            // loadWebUrl, after initListeners has filled in the ids.
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webViewContent, layoutParams)
                .useDefaultIndicator()
                .setWebChromeClient(WebChromeClient())
                .setWebViewClient(PageLoadWebViewClient(this, binding.webViewContent))
                .setMainFrameErrorView(com.just.agentweb.R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(mWebLayout)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go("")
            // With wide viewport and overview mode off, the page is laid out at the view's own
            // width instead of being scaled down to fit.
            agentWeb.agentWebSettings.webSettings.useWideViewPort = false
            agentWeb.agentWebSettings.webSettings.loadWithOverviewMode = false
            agentWeb.agentWebSettings.webSettings.builtInZoomControls = false
            agentWeb.agentWebSettings.webSettings.displayZoomControls = false
            // Lets the loaded page pull in http resources even when the page itself comes over
            // https.
            agentWeb.agentWebSettings.webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }

    override fun createBinding(): ActivityStatisticsAnalysisBinding {
        return ActivityStatisticsAnalysisBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): StatisticsAnalysisViewModel {
        return ViewModelProvider(this)[StatisticsAnalysisViewModel::class.java]
    }

    private fun loadWebUrl() {
        // The query is plain concatenation of raw values. For example, appId "5", columnId "7",
        // userId "9" and empty ids give
        // baseUrl?app_id=5&column_id=7&user_id=9&search_type=2&subject_id=&hospitalId=&token=.
        webUrl = ApiConfig.baseUrl + "?app_id=" + appId + "&column_id=" + columnId + "&user_id=" + userId + "&search_type=" + searchType + "&subject_id=" + subjectId + "&hospitalId=" + hospitalId + "&token=" + token
        agentWeb.urlLoader.loadUrl(webUrl)
    }

    override fun initListeners() {
        binding.tvName.text = userName
        binding.tvMobile.text = mobile
        binding.tvId.text = "ID：$userId"
        val builder = StringBuilder()
        // Joins the names with commas and adds no trailing comma, so ["A","B"] becomes "A,B".
        groupNames.forEachIndexed { index, name ->
            if (index == groupNames.size - 1) {
                builder.append(name)
            } else {
                builder.append(name)
                builder.append(",")
            }
        }
        binding.tvGroup.text = "所属分组：$builder"
        binding.tvProject.text = appName
        binding.tvSubject.text = "科目：$subjectName"
        binding.tvColumn.text = "栏目：$columnName"
        binding.tvExerciseNum.text = count
        binding.tvAccuracy.text = accuracy
        ImageLoader.loadImageWithPlaceholder(binding.imgAvatar, avatar, R.mipmap.icon_default_avatar)
        if (needChart) {
            // The web view and its container are hidden here, and the URL still starts loading
            // straight after.
            agentWeb.webCreator.webView.visibility = View.GONE
            binding.webViewContent.visibility = View.GONE
            webView = agentWeb.webCreator.webView
            webView.isVerticalScrollBarEnabled = false
            loadWebUrl()
        }
    }

    override fun onClick(view: View) {
    }
}
