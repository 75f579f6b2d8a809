/*
 * Shows course statistics filtered by an app id, with a popup to switch app and a toolbar button
 * that opens CourseSearchActivity for the current app id. appId becomes the app_id request param
 * on every load. Checking the rbProject radio button either asks the view model for filter options
 * or reuses the cached filterList, and both paths end in showFilterPopup. Picking an item stores
 * its value as appId, updates the param and refreshes the list. Dismissing the popup unchecks the
 * button, so the next tap fires onCheckedChanged again.
 */
package com.sollalin.manager.activity

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityCourseStatisticsBinding
import com.sollalin.manager.model.CourseStatisticsModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.view_model.CourseStatisticsViewModel
import imageviewer.ImageViewerDefaults

class CourseStatisticsActivity :
    BasicListActivity<CourseStatisticsModel, CourseStatisticsViewModel, ActivityCourseStatisticsBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Starting filter value. Its text is compared with each FilterModel.value to mark which option
     * is selected.
     */
    private var appId = "10"
    /**
     * Filter options cached after the first fetch. They are refilled on each statistics emission
     * and reused on later popup opens.
     */
    private val filterList: ArrayList<FilterModel> = ArrayList()

    override fun loadData() {
        // The param is set before super.loadData so the request built there already carries
        // app_id.
        putParam("app_id", appId)
        super.loadData()
    }

    override fun getTitleRes(): Int {
        return R.string.course_statistics
    }

    override fun childClickIds(): Array<Int> {
        return arrayOf(R.id.tv_student_detail)
    }

    override fun onClick(view: View) {
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_course_statistics
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Same null guard as in the search screen: an out-of-range position gives null and nothing
        // happens.
        val model = adapter.getItem(position) as CourseStatisticsModel? ?: return

        //跳转到学员明细页面
        val bundle =
            bundleOf("course_id" to model.course_id, "course_type" to model.course_type)
        EventTracker.trackEvent("YKB_MineWork_LessonStudentDetail")
        launchActivity(StudentDetailsActivity::class.java, extras = bundle)
    }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        model: Any?
    ) {
        // Nullable type check: null passes and the ?.apply below skips it.
        if (model !is CourseStatisticsModel?) return
        model?.apply {
            holder.setText(R.id.tv_title, course_name)
                .setText(R.id.tv_id, "ID：${course_id}")
                .setText(R.id.tv_project, "所属项目：$app_name")
                .setText(R.id.tv_total, "学员总数：$user_count")
                .setGone(R.id.v_top, position != 0)


            val tvType = holder.getView(R.id.tv_type) as RTextView
            // Course types 1, 2 and 3 get their own label and colours; any other value leaves the
            // tag view untouched.
            when (course_type) {
                1 -> {
                    //直播
                    tvType.text = "直播"
                    tvType.setTextColor(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_EB5C55))
                    tvType.helper.setBorderColorNormal(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_F9DCDC))
                    tvType.helper.setBackgroundColorNormal(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_FCEEED))
                }

                2 -> {
                    //课程
                    tvType.text = "课程"
                    tvType.setTextColor(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_4693F7))
                    tvType.helper.setBorderColorNormal(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_554693F7))
                    tvType.helper.setBackgroundColorNormal(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_104693F7))
                }

                3 -> {
                    //合集
                    tvType.text = "合集"
                    tvType.setTextColor(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_5FCA71))
                    tvType.helper.setBorderColorNormal(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_D7F4E1))
                    tvType.helper.setBackgroundColorNormal(ContextCompat.getColor(this@CourseStatisticsActivity, R.color.color_EBF9F1))
                }
            }
        }
    }

    override fun createBinding(): ActivityCourseStatisticsBinding {
        return ActivityCourseStatisticsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CourseStatisticsViewModel {
        return ViewModelProvider(this)[CourseStatisticsViewModel::class.java]
    }

    override fun isRightOneVisible(): Boolean {
        return true
    }

    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)
        EventTracker.trackEvent( "YKB_MineWork_LessonSearch")
        // Passes the current filter as app_id, which CourseSearchActivity reads in
        // onParamsReceived, so the search stays within the chosen app.
        launchActivity(CourseSearchActivity::class.java, extras = bundleOf("app_id" to appId))
    }

    override fun initListeners() {
        super.initListeners()
        binding.rbProject.setOnCheckedChangeListener(this)
        // Starts in the selected state; the popup's dismiss handler later keeps it in step with
        // whether appId is empty.
        binding.rbProject.setSelected(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission rebuilds the cache from scratch. Every option gets type 0 and is marked
        // selected when its value equals appId, and then the popup opens.
        viewModel.getStatistics().observe(this) {
            filterList.clear()
            it.forEach { model ->
                model.type = 0
                model.isSelect = appId == model.value
                filterList.add(model)
            }
            showFilterPopup(filterList)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking also calls this listener, for example from the dismiss handler; returning
        // here keeps that from reopening the popup.
        if (!isChecked) return
        EventTracker.trackEvent( "YKB_MineWork_LessonScreen")
        // The first open goes through the view model, and the observer above shows the popup once
        // the data arrives.
        if (filterList.isEmpty()) {
            viewModel.loadStatistics()
        } else {
            // The selection is marked again because appId may have changed through a popup pick
            // since the list was cached.
            filterList.forEach {
                it.isSelect = it.value == appId
            }
            showFilterPopup(filterList)
        }
    }

    private fun showFilterPopup(data: List<FilterModel>) {
        val popup = FilterShadowPopWindow(this)
        popup.setData(data)
        popup.setOnDismiss {
            // Unchecking lets the same button fire onCheckedChanged again on the next tap;
            // selected shows whether a filter value is set.
            binding.rbProject.isChecked = false
            binding.rbProject.isSelected = appId.isNotEmpty()
        }
        popup.setOnItemClick { position, item ->
            //刷新列表数据
            appId = item.value
            putParam("app_id", appId)
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }

        // Anchors the popup to lyFilter and shows it; setIndex is given a colour value resolved
        // from resources.
        ImageViewerDefaults
            .Builder(this)
            .setSrcView(binding.lyFilter)
            .setIndex(ContextCompat.getColor(this, R.color.color_60000000))
            .applyConfig(popup)
            .show()
    }
}
