/*
 * Shows a list of per-user exercise statistics, filtered by a date range, a project id and a group
 * id, and opens detail or search screens from it. The filter state lives in four string fields. It
 * is pushed into the base list's request parameters with putParam, both in loadData and whenever a
 * popup changes a filter, and onRefresh is then called on the refresh layout. The three filter
 * toggles all go through onCheckedChanged. The time toggle opens a calendar popup. The project and
 * group toggles either ask the view model for their option lists on first use or show the cached
 * lists again. The view model observers fill those caches and open the popup, so on first use the
 * popup appears only after the data arrives.
 */
package com.sollalin.manager.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityExerciseStatisticsBinding
import com.sollalin.manager.model.ExerciseStatisticsModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.popup.CalendarPopWindow
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.ExerciseStatisticsViewModel
import imageviewer.ImageViewerDefaults
import java.util.Calendar
import java.util.Date

class ExerciseStatisticsActivity : BasicListActivity<ExerciseStatisticsModel, ExerciseStatisticsViewModel,
    ActivityExerciseStatisticsBinding>(), CompoundButton.OnCheckedChangeListener {

    /**
     * Current query range, sent as begin_date and end_date. It is set in initView and replaced by
     * the calendar popup's choice.
     */
    private var beginDate = ""
    private var endDate = ""

    /**
     * Fallback range kept from initView and restored when the calendar returns an empty begin or
     * end.
     */
    private var defaultBeginDate = ""
    private var defaultEndDate = ""
    /**
     * Project filter, matched against FilterModel.value. It starts as "10" and is also passed to
     * the detail and search screens.
     */
    private var appId = "10"
    /**
     * Group filter, matched against FilterModel.id. It starts empty, so no group is filtered at
     * first.
     */
    private var groupId = ""

    /**
     * Option caches. An empty list means not yet loaded, and the toggle then asks the view model
     * instead of showing a popup.
     */
    private val projectFilters = ArrayList<FilterModel>()
    private val groupFilters = ArrayList<FilterModel>()

    /**
     * All four params are rewritten before delegating, so every load uses the current filter
     * fields.
     */
    override fun loadData() {
        putParam("begin_date", beginDate)
        putParam("end_date", endDate)
        putParam("app_id", appId)
        putParam("group_id", groupId)
        super.loadData()
    }

    override fun getTitleRes(): Int = R.string.exercise_statistics

    override fun initView() {
        // 默认查询最近一个月
        val now = System.currentTimeMillis()
        endDate = DateUtils.formatTime(now)
        defaultEndDate = DateUtils.formatTime(now)
        // now and Date() are read separately, so the two ends can differ by a few milliseconds.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar clamps the day, so an end date of 31 March gives a begin date on the last day
        // of February.
        calendar.add(Calendar.MONTH, -1)
        beginDate = DateUtils.formatTime(calendar.time.time)
        defaultBeginDate = DateUtils.formatTime(calendar.time.time)
        // The dates are assigned before super.initView, so any load started by the base setup
        // already sees them.
        super.initView()
    }

    override fun itemLayoutId(): Int = R.layout.item_exercise_statistics

    /**
     * The range goes out under start_date and end_date, which differ from the request keys
     * begin_date and end_date.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // 此处记得要传appId和startTime、endTime给下个页面
        val model = adapter.getItem(position) as ExerciseStatisticsModel?
        model?.let {
            EventTracker.trackEvent("YKB_MineWork_ProblemDetail")
            // group_name is wrapped in an ArrayList so bundleOf receives a Serializable list; a
            // null value becomes an empty list.
            launchActivity(
                ExerciseDetailActivity::class.java, extras = bundleOf(
                    "user_id" to model.user_id,
                    "avatar" to model.avatar,
                    "user_name" to model.realname,
                    "mobile" to model.mobile,
                    "project_name" to model.app_name,
                    "group_name" to ArrayList(model.group_name ?: ArrayList()),
                    "app_id" to model.app_id,
                    "start_date" to beginDate,
                    "end_date" to endDate
                )
            )
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.rbTime.setOnCheckedChangeListener(this)
        binding.rbProject.setOnCheckedChangeListener(this)
        binding.rbGroup.setOnCheckedChangeListener(this)
        // Time and project start out marked selected because both have default values. Group is
        // not marked because groupId starts empty.
        binding.rbTime.isSelected = true
        binding.rbProject.isSelected = true
    }

    override fun createViewModel(): ExerciseStatisticsViewModel {
        return ViewModelProvider(this)[ExerciseStatisticsViewModel::class.java]
    }

    override fun onBind(
        holder: QuickViewHolder,
        position: Int,
        item: Any?
    ) {
        // The nullable type check lets null through, and the let below then skips it.
        if (item !is ExerciseStatisticsModel?) return
        item?.let {
            // v_top is shown only on the first row.
            holder.setText(R.id.tv_name, item.realname)
                .setText(R.id.tv_phone_number, item.mobile)
                .setText(R.id.tv_id, "ID：${item.user_id}")
                .setText(R.id.tv_project, "项目：${item.app_name}")
                .setText(R.id.tv_exercise_num, item.count_num)
                .setText(R.id.tv_accuracy, item.accuracy)
                .setGone(R.id.v_top, position != 0)

            val flexboxLayout = holder.getView(R.id.fl_group) as FlexboxLayout
            if (item.group_name.isNullOrEmpty()) {
                flexboxLayout.visibility = View.GONE
            } else {
                flexboxLayout.visibility = View.VISIBLE
                // Rows are recycled, so old chips are cleared before one chip is added per group
                // name.
                flexboxLayout.removeAllViews()
                item.group_name?.forEach {
                    val group =
                        LayoutInflater.from(this).inflate(R.layout.layout_rtext_view, flexboxLayout, false)
                    group.findViewById<RTextView>(R.id.tv_title).text = it
                    flexboxLayout.addView(group)
                }
            }

            ImageLoader.loadImageWithPlaceholder(
                holder.getView(R.id.img_avatar) as ImageView,
                item.avatar,
                R.mipmap.icon_default_avatar
            )
        }
    }

    /**
     * Serves both the project list and the group list. Each item's type decides which filter it
     * changes.
     */
    private fun showFilterPopup(filters: List<FilterModel>) {
        val popup = FilterShadowPopWindow(this)
        popup.setData(filters)
        popup.setOnDismiss {
            binding.rbProject.isChecked = false
            binding.rbGroup.isChecked = false
            // After closing, each toggle is marked selected only if its filter holds a value.
            binding.rbProject.isSelected = appId.isNotEmpty()
            binding.rbGroup.isSelected = groupId.isNotEmpty()
        }
        popup.setOnItemClick { _, item ->
            when (item.type) {
                // Type 0 takes appId from the item's value; type 1 takes groupId from its id. Any
                // other type changes nothing but still triggers the refresh.
                0 -> {
                    appId = item.value
                    putParam("app_id", appId)
                }

                1 -> {
                    groupId = item.id
                    putParam("group_id", groupId)
                }
            }
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.lyFilter)
            .setIndex(ContextCompat.getColor(this, R.color.color_60000000))
            .applyConfig(popup)
            .show()
    }

    private fun showDatePicker() {
        val popup = CalendarPopWindow(this)
        popup.setDateSelect { begin, end ->
            if (begin.isNotEmpty() && end.isNotEmpty()) {
                beginDate = begin
                endDate = end
                putParam("begin_date", begin)
                putParam("end_date", end)
            } else {
                // A missing begin or end resets both to the default one-month range from initView,
                // so a half-chosen range is never sent.
                showToast("未选择时间，使用系统默认时间")
                beginDate = defaultBeginDate
                endDate = defaultEndDate
                putParam("begin_date", defaultBeginDate)
                putParam("end_date", defaultEndDate)
            }
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
        // Unchecking here lets the time toggle fire onCheckedChanged again the next time it is
        // tapped.
        popup.setDismissLister {
            binding.rbTime.isChecked = false
            binding.rbTime.isSelected = beginDate.isNotEmpty() && endDate.isNotEmpty()
        }
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.lyFilter)
            .applyConfig(popup)
            .show()
    }

    override fun isRightOneVisible(): Boolean {
        return true
    }

    /**
     * Each observer clears its cache and rebuilds it from the emitted list, then opens the popup.
     * The first popup therefore waits for the view model's response.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel
            .statistics
            .observe(this, Observer { projects ->
                projectFilters.clear()
                projects?.forEach {
                    it.type = 0
                    // Marks the entry matching the current appId so the popup shows the active
                    // project.
                    it.isSelect = appId == it.value
                    projectFilters.add(it)
                }
                showFilterPopup(projectFilters)
            })
        viewModel
            .studentGroups
            .observe(this, Observer { groups ->
                groupFilters.clear()
                // The group list always starts with a "全部" entry marked selected, followed by the
                // loaded groups.
                groupFilters.add(FilterModel(type = 1, isSelect = true, label = "全部"))
                groups?.forEach {
                    it.type = 1
                    it.isSelect = groupId == it.id
                    groupFilters.add(it)
                }
                showFilterPopup(groupFilters)
            })
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a change to checked is handled. The dismiss handlers uncheck the toggles so they
        // can be used again.
        if (!isChecked) {
            return
        }
        val id = buttonView?.id
        when (id) {
            R.id.rb_time -> {
                EventTracker.trackEvent("YKB_MineWork_ProblemScreen")
                showDatePicker()
            }

            R.id.rb_project -> {
                EventTracker.trackEvent("YKB_MineWork_ProblemScreen")
                // On the first tap the data is requested, and the statistics observer then opens
                // the popup.
                if (projectFilters.isEmpty()) {
                    viewModel.loadStatistics()
                } else {
                    // Cached items keep their old flags, so the selection is recomputed from the
                    // current appId before the popup is shown.
                    projectFilters.forEach {
                        it.isSelect = it.value == appId
                    }
                    showFilterPopup(projectFilters)
                }
            }

            R.id.rb_group -> {
                EventTracker.trackEvent("YKB_MineWork_ProblemScreen")
                if (groupFilters.isEmpty()) {
                    viewModel.loadStudentGroups()
                } else {
                    // Same refresh of the flags for groups, using each item's id against groupId.
                    groupFilters.forEach {
                        it.isSelect = it.id == groupId
                    }
                    showFilterPopup(groupFilters)
                }
            }
        }
    }

    override fun onClick(v: View?) {}

    /**
     * The search screen receives only appId; the date range and group are not passed.
     */
    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)
        EventTracker.trackEvent("YKB_MineWork_ProblemSearch")
        launchActivity(
            ExerciseSearchActivity::class.java, extras = bundleOf(
                "app_id" to appId
            )
        )
    }

    override fun createBinding(): ActivityExerciseStatisticsBinding {
        return ActivityExerciseStatisticsBinding.inflate(layoutInflater)
    }
}
