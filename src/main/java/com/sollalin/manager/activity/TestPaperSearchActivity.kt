/*
 * Lists test papers that match a typed title, binds each one into a row, and lets the user open a
 * paper's detail, preview or mock test. The search is limited by a fixed status parameter.
 * Keyboard dismissal stores the trimmed title as a parameter and refreshes the list. Tapping a row
 * opens a three-option dialog. Detail results come back through paperDetailLiveData and are shown
 * in a dialog. Preview and mock test share one file load: the choice is first written to mode, and
 * the testPaperLiveData observer reads mode to pick ExamPreviewActivity or MockTestActivity.
 */
package com.sollalin.manager.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityTestPaperSearchBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TestPaperDetailDialog
import com.sollalin.manager.model.TestPaperModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.NumberFormatUtils
import com.sollalin.manager.view_model.PaperSearchViewModel

/**
 * mode starts at 0, and the testPaperLiveData observer launches nothing for that value, so a paper
 * file is only opened after one of the two file options sets it.
 */
class TestPaperSearchActivity :
    BasicListActivity<TestPaperModel, PaperSearchViewModel, ActivityTestPaperSearchBinding>() {

    //1：试卷预览；2：模拟测试
    private var mode = 0
    /**
     * Holds the last non-empty trimmed search text, which is also sent as the title parameter.
     */
    private var keyword = ""

    override fun loadData() {
        // Adds the fixed status filter "2" through putParam each time data loading runs.
        putParam("status", "2")
    }

    override fun getInputHintRes() = R.string.please_input_paper_name
    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)
        // Null text becomes an empty string, and surrounding spaces are dropped, e.g. "  math "
        // becomes "math".
        val input = etInput.text?.toString()?.trim().orEmpty()
        // Blank input only shows the hint as a toast, so the previous keyword, the parameters and
        // the list stay unchanged.
        if (input.isEmpty()) {
            showToastRes(R.string.please_input_paper_name)
            return
        }
        keyword = input
        putParam("title", keyword)
        // Refreshes by looking the layout up by id, so the inflated layout must contain
        // R.id.smart_refresh_layout.
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_test_paper
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // A null item at that position returns without opening the dialog.
        val item = adapter.getItem(position) as TestPaperModel? ?: return
        // Positions in this list drive the when below: 0 is mock test, 1 is detail and 2 is
        // preview, so reordering the strings needs the branches changed too.
        OperatorListDialog(this)
            .setData(mutableListOf("模拟测试", "试卷详情", "试卷预览"))
            .setOperatorText("取消")
            .setOnItemClick { _, pos, _ ->
                when (pos) {
                    0 -> {
                        //点击模拟测试时
                        EventTracker.trackEvent("YKB_VolumeLibrary_Mock")
                        // Set before the load because the observer reads mode only when
                        // testPaperLiveData emits.
                        mode = 2
                        viewModel.loadTestPaperFile(item)
                    }
                    1 -> {
                        //点击试卷详情时
                        EventTracker.trackEvent("YKB_VolumeLibrary_PaperDetail")
                        // Only the id is sent, and the result arrives later through
                        // paperDetailLiveData.
                        viewModel.fetchTestPaperDetail(item.id)
                    }
                    2 -> {
                        //点击预览试卷时的埋点
                        EventTracker.trackEvent("YKB_VolumeLibrary_previewPaper")
                        mode = 1
                        viewModel.loadTestPaperFile(item)
                    }
                }
            }
            .show()
    }

    override fun createBinding(): ActivityTestPaperSearchBinding {
        return ActivityTestPaperSearchBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        val item = model as TestPaperModel?
        if (item == null) {
            return
        }
        // A null score is formatted as "0" instead of failing.
        val totalScoreStr = NumberFormatUtils.formatNumberString(item.score ?: "0")
        val averageScoreStr = NumberFormatUtils.formatNumberString(item.scoreAverage ?: "0")
        // Platform papers also report hospital usage, and the hospital name prefix is added only
        // when hospital is non-empty. For example, with an empty hospital and hospitalNumber 3,
        // the text starts "3家医院使用".
        val descStr = if (item.hospitalId == "0") {
            //平台发布的试卷
            if (item.hospital.isEmpty()) {
                "${item.hospitalNumber}家医院使用，共组织${item.examNumber}场考试，考试人次${item.answerNumber}人，平均得分${averageScoreStr}分"
            } else {
                "${item.hospital}等${item.hospitalNumber}家医院使用，共组织${item.examNumber}场考试，考试人次${item.answerNumber}人，平均得分${averageScoreStr}分"
            }
        } else {
            //自主上传的试卷
            "共组织${item.examNumber}场考试，考试人次${item.answerNumber}人，平均得分${averageScoreStr}分"
        }

        holder
            .setText(R.id.tv_name, item.title)
            .setText(R.id.tv_project, item.identityStr)
            .setGone(R.id.tv_new_paper, !item.isNew)
            .setGone(R.id.tv_self, item.hospitalId == "0")
            .setGone(R.id.tv_tested, item.isExam == 0)
            .setText(R.id.tv_question_num, "题量：${item.questionCount}题")
            .setText(R.id.tv_total_score, "分值：${totalScoreStr}分")
            .setText(
                R.id.tv_difficulty,
                when (item.difficulty) {
                    // Difficulty values 0 and 1 both show the easiest label, and any value outside
                    // 0–5 shows the fallback text.
                    0, 1 -> "易"
                    2 -> "较易"
                    3 -> "适中"
                    4 -> "较难"
                    5 -> "难"
                    else -> "难度不对"
                }
            )
            .setText(R.id.tv_desc, descStr)
            .setGone(R.id.v_top, position != 0)
    }

    override fun createViewModel(): PaperSearchViewModel {
        return ViewModelProvider(this).get(PaperSearchViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission builds and shows a new detail dialog.
        viewModel.paperDetailLiveData.observe(this) {
            TestPaperDetailDialog(this)
                .setName(it.title)
                .setStatusVisible(it.status)
                .setTotalScore(it.score)
                .setQuestionNumber(it.question_count.toString())
                .setCreateAdmin(it.created_admin_title)
                .setCreateTime(it.created_at)
                .setExamDesc(it.status_notes)
                .show()
        }
        // The branch follows the last option picked, because mode is never reset after a launch.
        viewModel.testPaperLiveData.observe(this) {
            if (mode == 1) {
                val bundle = bundleOf(
                    "title" to it.title,
                    "question_file" to it.testPaperFile,
                    "exam_id" to it.examId,
                    "test_paper_id" to it.id,
                    "is_platform" to (it.hospitalId == "0")
                )
                // is_platform is computed with the same hospitalId == "0" test that the row
                // binding uses.
                launchActivity(ExamPreviewActivity::class.java, extras = bundle)
            } else if (mode == 2) {
                val bundle = bundleOf(
                    "app_id" to it.appId,
                    "test_paper_url" to it.testPaperFile,
                    "title" to it.title,
                    "exam_id" to it.examId,
                    "test_paper_id" to it.id,
                    "is_platform" to (it.hospitalId == "0")
                )
                launchActivity(MockTestActivity::class.java, extras = bundle)
            }
        }
    }

    /**
     * Clicks on this screen are handled by onItemClick instead.
     */
    override fun onClick(view: View?) {
    }
}
