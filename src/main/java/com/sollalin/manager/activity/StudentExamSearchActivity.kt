/*
 * Searches the user's exams by title, lists them, shows a live countdown for exams about to start,
 * and opens an exam's detail screen when tapped. A search runs from hideKeyboard: it stores the
 * trimmed keyword as a request parameter, clears the list and refreshes the first page. Each page
 * passes through replaceData, which rewrites status and display time on the models before the base
 * list stores them. onBind and onBindWithPayloads read those fields to choose which status views
 * are visible. RvCountDownHelper is given this activity as its listener, started in onResume only
 * while a pending exam remains, and stopped in onStop. A tap loads exam details through the view
 * model, and the results observer then launches the detail screen.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStudentExamSearchBinding
import com.sollalin.manager.dialog.SingleOperatorDialog
import com.sollalin.manager.model.CountDownShow
import com.sollalin.manager.model.StudentExamModel
import com.sollalin.manager.task.RvCountDownHelper
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.view_model.StudentExamSearchVm

class StudentExamSearchActivity :
    BasicListActivity<StudentExamModel, StudentExamSearchVm, ActivityStudentExamSearchBinding>(),
    ViewHolderBinder {
    /**
     * Set by onItemClick; the results observer opens the detail screen only while this is true.
     */
    private var waitingDetail = false
    /**
     * Last non-empty trimmed search text, used to highlight matches in each title.
     */
    private var keyword = ""

    /**
     * Format expected for the model's startTime and endTime strings, both when parsing and when
     * reformatting.
     */
    private val datePattern = "yyyy-MM-dd HH:mm:ss"

    /**
     * One reusable CountDownShow per adapter layout position, so a position's countdown ticks
     * rewrite the same object.
     */
    private val countDownShows = ArrayMap<Int, CountDownShow>()
    private lateinit var countDownHelper: RvCountDownHelper

    /**
     * When a not-started item (status 0) has under 1000 ms left, the whole list is refreshed so
     * the server's status replaces the local one.
     */
    override fun onBindAt(vh: RecyclerView.ViewHolder, position: Int) {

        getItem(position)?.apply {
            if (status == 0 && remainTimeStamp < 1000) {
                onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
            }
        }
    }

    override fun loadData() {

    }

    override fun getInputHintRes(): Int {
        return R.string.please_input_exam_name;
    }

    /**
     * Mutates the models before the base class stores them. A status 0 exam starting within 24
     * hours becomes 3: starting in 5 hours gives 5 < 24. A start already past gives a negative
     * diff, which also passes.
     */
    override fun replaceData(data: List<StudentExamModel>) {
        val curTime = System.currentTimeMillis()
        data.forEach { m ->
            val date = DateUtils.parseDate(m.endTime)
            if (m.status == 0) {
                val diff = DateUtils.parseToMillis(m.startTime) - System.currentTimeMillis();
                if (diff / 3600 / 1000 < 24) {
                    m.status = 3;
                }
            }
            // A null or unparseable endTime counts as 0, so that exam is marked ended (2).
            if (date?.time ?: 0L < curTime && m.status != 2) {
                m.status = 2
            }

            val isYearSame = DateUtils.isSameYear(
                startPattern = datePattern,
                startTime = m.startTime,
                endPattern = datePattern,
                endTime = m.endTime
            )
            val isDaySame = DateUtils.isSameDay(
                startPattern = datePattern,
                startTime = m.startTime,
                endPattern = datePattern,
                endTime = m.endTime
            )
            // The same day shows "MM-dd HH:mm~HH:mm", the same year but a different day shows
            // month-day on both ends, and different years show the full year on both ends.
            m.startTimeShow = if (isYearSame) {
                if (isDaySame) {

                    DateUtils.reformatDate(datePattern, "MM-dd HH:mm", m.startTime) +
                            "~" +
                            DateUtils.reformatDate(datePattern, "HH:mm", m.endTime)
                } else {
                    DateUtils.reformatDate(datePattern, "MM-dd HH:mm", m.startTime) +
                            "~" +
                            DateUtils.reformatDate(datePattern, "MM-dd HH:mm", m.endTime)
                }
            } else {
                DateUtils.reformatDate(datePattern, "yyyy-MM-dd HH:mm", m.startTime) +
                        "~" +
                        DateUtils.reformatDate(datePattern, "yyyy-MM-dd HH:mm", m.endTime)
            }

        }
        super.replaceData(data)
    }

    /**
     * Re-running replaceData over the whole combined list recomputes status and time text for old
     * items as well as new ones.
     */
    override fun appendData(data: List<StudentExamModel>) = replaceData(currentData() + data)

    /**
     * Closing the keyboard acts as the search action. An empty input only shows a toast and keeps
     * the previous keyword and results.
     */
    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)

        val key = etInput.text?.toString()?.trim() ?: ""
        if (key.isEmpty()) {
            showToastRes(R.string.please_input_exam_name)
            return
        }
        keyword = key;
        putParam("ksd_title", keyword)
        replaceData(emptyList()); // 清空数据
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)) // 加载第一页数据

    }

    override fun itemLayoutId(): Int {
        return R.layout.item_student_exam;
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false;
    }

    /**
     * An exam whose client list is non-empty and lacks "app" cannot be taken here, so only a
     * notice is shown. An empty client string is allowed through.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position) as StudentExamModel? ?: return
        if (item.client.isNotEmpty() && !item.client.contains("app")) {
            SingleOperatorDialog(this)
                .setTitle("温馨提示")
                .setSubTitle("本场考试无法在手机APP考试，请在PC端上进行考试")
                .setOperatorText("确定")
                .show()
            return;
        }

        waitingDetail = true
        EventTracker.trackEvent("YKB_Student_ExamListTouchExamExplain")
        val params = hashMapOf<String, String>()
        params["exam_id"] = item.id;
        // The response arrives in observeViewModel, which launches the detail screen because
        // waitingDetail is now true.
        viewModel.loadExams(params)
    }

    /**
     * Only the first row shows the top spacer. A status 3 item within 24 hours shows a countdown
     * if over 1 s remains, otherwise the "ongoing" label. Other items show the label matching
     * status 0, 1 or 2, so a status 3 item with more time left shows none of the three.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        if (model !is StudentExamModel) return
        holder.setText(R.id.tv_name, HtmlUtil.highlightKeyword(model.title, keyword))
            .setGone(R.id.v_top, position != 0)
        val currentTimeStamp = System.currentTimeMillis()
        val startTimeStamp = DateUtils.parseToMillis(model.startTime);
        holder.setText(R.id.tv_project, model.appName)
            .setText(R.id.tv_time, model.startTimeShow)
        val remainTime = startTimeStamp - currentTimeStamp
        if (model.status == 3 && remainTime / 3600 / 1000 < 24) {

            if (remainTime > 1000L) {
                holder.setGone(R.id.ll_not_start, false)
                    .setGone(R.id.fl_status, true)
                    .setGone(R.id.tv_not_start, true)
                    .setGone(R.id.tv_ongoing, true)
                    .setGone(R.id.tv_complete, true)

                // Registers this position with the helper so it can tick it later.
                countDownHelper.addItem(holder.layoutPosition)
                // Example: 3725 s remaining gives 01:02:05.
                val countDownShow = getCountDownShow(
                    remainTime / 1000,
                    holder.layoutPosition
                )
                holder.setText(R.id.tv_hour, countDownShow.hourShow)
                    .setText(R.id.tv_minute, countDownShow.minShow)
                    .setText(R.id.tv_second, countDownShow.secShow);
            } else {
                holder.setGone(R.id.ll_not_start, true)
                    .setGone(R.id.fl_status, false)
                    .setGone(R.id.tv_not_start, true)
                    .setGone(R.id.tv_ongoing, false)
                    .setGone(R.id.tv_complete, true)
            }

        } else {
            holder.setGone(R.id.ll_not_start, true)
                .setGone(R.id.fl_status, false)
                .setGone(R.id.tv_not_start, model.status != 0)
                .setGone(R.id.tv_ongoing, model.status != 1)
                .setGone(R.id.tv_complete, model.status != 2)
        }
    }

    /**
     * Callers pass whole seconds. Hours are not capped at 24, and values under 10 are zero-padded
     * to two digits.
     */
    private fun getCountDownShow(ms: Long, position: Int): CountDownShow {

        if (countDownShows[position] == null) {
            countDownShows[position] = CountDownShow()
        }
        countDownShows[position]?.apply {
            // 计算小时数
            val itHour = (ms / 3600).toInt()
            // 计算分钟数
            val itMin = (ms % 3600 / 60).toInt()
            // 计算秒数
            val itSec = (ms % 3600 % 60).toInt()

            // 填充对象
            hour = itHour
            hourShow = if (itHour <= 0) "00" else if (itHour < 10) "0$itHour" else "$itHour"
            min = itMin
            minShow = if (itMin <= 0) "00" else if (itMin < 10) "0$itMin" else "$itMin"
            sec = itSec
            secShow = if (itSec <= 0) "00" else if (itSec < 10) "0$itSec" else "$itSec"
        }

        return countDownShows[position] ?: CountDownShow()
    }


    /**
     * Each payload is cast to Int, and only payload 0 on an exam model updates the countdown. It
     * checks remaining time only, not status, and falls back to the "ongoing" view once 1 s or
     * less is left.
     */
    override fun onBindWithPayloads(
        holder: QuickViewHolder,
        position: Int,
        model: Any?,
        payloads: List<Any?>
    ) {
        for (payload in payloads) {
            if ((payload as Int) == 0 && model is StudentExamModel) {

                val currentTimeStamp = System.currentTimeMillis()
                val startTimeStamp = DateUtils.parseToMillis(model.startTime)
                val diff = startTimeStamp - currentTimeStamp;
                if (diff > 1000L) {
                    holder.setGone(R.id.ll_not_start, false)
                        .setGone(R.id.fl_status, true)
                        .setGone(R.id.tv_not_start, true)
                        .setGone(R.id.tv_ongoing, true)
                        .setGone(R.id.tv_complete, true)
                    val countDownShow = getCountDownShow(diff / 1000, holder.layoutPosition)
                    holder.setText(R.id.tv_hour, countDownShow.hourShow)
                        .setText(R.id.tv_minute, countDownShow.minShow)
                        .setText(R.id.tv_second, countDownShow.secShow);

                } else {
                    holder.setGone(R.id.ll_not_start, true)
                        .setGone(R.id.fl_status, false)
                        .setGone(R.id.tv_not_start, true)
                        .setGone(R.id.tv_ongoing, false)
                        .setGone(R.id.tv_complete, true)
                }

            }
        }

    }

    override fun createBinding(): ActivityStudentExamSearchBinding {
        return ActivityStudentExamSearchBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        super.initListeners()
        // The helper needs the adapter and RecyclerView, so it is built here, after the base class
        // has set up listeners.
        countDownHelper = RvCountDownHelper(getAdapterOrNull(), recyclerView)
        countDownHelper.setOnTimeCollectListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Passes title, exam_id and question_file to the detail activity.
        viewModel.results.observe(this) { data ->
            if (waitingDetail) {
                val bundle = Bundle()
                bundle.putString("title", data.title)
                bundle.putString("exam_id", data.id)
                bundle.putString("question_file", data.questionFile)
                launchActivity(StudentExamDetailActivity::class.java, false, bundle)
            }
        }
    }

    override fun onClick(v: View) {

    }

    override fun onResume() {
        super.onResume()
        // The timer is stopped in onStop and restarted here only when some item still has status
        // 0 or 3.
        val notStartCount = currentData().filter {
            // Assumes every item in the list is a StudentExamModel.
            val status = (it as StudentExamModel).status
            status == 0 || status == 3
        }.size
        if (notStartCount > 0) {
            countDownHelper.startTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the ticking while the screen is not visible. onResume decides whether to restart
        // it.
        countDownHelper.stopTimer()
    }

    override fun createViewModel(): StudentExamSearchVm {
        // Scoped to this activity, so the view model and its LiveData outlive configuration
        // changes.
        return ViewModelProvider(this).get(StudentExamSearchVm::class.java)

    }

}
