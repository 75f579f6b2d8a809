/*
 * Shows a chapter page in a web view above a tab bar and a pager with one
 * QuestionChapterChildFragment per chapter. The page URL carries the stored hospital id and token,
 * the exam id taken from the arguments, and a dark-mode flag. The page calls back through the
 * "android" JavaScript bridge to resize the view to its content height. chapterFragments and
 * chapterTitles are shared by index between the observer that fills them, the pager adapter and
 * configureTab. initOnCreate must build the adapter before initListeners attaches it and the tab
 * mediator.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.R as AgentWebR
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.activity.TransparentWebAct
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicFragment
import com.sollalin.manager.databinding.FragmentChapterDistributionBinding
import com.sollalin.manager.network.ApiConfig
import com.sollalin.manager.network.ResponsiveWebViewClient
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.QuestionViewModel
import weblayout.AgentWebLayout

class ChapterDistributionFragment : BasicFragment<QuestionViewModel, FragmentChapterDistributionBinding>() {

    /**
     * Set in initListeners; resize, resizeWebView and onClick depend on these being assigned by
     * then.
     */
    lateinit var agentWeb: AgentWeb
    lateinit var webView: WebView
    lateinit var viewPagerAdapter: CommonViewPagerAdapter

    companion object {
        fun newInstance(bundle: Bundle?): ChapterDistributionFragment {
            val fragment = ChapterDistributionFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    var testPaperId = ""
    var hospitalId = ""
    var token = ""
    /**
     * Built in initListeners and reused by onClick to open the same page full screen.
     */
    lateinit var webUrl: String

    override fun onIntentExtras(bundle: Bundle) {
        testPaperId = bundle.getString("test_paper_id", "")
    }

    /**
     * Entry i of chapterTitles labels the tab for entry i of chapterFragments.
     */
    val chapterFragments = ArrayList<QuestionChapterChildFragment>()
    val chapterTitles = ArrayList<String>()

    override fun initData() {
        viewModel.loadQuestion(testPaperId)
    }

    override fun initOnCreate() {
        viewPagerAdapter = CommonViewPagerAdapter(chapterFragments, childFragmentManager, lifecycle)
    }

    override fun initListeners() {
        hospitalId = getValue("hospital_id", "") as String
        token = getValue("token", "") as String
        val mAgentWebUIController = AgentWebLayout(requireContext())
        // The loader starts on an empty URL; the real page is loaded further down, after the
        // settings are changed.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                binding.webViewContent,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            .closeIndicator()
            .setWebChromeClient(WebChromeClient())
            .setWebViewClient(
                ResponsiveWebViewClient(
                    Handler(Looper.getMainLooper()),
                    requireContext(),
                    binding.webViewContent
                )
            )
            .setMainFrameErrorView(
                AgentWebR.layout.agentweb_error_page,
                -1
            )
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(mAgentWebUIController)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK).interceptUnkownUrl()
            .createAgentWeb().ready().go("")

        // Wide viewport, overview mode and zoom are switched off so the page lays out at the
        // view's own width, which resizeWebView's scaling assumes.
        agentWeb.agentWebSettings.webSettings.useWideViewPort = false
        agentWeb.agentWebSettings.webSettings.loadWithOverviewMode = false
        agentWeb.agentWebSettings.webSettings.builtInZoomControls = false
        agentWeb.agentWebSettings.webSettings.displayZoomControls = false // 隐藏缩放控件

        // Compatibility mode lets an https page load some http subresources, and DOM storage gives
        // the page's script localStorage.
        agentWeb.agentWebSettings.webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        agentWeb.agentWebSettings.webSettings.domStorageEnabled = true

        // Both the web view and its container start gone.
        agentWeb.webCreator.webView.visibility = View.GONE
        binding.webViewContent.visibility = View.GONE
        webView = agentWeb.webCreator.webView
        // Exposes this fragment to page script as window.android; only methods marked
        // @JavascriptInterface, here resize, can be called.
        webView.addJavascriptInterface(this, "android")
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.isScrollContainer = false

        val isBlack = if (ThemeHelper.isDarkMode(requireContext())) 1 else 0
        // "chapter" is appended directly, so baseUrl has to end with a slash. Example in dark
        // mode: …chapter?hospitalId=7&token=abc&examId=42&isblack=1.
        webUrl = "${ApiConfig.baseUrl}chapter?hospitalId=${hospitalId}&token=${token}&examId=${testPaperId}&isblack=${isBlack}"
        LogUtil.printLongDebug(TAG, "章节分布链接》》》》${webUrl.replace("token=$token", "token=***")}")
        agentWeb.urlLoader.loadUrl(webUrl)

        binding.viewPager.adapter = viewPagerAdapter
        // attach needs the pager's adapter already set, which the line above ensures; configureTab
        // then runs for each page position.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Clicks on clickView are debounced and arrive in onClick.
        ViewClickUtils.setDebouncedClickListener(this, binding.clickView)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChapterDistributionBinding {
        return FragmentChapterDistributionBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): QuestionViewModel {
        return ViewModelProvider(this).get(QuestionViewModel::class.java)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.layout_tab_chapter_distributed)
        // The title view is looked up inside the tab's custom layout inflated on the line above.
        val tvTitle = tab.customView?.findViewById<RTextView>(
            R.id.tv_title
        )
        tvTitle?.text = chapterTitles[position]
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each chapter's child list is serialized to JSON under "child_json" for its page. The
        // tabs show only when there are at least two chapters; with one chapter the pager is shown
        // on its own.
        viewModel.questionData.observe(viewLifecycleOwner) {
            it.question_chapter_list.forEach { child ->
                chapterTitles.add(child.title)
                chapterFragments.add(
                    QuestionChapterChildFragment.newInstance(
                        bundleOf("child_json" to JsonUtil.toJson(child.child))
                    )
                )
            }
            if (chapterTitles.size > 1) {
                binding.tabLayout.visibility = View.VISIBLE
            } else {
                binding.tabLayout.visibility = View.GONE
            }

            // Called after both lists are filled, so the adapter and the mediator see the same
            // page count when titles are read.
            viewPagerAdapter.setFragments(chapterFragments)
        }
    }


    @JavascriptInterface
    fun resize(contentWidth: Float, contentHeight: Float) {
        // Bridge calls arrive on a WebView thread rather than the main thread, so view changes are
        // posted to the UI thread. When the fragment is detached, activity is null and the call is
        // dropped.
        activity?.runOnUiThread {
            resizeWebView(contentWidth, contentHeight)
        }
    }

    private fun resizeWebView(contentWidth: Float, contentHeight: Float) {
        val webViewWidth = webView.width.toFloat()
        // Example: a 1080 px view showing 360-unit-wide content gives scale 3, so a content height
        // of 500 sets the view to 1500 px.
        val scale = webViewWidth / contentWidth
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (contentHeight * scale).toInt()
        )
        webView.layoutParams = layoutParams
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.clickView -> {
                // Opens the same URL, token included, in TransparentWebAct.
                navigateTo(TransparentWebAct::class.java, bundle = bundleOf(
                    "url" to webUrl
                ))
            }
        }
    }
}
