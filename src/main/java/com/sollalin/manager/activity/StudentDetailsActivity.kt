/*
 * Lists the students of one course, filtered by group, using the paged list machinery of
 * BasicListActivity. Every load sends the current group_id and course_id. The group filter loads
 * lazily: the first check of rbGroup asks the view model for groups. The groups observer prepends
 * an "all" entry, caches the list in groupList and opens the popup. Picking an item stores groupId
 * and refreshes the list. When courseType is 3, rows show extra course fields and open a
 * per-student analysis screen. The search button passes course_id and course_type on.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStudentDetailsBinding
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.StudentDetailsModel
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.StudentDetailsViewModel
import imageviewer.ImageViewerDefaults

class StudentDetailsActivity :
    BasicListActivity<StudentDetailsModel, StudentDetailsViewModel, ActivityStudentDetailsBinding>(),
    CompoundButton.OnCheckedChangeListener {
    private var groupId: String = ""
    private var courseId: String
    /**
     * Both fields are set in init to "" and -1, and the bundle extras overwrite them.
     */
    private var courseType: Int
    private val groupList = mutableListOf<FilterModel>()

    init {
        courseId = ""
        courseType = -1
    }

    override fun loadData() {
        // Both params are set again before each super.loadData, so paging and refreshes always
        // carry the current group filter.
        putParam("group_id", groupId)
        putParam("course_id", courseId)
        super.loadData()
    }

    override fun onParamsReceived(params: Bundle) {
        courseId = params.getString("course_id", "")
        courseType = params.getInt("course_type", -1)
    }

    override fun getTitleRes(): Int {
        return R.string.student_detail
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_student_details
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Only course type 3 has a detail screen, so clicks on rows of any other type do nothing.
        if (courseType != 3) return
        adapter.getItem(position)?.let { item ->
            item as StudentDetailsModel
            EventTracker.trackEvent("YKB_MineWork_LessonStudentDetailZlesson")
            launchActivity(
                CourseStatisticsAnalysisActivity::class.java,
                extras = bundleOf(
                    "user_id" to item.user_id,
                    "course_id" to courseId,
                    "user_name" to item.user_name,
                    "mobile" to item.mobile,
                    "group_name" to ArrayList(item.group_name ?: ArrayList()),
                    "learning_rate" to item.video_learn_rate,
                    "join_count" to item.live_join_count,
                    "join_rate" to item.live_join_rate,
                    "avatar" to item.avatar
                )
            )
        }
    }

    /**
     * A null model is skipped, and the row keeps whatever it showed before.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        (model as StudentDetailsModel?)?.let { data ->
            holder
                .setText(R.id.tv_name, data.user_name)
                .setText(R.id.tv_phone_number, data.mobile)
                .setText(R.id.tv_id, "ID：${data.user_id}")
                .setText(R.id.tv_learning, data.video_learn_rate)
                .setText(R.id.tv_number_of_part, data.live_join_count.toString())
                .setText(R.id.tv_live_part, data.live_join_rate)
                .setGone(R.id.v_top, position != 0)
                .setGone(R.id.ll_course, courseType != 3)
            ImageLoader.loadImageWithPlaceholder(holder.getView<ImageView>(R.id.img_avatar),
                data.avatar, R.mipmap.icon_default_avatar)
            val flGroup = holder.getView<FlexboxLayout>(R.id.fl_group)
            if (data.group_name.isNullOrEmpty()) {
                flGroup.visibility = View.GONE
            } else {
                flGroup.visibility = View.VISIBLE
                // Rows are recycled, so the old chips are removed first. Without this, each rebind
                // would add another set of group labels.
                flGroup.removeAllViews()
                data.group_name?.forEach {
                    // Inflating with attachToRoot false and then calling addView gives each chip
                    // layout params from the FlexboxLayout.
                    val view = LayoutInflater.from(this).inflate(R.layout.layout_rtext_view, flGroup, false)
                    val tvTitle = view.findViewById<View>(R.id.tv_title) as RTextView
                    tvTitle.text = it
                    flGroup.addView(view)
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.rbGroup.setOnCheckedChangeListener(this)
    }

    override fun createViewModel(): StudentDetailsViewModel {
        return ViewModelProvider(this)[StudentDetailsViewModel::class.java]
    }

    override fun createBinding(): ActivityStudentDetailsBinding {
        return ActivityStudentDetailsBinding.inflate(layoutInflater)
    }

    private fun showFilterPopup(list: MutableList<FilterModel>) {
        val popupSubject = FilterShadowPopWindow(this)
        popupSubject.setData(list)
        // Unchecking rbGroup lets the next tap fire onCheckedChanged with isChecked true again.
        // isSelected keeps the button highlighted while any group filter is set.
        popupSubject.setOnDismiss {
            binding.rbGroup.isChecked = false
            binding.rbGroup.isSelected = groupId.isNotEmpty()
        }
        popupSubject.setOnItemClick { _, it ->
            groupId = it.id
            putParam("group_id", groupId)
            // Refreshing resets paging, so the filtered list starts again from its first page.
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
        val shadowColor = ContextCompat.getColor(this, R.color.color_60000000)
        // setIndex receives the 60000000 shadow colour resource, and the popup is shown anchored
        // on lyFilter.
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.lyFilter)
            .setIndex(shadowColor)
            .applyConfig(popupSubject).show()
    }

    override fun isRightOneVisible(): Boolean {
        return true
    }

    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)
        EventTracker.trackEvent("YKB_MineWork_LessonStudentDetailSearch")
        launchActivity(
            StudentDetailsSearchActivity::class.java,
            extras = bundleOf(
                "course_id" to courseId,
                "course_type" to courseType
            )
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission rebuilds groupList from scratch and opens the popup. Because the list is
        // then non-empty, later checks reuse it instead of calling loadGroups.
        viewModel.groups.observe(this) {
            groupList.clear()
            // The leading entry is marked selected when it is built, before any comparison with
            // groupId.
            val model = FilterModel(type = 1, isSelect = true, label = "全部")
            groupList.add(model)
            it.forEach { data ->
                data.isSelect = groupId == data.id
                groupList.add(data)
            }
            showFilterPopup(groupList)
        }
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Ignores uncheck events, including the one the popup's dismiss handler triggers.
        if (!isChecked) return
        EventTracker.trackEvent("YKB_MineWork_LessonStudentDetailScreen")
        // If groupList is still empty, the popup opens later from the groups observer instead of
        // here.
        if (groupList.isEmpty()) {
            viewModel.loadGroups()
        } else {
            groupList.forEach {
                // Recomputes selection on the cached list, including the leading entry, so the
                // popup reflects the groupId chosen last time.
                it.isSelect = it.id == groupId
            }
            showFilterPopup(groupList)
        }
    }

    override fun onClick(view: View) {
    }
}
