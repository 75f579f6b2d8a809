/*
 * Shows a tabbed analysis of one test paper, with one fragment per tab, each given the paper id.
 * Platform papers leave out the score-setting tab. initView builds the tab titles and
 * initListeners builds the fragments, and both apply the same isPlatform condition. configureTab
 * looks up a title by pager position, so the two lists must keep the same order and length. The
 * selected tab's title is drawn in fake bold.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityTestPaperAnalysisBinding
import com.sollalin.manager.fragment.ChapterDistributionFragment
import com.sollalin.manager.fragment.QuestionDifficultyFragment
import com.sollalin.manager.fragment.QuestionSetFragment
import com.sollalin.manager.fragment.QuestionTypeFragment
import com.sollalin.manager.view_model.QuestionViewModel

class TestPaperAnalysisActivity : BasicActivity<QuestionViewModel,ActivityTestPaperAnalysisBinding>() {

    private var testPaperId = ""
    private var isPlatform = false
    /**
     * Filled in initView and read by configureTab, so it must be complete before the mediator
     * attaches.
     */
    private val tabTitles = mutableListOf<String>()

    override fun loadData() {
    }

    override fun onParamsReceived(params: Bundle) {
        testPaperId = params.getString("test_paper_id","")
        isPlatform = params.getBoolean("is_platform",false)
    }

    override fun getTitleRes() = R.string.test_paper_analysis

    override fun initView() {
        tabTitles.add("题型分析")
        // This condition must match the one on the fragment list, or titles would shift against
        // pages.
        if(!isPlatform)tabTitles.add("分值设置")
        tabTitles.add("难度分布")
        tabTitles.add("章节分布")
    }

    override fun initListeners() {
        val fragments = mutableListOf<Fragment>()
        // Every fragment receives this same bundle holding only the paper id.
        val bundle = bundleOf("test_paper_id" to testPaperId)
        fragments.add(QuestionTypeFragment.newInstance(bundle))
        if(!isPlatform)fragments.add(QuestionSetFragment.newInstance(bundle))
        fragments.add(QuestionDifficultyFragment.newInstance(bundle))
        fragments.add(ChapterDistributionFragment.newInstance(bundle))
        binding.viewPager.adapter = CommonViewPagerAdapter(fragments,supportFragmentManager,lifecycle)
        // The mediator creates one tab per page and styles each through configureTab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        binding.viewPager.currentItem = 0
        // Only the bold flag changes on selection; the initial bold state comes from configureTab,
        // which matches the page 0 selection above.
        binding.tabLayout.addOnTabSelectedListener(object :OnTabSelectedListener{
            override fun onTabSelected(tab: Tab?) {
                val textView = tab?.customView?.findViewById<RTextView>(R.id.tv_title)
                val paint = textView?.paint
                paint?.isFakeBoldText = true
            }

            override fun onTabUnselected(tab: Tab?) {
                val textView = tab?.customView?.findViewById<RTextView>(R.id.tv_title)
                val paint = textView?.paint
                paint?.isFakeBoldText = false
            }

            override fun onTabReselected(tab: Tab?) {

            }

        })
    }

    override fun onClick(view: View) {

    }

    override fun createViewModel() = ViewModelProvider(this)[QuestionViewModel::class.java]
    override fun createBinding() = ActivityTestPaperAnalysisBinding.inflate(layoutInflater)

    /**
     * Each tab gets its custom layout, and its title comes from the same index as the page. With
     * isPlatform true, positions 0 to 2 map to the type, difficulty and chapter titles, and only
     * position 0 starts bold.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.layout_tab_test_paper_analysis)
        val textView = tab.customView?.findViewById<RTextView>(R.id.tv_title)
        textView?.text = tabTitles[position]
        val paint = textView?.paint
        paint?.isFakeBoldText = position == 0
    }
}
