/*
 * Lists course statistics whose names match typed text, limited to an app id taken from the launch
 * params. onParamsReceived stores app_id and loadData sends it as a request param. hideKeyboard
 * reads the input and, when it is not blank, keeps the text, adds it as course_name and refreshes
 * the list. onBind fills each row and passes the kept text to HtmlUtil to highlight the title, and
 * the student-detail button opens StudentDetailsActivity for that row's course.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityCourseSearchBinding
import com.sollalin.manager.model.CourseStatisticsModel
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.view_model.CourseSearchViewModel

class CourseSearchActivity :
    BasicListActivity<CourseStatisticsModel, CourseSearchViewModel, ActivityCourseSearchBinding>() {

    /**
     * Set only from the launch extras in onParamsReceived, and empty when the extra is absent;
     * sent as app_id on every load.
     */
    private var appId: String = ""
    /**
     * Last non-blank search text. onBind reads it for highlighting, so it must be set before the
     * refresh that rebinds the rows.
     */
    private var courseName: String = ""

    override fun loadData() {
        putParam("app_id", appId)
    }

    override fun onParamsReceived(params: Bundle) {
        appId = params.getString("app_id", "")
    }

    override fun getInputHintRes(): Int {
        return R.string.please_input_course_name
    }

    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)

        // A null Editable becomes "", and trimming makes whitespace-only input count as empty, so
        // "  " shows the hint toast and sends no request.
        val text = etInput.text?.toString()?.trim() ?: ""
        if (text.isEmpty()) {
            showToastRes(R.string.please_input_course_name)
            return
        }
        // On empty input the early return leaves courseName and the course_name param as they
        // were, so the list keeps its last results.
        courseName = text

        // The course_name param is added before the refresh so the new request carries it.
        putParam("course_name", text)
        // The refresh layout is looked up by id and handed to the base refresh handler, which
        // restarts loading with the updated params.
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
    }

    override fun childClickIds(): Array<Int> {
        return arrayOf(R.id.tv_student_detail)
    }

    override fun onClick(view: View) {

    }

    override fun itemLayoutId(): Int {
        return R.layout.item_course_search
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem may give null for a position out of range; the cast keeps it nullable and the
        // click is then ignored.
        val model = adapter.getItem(position) as CourseStatisticsModel? ?: return

        //跳转到学员明细页面
        val bundle =
            bundleOf("course_id" to model.course_id, "course_type" to model.course_type)
        launchActivity(StudentDetailsActivity::class.java, extras = bundle)
    }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        model: Any?
    ) {
        // A null model passes this check because the type is nullable, and the following ?.apply
        // then skips binding it.
        if (model !is CourseStatisticsModel?) return
        model?.apply {
            // Each row's title is highlighted with the current search text. v_top is hidden on
            // every row except position 0, so only the first item shows it.
            holder.setText(R.id.tv_title, HtmlUtil.highlightKeyword(course_name, courseName))
                .setText(R.id.tv_id, "ID：${course_id}")
                .setText(R.id.tv_project, "所属项目：$app_name")
                .setText(R.id.tv_total, "学员总数：$user_count")
                .setGone(R.id.v_top, position != 0)

            val tvType = holder.getView(R.id.tv_type) as RTextView
            // Values 1, 2 and 3 each set a label, a text colour, a border colour and a background
            // colour; any other course_type sets none of them and leaves the tag view as it was.
            when (course_type) {
                1 -> {
                    //直播
                    tvType.text = "直播"
                    tvType.setTextColor(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_EB5C55))
                    tvType.helper.setBorderColorNormal(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_F9DCDC))
                    tvType.helper.setBackgroundColorNormal(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_FCEEED))
                }

                2 -> {
                    //课程
                    tvType.text = "课程"
                    tvType.setTextColor(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_4693F7))
                    tvType.helper.setBorderColorNormal(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_554693F7))
                    tvType.helper.setBackgroundColorNormal(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_104693F7))
                }

                3 -> {
                    //合集
                    tvType.text = "合集"
                    tvType.setTextColor(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_5FCA71))
                    tvType.helper.setBorderColorNormal(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_D7F4E1))
                    tvType.helper.setBackgroundColorNormal(ContextCompat.getColor(this@CourseSearchActivity, R.color.color_EBF9F1))
                }
            }
        }
    }

    override fun createBinding(): ActivityCourseSearchBinding {
        return ActivityCourseSearchBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CourseSearchViewModel {
        return ViewModelProvider(this)[CourseSearchViewModel::class.java]
    }
}
