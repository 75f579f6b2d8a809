/*
 * Shows exam statistics as one tab per top-level chapter, loading data from one of two sources
 * chosen by the from_manager flag in the launch bundle. onParamsReceived fills the fields that
 * loadData, initListeners and the back handling read, so it must run before them. In the manager
 * path the score and duration come from the bundle and only the answer review is loaded; otherwise
 * the first score and the exam review are requested by exam id. Each review entry becomes a
 * ChapterStatisticsFragment fed with its children as JSON. In the manager path, both the toolbar
 * back button and the Back key go to ExamPreviewActivity.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityChapterStatisticsBinding
import com.sollalin.manager.fragment.ChapterStatisticsFragment
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.view_model.StatisticsViewModel

class ChapterStatisticsActivity : BasicActivity<StatisticsViewModel, ActivityChapterStatisticsBinding>() {
    private lateinit var viewPagerAdapter: CommonViewPagerAdapter
    private lateinit var examId: String

    /**
     * Filled only by the reviewData observer, so fragments[i] and titles[i] describe the same
     * chapter; the tab mediator relies on this when it labels position i.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var fromManager = false
    /**
     * These default to empty strings, so a missing bundle key never leaves them null; score and
     * examTime are shown only in the manager path.
     */
    private var testPaperId = ""
    private var answer = ""
    private var score = ""
    private var examTime = ""
    private var title = ""
    private var isPlatform = false

    override fun loadData() {
        if (fromManager){
            viewModel.loadAnswerReview(testPaperId,answer)
        } else{
            viewModel.loadFirstScore(examId)
            viewModel.loadExamReview(examId)
        }
    }

    override fun onParamsReceived(bundle: Bundle) {
        // orEmpty turns a missing key into an empty string, and getBoolean yields false when its
        // key is absent.
        examId = bundle.getString("exam_id").orEmpty()
        fromManager = bundle.getBoolean("from_manager")
        testPaperId = bundle.getString("test_paper_id").orEmpty()
        answer = bundle.getString("answer").orEmpty()
        score = bundle.getString("score").orEmpty()
        examTime = bundle.getString("examTime").orEmpty()
        title = bundle.getString("title").orEmpty()
        isPlatform = bundle.getBoolean("is_platform")

    }

    override fun getTitleText() = "统计"

    override fun initView() {
        // The adapter wraps the same fragments list that the observer later fills and passes back
        // through setFragments.
        viewPagerAdapter = CommonViewPagerAdapter(fragments,supportFragmentManager,lifecycle)
    }

    override fun createBinding(): ActivityChapterStatisticsBinding {
        return ActivityChapterStatisticsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): StatisticsViewModel {
        return ViewModelProvider(this).get(StatisticsViewModel::class.java)
    }

    override fun initListeners() {
        // Only the manager path fills score and time here; the other path fills them when
        // firstScore arrives.
        if (fromManager){
            binding.tvScore.text = score
            binding.tvTime.text = "用时："+formatDuration(examTime)
        }
        binding.viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(binding.tabLayout,binding.viewPager){ tab, position ->
            tab.setCustomView(R.layout.layout_tab_chapter_statistics)
            val tvTitle = tab.customView?.findViewById<RTextView>(R.id.tv_title)
            tvTitle?.text = titles[position]
        }.attach()
    }

    /**
     * 格式化时长（最多到小时，不显示天）
     * 例如：7200 -> "2时", 5400 -> "1时30分", 45 -> "45秒", 0 -> "0秒"
     */
    private fun formatDuration(timeStr: String): String {
        // An empty string counts as zero, and a non-numeric string makes toInt throw
        // NumberFormatException. For example, 3725 gives hours 1, remaining 125, minutes 2 and
        // secs 5, so the result is "1时2分5秒"; parts equal to zero are skipped.
        val seconds = if (timeStr.isNotEmpty()) timeStr.toInt() else 0
        if (seconds == 0) return "0秒"

        val hours = seconds / 3600
        val remaining = seconds % 3600
        val minutes = remaining / 60
        val secs = remaining % 60

        return buildString {
            if (hours > 0) append("${hours}时")
            if (minutes > 0) append("${minutes}分")
            if (secs > 0) append("${secs}秒")
        }
    }

    override fun onLeftClick(view: View) {
        // Rebuilds the preview screen's arguments from the received fields, passing the flag under
        // "is_from_manager", and finishes this screen.
        if (fromManager){
            val bundle = Bundle()
            bundle.putString("title",title)
            bundle.putString("exam_id",examId)
            bundle.putString("test_paper_id",testPaperId)
            bundle.putBoolean("is_from_manager",fromManager)
            bundle.putBoolean("is_platform",isPlatform)
            launchActivity(ExamPreviewActivity::class.java,finishCurrent = true,extras = bundle)
        } else{
            super.onLeftClick(view)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.firstScore.observe(this){
            // A null score shows "0", and exam_time goes through formatDuration.
            binding.tvScore.text = it.score?:"0"
            binding.tvTime.text = "用时："+formatDuration(it.exam_time)
        }

        viewModel.reviewData.observe(this){ list ->
            list.forEach { statisticsTree ->
                val json = JsonUtil.toJson(statisticsTree.child)
                val bundle = bundleOf("child_json" to json)
                titles.add(statisticsTree.title)
                fragments.add(ChapterStatisticsFragment.newInstance(bundle))
            }
            viewPagerAdapter.setFragments(fragments)
            // With a single chapter, the tab strip and its divider line are hidden.
            if (titles.size == 1){
                binding.tabLayout.visibility = View.GONE
                binding.line.visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View?) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first key-down is handled, not auto-repeats; returning true consumes the key
        // after the preview screen is launched.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0){
            if (fromManager){
                val bundle = Bundle()
                bundle.putString("title",title)
                bundle.putString("exam_id",examId)
                bundle.putString("test_paper_id",testPaperId)
                bundle.putBoolean("is_from_manager",fromManager)
                bundle.putBoolean("is_platform",isPlatform)
                launchActivity(ExamPreviewActivity::class.java,finishCurrent = true,extras = bundle)
            } else return super.onKeyDown(keyCode, event)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
