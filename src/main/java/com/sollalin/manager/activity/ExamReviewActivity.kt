/*
 * Shows a taken exam paper for review as one swipeable page per question, and links out to score,
 * chapter and ranking statistics. onParamsReceived reads the launch extras into fields. loadData
 * asks the view model to download the paper, and the examFile observer stores the questions in the
 * shared AppConfig.cachedQuestions and builds one ExamReviewFragment per question. The
 * answer-sheet button only asks the view model for the exam status. The sheet dialog is opened
 * from the submitResult observer and moves the pager to the chosen question. The shared question
 * list is reset to empty in onDestroy.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityExamReviewBinding
import com.sollalin.manager.dialog.AnswerSheetDialog
import com.sollalin.manager.dialog.SingleOperatorDialog
import com.sollalin.manager.fragment.ExamReviewFragment
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.FirstScoreModel
import com.sollalin.manager.util.EventTracker.trackEvent
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.view_model.ExamViewModel
import config.AppConfig

class ExamReviewActivity : BasicActivity<ExamViewModel, ActivityExamReviewBinding>() {
    private lateinit var examId: String
    private lateinit var title: String
    private lateinit var questionFile: String
    private var answerNumber = 0 //参考人数
    /**
     * Only compared against 2 in onClick, where it blocks the ranking screen with a toast.
     */
    private var result: Int = 0
    /**
     * Passed unchanged to RankStatisticsActivity.
     */
    private var statistics: Int = 0 //统计排名

    private var allScore = "0" //总分数
    private var passScore = "0" //合格分数
    /**
     * Decides whether the ranking button opens RankStatisticsActivity or only a notice dialog.
     */
    private var examFinish = false //考试是否结束

    private lateinit var reviewAdapter: CommonViewPagerAdapter
    /**
     * Backing list for the pager pages. It is cleared and refilled on each examFile emission, and
     * it sets the range the answer-sheet click is checked against.
     */
    private val reviewFragments = arrayListOf<Fragment>()

    /**
     * Every key has a default, so a missing extra gives empty strings, "0" scores or zero counts
     * instead of failing. The lateinit strings are always assigned here.
     */
    override fun onParamsReceived(params: Bundle) {
        title = params.getString("title", "")
        questionFile = params.getString("question_file", "")
        examId = params.getString("exam_id", "")
        allScore = params.getString("all_score", "0")
        passScore = params.getString("pass_score", "0")
        examFinish = params.getBoolean("exam_finish", false)
        answerNumber = params.getInt("answer_number", 0)
        statistics = params.getInt("statistics", 0)
        result = params.getInt("result", 0)
    }

    override fun getTitleText(): String = title

    override fun initView() {
        // The adapter is built while reviewFragments is still empty; pages show up only after the
        // examFile observer fills the list and calls notifyDataSetChanged.
        reviewAdapter = CommonViewPagerAdapter(reviewFragments, supportFragmentManager, lifecycle)
    }

    override fun initListeners() {
        // All four buttons send their clicks to onClick below.
        setDebouncedClickListener(
            this,
            binding.llAnswerSheet,
            binding.llMarkStat,
            binding.llChapterStat,
            binding.llRankingStatistics
        )
        binding.viewPager.adapter = reviewAdapter
        // Turns off view state saving, so the pager does not restore its own position from saved
        // state.
        binding.viewPager.isSaveEnabled = false
        // Keeps up to three pages alive on each side of the current one.
        binding.viewPager.offscreenPageLimit = 3
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_answer_sheet -> {
                trackEvent("YKB_Student_ExamLookBackPaper_AnswerSheet")
                // Only requests the exam status; the answer-sheet dialog itself is opened by the
                // submitResult observer.
                viewModel.loadExamStatus(examId)
            }

            R.id.ll_mark_stat -> {
                trackEvent("YKB_Student_ExamLookBackPaper_cjStatistics")
                val params = Bundle()
                params.putString("exam_id", examId)
                params.putString("title", title)
                params.putString("all_score", allScore)
                params.putString("pass_score", passScore)
                launchActivity(MarkStatisticsActivity::class.java, extras = params)
            }

            R.id.ll_chapter_stat -> {
                trackEvent("YKB_Student_ExamLookBackPaper_zjStatistics")
                val params = Bundle()
                params.putString("exam_id", examId)
                launchActivity(ChapterStatisticsActivity::class.java, extras = params)
            }

            R.id.ll_ranking_statistics -> {
                // The result check comes before examFinish, so an exam with result 2 shows the
                // toast even after it has finished.
                if (result == 2) {
                    showToast("本场考试不统计排名，有问题请联系管理员")
                    return
                }
                if (examFinish) {
                    trackEvent("YKB_Student_ExamLookBackPaper_cjStatistics")
                    val params = Bundle()
                    params.putString("exam_id", examId)
                    params.putInt("answer_number", answerNumber)
                    params.putInt("statistics", statistics)
                    launchActivity(RankStatisticsActivity::class.java, extras = params)
                } else {
                    // Before the exam ends, only a one-button notice is shown and nothing is
                    // launched.
                    SingleOperatorDialog(this)
                        .setTitle("温馨提示")
                        .setSubTitle("当前考试还未结束，待考试结束后统一公布排名")
                        .setOperatorText("确认")
                        .show()
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.examFile.observe(this) { examBeans ->
            AppConfig.cachedQuestions = examBeans as List<ExamQuestionModel>
            // Clearing first keeps a repeated emission from appending a second set of pages.
            reviewFragments.clear()
            AppConfig.cachedQuestions.forEachIndexed { index, bean ->
                val params = Bundle()
                params.putString("question_id", bean.id)
                params.putInt("position", index)
                // Each page gets its index and the total. For example, with 3 questions the pages
                // receive positions 0, 1 and 2, each with question_count 3.
                params.putInt("question_count", AppConfig.cachedQuestions.size)
                val reviewFragment = ExamReviewFragment().apply {
                    arguments = params
                }
                reviewFragments.add(reviewFragment)
            }
            reviewAdapter.notifyDataSetChanged()
        }

        viewModel.submitResult.observe(this) {
            // A null score is shown as "0". Question positions picked in the sheet map directly to
            // pager indexes.
            AnswerSheetDialog(this)
                .setMode(1)
                .setScoreVisible(true)
                .setData(AppConfig.cachedQuestions)
                .setScore((it as FirstScoreModel).score ?: "0")
                .setItemClickListener { position, _ ->
                    if (position in 0..reviewFragments.size - 1) {
                        // Jumps without the scroll animation.
                        binding.viewPager.setCurrentItem(position, false)
                    } else {
                        LogUtil.printLongDebug(className, "选择角标不合法，请检查角标数据！$position")
                    }
                }
                .show()
        }
    }

    override fun loadData() {
        // Starts the paper download with the file and exam id from the extras.
        viewModel.downloadExamPaper(questionFile, examId)
    }

    override fun createBinding(): ActivityExamReviewBinding =
        ActivityExamReviewBinding.inflate(layoutInflater)

    override fun createViewModel(): ExamViewModel = ViewModelProvider(this)[ExamViewModel::class.java]

    override fun onDestroy() {
        // super runs first, then the shared list is replaced with an empty one so this exam's
        // questions do not stay in AppConfig.
        super.onDestroy()
        // 清空共享的题目列表
        AppConfig.cachedQuestions = emptyList()
    }
}
