/*
 * Searches managed exams by name. The list reloads with the typed keyword as a "title" request
 * parameter and shows each match with that keyword highlighted. The base list class calls the
 * overrides here: loadData supplies the fixed parameters, hideKeyboard starts a search, and onBind
 * fills each row. Tapping a row opens an action list whose entries depend on the exam's status.
 * Each action launches another screen with a bundle built from that row's model.
 */
package com.sollalin.manager.activity

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityExamSearchBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.model.ManagerExamModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.NumberFormatUtils.formatNumberString
import com.sollalin.manager.util.HtmlUtil.highlightKeyword
import com.sollalin.manager.util.EventTracker.trackEvent
import com.sollalin.manager.view_model.ExamSearchViewModel

class ExamSearchActivity : BasicListActivity<ManagerExamModel, ExamSearchViewModel, ActivityExamSearchBinding>() {
    /**
     * Pattern that startTime and endTime are stored in; every DateUtils call in onBind parses with
     * it.
     */
    private val dateFormat = "yyyy-MM-dd HH:mm:ss"
    private var appId = ""
    private var status = ""
    /**
     * Last submitted keyword; onBind highlights it in each row title.
     */
    private var searchTitle = ""

    override fun onClick(v: View?) {}

    override fun loadData() {
        // appId and status are put as request parameters here; the search keyword is added
        // separately in hideKeyboard.
        putParam("app_id", appId)
        putParam("status", status)
    }

    override fun createBinding(): ActivityExamSearchBinding =
        ActivityExamSearchBinding.inflate(layoutInflater)

    override fun createViewModel(): ExamSearchViewModel = ViewModelProvider(this)[ExamSearchViewModel::class.java]



    override fun getInputHintRes(): Int = R.string.please_input_exam_name

    /**
     * Runs the search when the keyboard is dismissed. A blank or whitespace-only input shows the
     * hint toast and leaves searchTitle and the list unchanged.
     */
    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)
        val keyword = etInput.text?.toString()?.trim() ?: ""
        if (keyword.isEmpty()) {
            showToastRes(R.string.please_input_exam_name)
        } else {
            // searchTitle is set before the refresh, so rows bound for the new results highlight
            // the new keyword.
            searchTitle = keyword
            putParam("title", keyword)
            // Calls onRefresh with the refresh layout found by id, so the list reloads with the
            // new title parameter.
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
    }

    override fun itemLayoutId(): Int = R.layout.item_manager_exam

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Returns early when no model is found at that position.
        val model = adapter.getItem(position) as ManagerExamModel? ?: return
        // Status 2 adds score lookup at the top, so a completed exam shows four actions and any
        // other status shows three.
        val dataList = if (model.status == 2) {
            mutableListOf("成绩查询", "试卷预览", "参考学员", "考试链接")
        } else {
            mutableListOf("试卷预览", "参考学员", "考试链接")
        }
        // The dialog hands back the chosen label, and the when below matches it by exact text. The
        // labels in dataList and the branch strings must stay identical.
        OperatorListDialog(this)
            .setData(dataList)
            .setOperatorText("取消")
            .setOnItemClick { _, _, title ->
                when (title) {
                    "试卷预览" -> {
                        trackEvent("YKB_Test_PreviewPaper")
                        // is_platform is true only when the paper's hospitalId is exactly "0".
                        val params = bundleOf(
                            "title" to model.title,
                            "question_file" to model.questionFile,
                            "exam_id" to model.id,
                            "test_paper_id" to model.testPaperId,
                            "is_platform" to (model.testPaper.hospitalId == "0")
                        )
                        launchActivity(ExamPreviewActivity::class.java, extras = params)
                    }

                    "参考学员" -> {
                        trackEvent("YKB_Test_JoinStudent")
                        val params = bundleOf("exam_id" to model.id)
                        launchActivity(StudentListActivity::class.java, extras = params)
                    }

                    "成绩查询" -> {
                        trackEvent("YKB_Test_TestPerformance")
                        val params = bundleOf("exam_id" to model.id)
                        launchActivity(GradesActivity::class.java, extras = params)
                    }

                    "考试链接" -> {
                        trackEvent("YKB_Test_TestUrl")
                        // Start and end are converted to milliseconds before launch, so
                        // ExamLinkActivity receives numbers instead of the raw date strings.
                        val examStart = DateUtils.parseToMillis(model.startTime)
                        val examEnd = DateUtils.parseToMillis(model.endTime)
                        val params = bundleOf(
                            "start_time" to examStart,
                            "end_time" to examEnd,
                            "answer_time" to model.answerTime,
                            "exam_code" to model.examNumber
                        )
                        launchActivity(ExamLinkActivity::class.java, extras = params)
                    }
                }
            }.show()
    }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        item: Any?
    ) {
        // Rows of any other type are left unbound.
        if (item !is ManagerExamModel) return
        val sameYear = DateUtils.isSameYear(dateFormat, item.startTime, dateFormat, item.endTime)
        val sameDay = DateUtils.isSameDay(dateFormat, item.startTime, dateFormat, item.endTime)
        // Picks the shortest range format. On the same day it prints month/day and start time,
        // then only the end time. In the same year but on different days, both ends get month/day
        // and time. Across years, both ends carry the full year. sameDay is only consulted when
        // sameYear holds.
        val timeValue = if (sameYear) {
            if (sameDay) {
                "起止时间：${DateUtils.reformatDate(dateFormat, "MM/dd HH:mm", item.startTime)}-${
                    DateUtils.reformatDate(
                        dateFormat,
                        "HH:mm",
                        item.endTime
                    )
                }"
            } else {
                "起止时间：${DateUtils.reformatDate(dateFormat, "MM/dd HH:mm", item.startTime)}-${
                    DateUtils.reformatDate(
                        dateFormat,
                        "MM/dd HH:mm",
                        item.endTime
                    )
                }"
            }
        } else {
            "起止时间：${DateUtils.reformatDate(dateFormat, "yyyy/MM/dd HH:mm", item.startTime)}-${
                DateUtils.reformatDate(
                    dateFormat,
                    "yyyy/MM/dd HH:mm",
                    item.endTime
                )
            }"
        }
        val nameValue = highlightKeyword(item.title, searchTitle)
        // The score string is reformatted before being shown with its unit.
        val scoreValue = formatNumberString(item.score)
        // v_top is gone on every row but the first. The ongoing and complete tags follow status 1
        // and 2, so any other status shows neither tag.
        holder.setText(R.id.tv_name, nameValue)
            .setText(R.id.tv_belong_app, item.appStr)
            .setText(R.id.tv_question_num, "题量：${item.questionNumber}题")
            .setText(R.id.tv_total_score, "分值：${scoreValue}分")
            .setText(R.id.tv_time, timeValue)
            .setGone(R.id.v_top, position != 0)
            .setVisible(R.id.tv_ongoing, item.status == 1)
            .setVisible(R.id.tv_complete, item.status == 2)
    }
}
