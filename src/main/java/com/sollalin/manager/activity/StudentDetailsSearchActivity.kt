/*
 * Lists a course's students in a searchable, pull-to-refresh list, with the request and paging
 * work left to BasicListActivity. The launch bundle supplies course_id and course_type. loadData
 * puts course_id into the request parameters, and a submitted search adds user_name and then
 * forces a refresh. Each row shows the student's name with the searched text highlighted, contact
 * and learning figures, and a wrapping row of group chips. Only when courseType is 3 does a row
 * show its course block and open CourseStatisticsAnalysisActivity on tap.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStudentDetailsSearchBinding
import com.sollalin.manager.model.StudentDetailsModel
import com.sollalin.manager.util.HtmlUtil.highlightKeyword
import com.sollalin.manager.util.ImageLoader.loadImageWithPlaceholder
import com.sollalin.manager.util.EventTracker.trackEvent
import com.sollalin.manager.view_model.StudentDetailsSearchViewModel

class StudentDetailsSearchActivity : BasicListActivity<StudentDetailsModel, StudentDetailsSearchViewModel, ActivityStudentDetailsSearchBinding>() {

    /**
     * Read from the launch bundle and sent both as a request parameter and as an extra for the
     * statistics screen opened from a row.
     */
    private var courseId: String = ""
    /**
     * Last submitted search text, used only for highlighting names in onBind; empty until the
     * first search.
     */
    private var userName: String = ""
    /**
     * Stays at -1 when the bundle has no course_type; only the value 3 shows the course block and
     * makes rows tappable.
     */
    private var courseType: Int = 0

    override fun loadData() {
        putParam("course_id", courseId)
    }

    override fun onParamsReceived(params: Bundle) {
        params.run {
            // Keeps the current courseId when the bundle has no course_id.
            courseId = getString("course_id", courseId)
            courseType = getInt("course_type", -1)
        }
    }

    override fun getInputHintRes(): Int =
        R.string.please_input_student_name

    /**
     * Acts as the search trigger: after the base class hides the keyboard, the trimmed input
     * becomes the user_name parameter and the list reloads through the SmartRefreshLayout found by
     * id.
     */
    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)
        val newInputKey = etInput.text?.toString()?.trim() ?: ""
        // Blank or whitespace-only input only shows the hint toast, so the previous user_name
        // parameter and highlight stay in place.
        if (newInputKey.isEmpty()) {
            showToastRes(R.string.please_input_student_name)
            return
        }
        // Stored so onBind highlights the same text that was searched.
        userName = newInputKey
        putParam("user_name", newInputKey)
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
    }

    override fun itemLayoutId(): Int =
        R.layout.item_student_details

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Taps do nothing unless courseType is 3.
        if (courseType != 3) {
            return
        }
        // A null item at that position ends the handler without launching anything.
        val model = adapter.getItem(position) as StudentDetailsModel? ?: return
        trackEvent("YKB_MineWork_LessonStudentDetailZlesson")
        // Passes the row's learning and live figures plus this screen's courseId; group_name is
        // copied into a new ArrayList, and a null list becomes an empty one.
        launchActivity(
            CourseStatisticsAnalysisActivity::class.java,
            extras = bundleOf(
                "user_id" to model.user_id,
                "course_id" to courseId,
                "user_name" to model.user_name,
                "mobile" to model.mobile,
                "group_name" to ArrayList(model.group_name ?: listOf()),
                "learning_rate" to model.video_learn_rate,
                "join_count" to model.live_join_count,
                "join_rate" to model.live_join_rate
            )
        )
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        if (item !is StudentDetailsModel) return
        // v_top shows only above the first row, and ll_course only when courseType is 3.
        holder.setText(R.id.tv_name, highlightKeyword(item.user_name, userName))
            .setText(R.id.tv_phone_number, item.mobile)
            .setText(R.id.tv_id, "ID：${item.user_id}")
            .setText(R.id.tv_learning, item.video_learn_rate)
            .setText(R.id.tv_number_of_part, item.live_join_count.toString())
            .setText(R.id.tv_live_part, item.live_join_rate)
            .setGone(R.id.ll_course, courseType != 3)
            .setGone(R.id.v_top, position != 0)
        loadImageWithPlaceholder(holder.getView<ImageView>(R.id.img_avatar), "", R.mipmap.icon_default_avatar)
        //添加分组
        holder.getView<FlexboxLayout>(R.id.fl_group).apply {
            val groups = item.group_name
            // A null or empty group list hides the whole chip container.
            if (groups.isNullOrEmpty()) {
                isGone = true
            } else {
                isVisible = true
                // Holders are reused between rows, so chips from a previous item are removed
                // before this item's groups are added.
                removeAllViews()
                item.group_name?.forEach {
                    // Inflated without attaching, so each chip is added explicitly, one per group
                    // name.
                    val view = LayoutInflater.from(this@StudentDetailsSearchActivity).inflate(R.layout.layout_rtext_view, this, false)
                    view.findViewById<RTextView>(R.id.tv_title).text = it
                    addView(view)
                }
            }
        }
    }

    override fun onClick(view: View) = Unit

    override fun createBinding(): ActivityStudentDetailsSearchBinding {
        return ActivityStudentDetailsSearchBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): StudentDetailsSearchViewModel {
        return ViewModelProvider(this)[StudentDetailsSearchViewModel::class.java]
    }
}
