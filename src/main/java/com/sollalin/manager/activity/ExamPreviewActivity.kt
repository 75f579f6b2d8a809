/*
 * Shows a read-only preview of an exam paper as swipeable pages, one per question, backed by the
 * global question cache in AppConfig. Launch extras are read first. loadData then either builds
 * the pages straight from the cache or asks the view model to download the question file, and the
 * downloaded result refills the cache and rebuilds the pages. The bottom bar opens an answer sheet
 * that jumps between pages, opens the paper analysis screen, or loads paper details that
 * observeViewModel shows in a dialog. The cache is emptied on destroy, and back navigation asks
 * for confirmation when the manager flag is set.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityExamPreviewBinding
import com.sollalin.manager.dialog.AnswerSheetDialog
import com.sollalin.manager.dialog.TestPaperDetailDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.fragment.ExamPreviewFragment
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ExamViewModel
import config.AppConfig

class ExamPreviewActivity :
    BasicActivity<ExamViewModel, ActivityExamPreviewBinding>() {

    private lateinit var title: String

    private lateinit var reviewAdapter: CommonViewPagerAdapter
    /**
     * The same list instance is handed to the adapter in initView, so it is only cleared and
     * refilled in place, followed by notifyDataSetChanged, and the field itself is never
     * reassigned.
     */
    private val fragments = ArrayList<Fragment>()

    private lateinit var questionFile: String

    private lateinit var examId: String

    private lateinit var testPaperId: String

    private var isFromManager = false

    private var isPlatform = false

    /**
     * Missing keys fall back to an empty string or false. Every lateinit field except
     * reviewAdapter is assigned here, so they must not be read before this runs.
     */
    override fun onParamsReceived(params: Bundle) {
        title = params.getString("title", "")
        questionFile = params.getString("question_file", "")
        examId = params.getString("exam_id", "")
        testPaperId = params.getString("test_paper_id", "")
        isFromManager = params.getBoolean("is_from_manager", false)
        isPlatform = params.getBoolean("is_platform", false)
    }

    override fun getTitleText(): String {
        return title
    }

    override fun initView() {
        // The adapter must exist before loadData calls notifyDataSetChanged on it and before
        // initListeners attaches it to the ViewPager.
        reviewAdapter = CommonViewPagerAdapter(fragments, supportFragmentManager, lifecycle)

    }

    override fun loadData() {
        // 没有缓存的题目时，从题目文件加载；否则直接用缓存构建页面
        if (AppConfig.cachedQuestions.isEmpty()) {
            viewModel.downloadExamFile(questionFile)
        } else {
            fragments.clear()
            AppConfig.cachedQuestions.forEachIndexed { index, model ->
                val bundle = Bundle()
                bundle.putString("question_id", model.id)
                bundle.putInt("position", index)
                // Each page gets its own index but the full count, so with 10 cached questions the
                // positions run 0 to 9 and each page receives 10.
                bundle.putInt("question_count", AppConfig.cachedQuestions.size)
                val fragment = ExamPreviewFragment()
                fragment.arguments = bundle
                fragments.add(fragment)
            }
            reviewAdapter.notifyDataSetChanged()
        }


    }

    override fun initListeners() {
        ViewClickUtils.setDebouncedClickListener(
            this,
            binding.llAnswerSheet,
            binding.llPaperAnalysis,
            binding.llPaperDetail
        )
        // 设置ViewPager预加载页面数
        binding.viewPager.offscreenPageLimit = 3
        // 禁用ViewPager的状态保存
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = reviewAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // On the download path, pages appear only once this fires. Writing the result into the
        // cache also makes it available to the answer sheet.
        viewModel.examFile.observe(this) { questions ->
            // 把解析出来的题目写回全局缓存
            AppConfig.cachedQuestions = questions
            fragments.clear()
            questions.forEachIndexed { index, model ->
                val bundle = Bundle()
                bundle.putString("question_id", model.id)
                bundle.putInt("position", index)
                bundle.putInt("question_count", questions.size)
                fragments.add(ExamPreviewFragment.newInstance(bundle))
            }
            // The whole page list was rebuilt, so every page is refreshed.
            reviewAdapter.notifyDataSetChanged()
        }

        // Fires after loadTestResult from the detail button, and each emission builds and shows a
        // new dialog. The numeric question_count is turned into a string for display.
        viewModel.questionList.observe(this) {
            TestPaperDetailDialog(this)
                .setName(it.title)
                .setStatusVisible(it.status)
                .setTotalScore(it.score)
                .setQuestionNumber("${it.question_count}")
                .setCreateAdmin(it.created_admin_title)
                .setCreateTime(it.created_at)
                .setExamDesc(it.status_notes)
                .show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_answer_sheet -> {
                EventTracker.trackEvent("YKB_TestPaperPreview_AnswerSheet")
                AnswerSheetDialog(this)
                    .setMode(2)
                    .setScoreVisible(false)
                    .setData(AppConfig.cachedQuestions)
                    .setItemClickListener { position, _ ->
                        if (position < 0 || position > fragments.size - 1) {
                            LogUtil.printLongDebug(className, "选择角标不合法，请检查角标数据！${position}")
                        } else {
                            // Passing false jumps straight to the page without a smooth scroll
                            // through the pages in between.
                            binding.viewPager.setCurrentItem(position, false)
                        }
                    }
                    .show()
            }

            R.id.ll_paper_analysis -> {
                EventTracker.trackEvent("YKB_TestPaperPreview_ExaminationPaperAnalysis")
                val bundle = Bundle()
                bundle.putString("test_paper_id", testPaperId)
                bundle.putBoolean("is_platform", isPlatform)
                launchActivity(TestPaperAnalysisActivity::class.java, extras = bundle)
            }

            R.id.ll_paper_detail -> {
                EventTracker.trackEvent("YKB_TestPaperPreview_ExaminationPaperDetails")
                // The result is delivered to the questionList observer, which shows the details
                // dialog.
                viewModel.loadTestResult(testPaperId)
            }

            else -> {}
        }
    }

    override fun createViewModel(): ExamViewModel {
        return ViewModelProvider(this)[ExamViewModel::class.java]
    }

    override fun createBinding(): ActivityExamPreviewBinding {
        return ActivityExamPreviewBinding.inflate(layoutInflater)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first key-down is handled, so holding the back key does not stack several
        // dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            if (isFromManager) {
                TwoButtonDialog(this)
                    .setTitle("提示")
                    .setSubTitle("返回后不再回顾本次做题详情，下次进入会重新进行模拟测试，是否返回试卷列表")
                    .setLeftText("取消")
                    .setRightText("确认")
                    .setRightClick {
                        finish()
                    }.show()
                // Returning true consumes the key, so the activity stays open until the dialog's
                // confirm button calls finish.
                return true
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // 从管理端进入时，点击标题栏返回需先弹框确认
    override fun onLeftClick(v: View) {
        if (isFromManager) {
            // Shows the same confirmation as onKeyDown, so the title-bar back button and the
            // hardware back key behave alike.
            TwoButtonDialog(this)
                .setTitle("提示")
                .setSubTitle("返回后不再回顾本次做题详情，下次进入会重新进行模拟测试，是否返回试卷列表")
                .setLeftText("取消")
                .setRightText("确认")
                .setRightClick {
                    finish()
                }.show()
        } else {
            super.onLeftClick(v)
        }
    }

    override fun onDestroy() {
        // 页面销毁时清空全局题目缓存
        AppConfig.cachedQuestions = emptyList()
        // With the cache emptied, the next time this screen opens loadData takes the download path
        // again.
        super.onDestroy()
    }

}
