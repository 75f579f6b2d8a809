/*
 * Shows one user's course statistics. The header fields come from the launch bundle, and the list
 * of per-course rows comes from the view model. loadData sends course_id, user_id, search_type and
 * child_id to loadAnalysis, and each analysisData emission refills the list. Two check buttons
 * open a filter popup. The course options are fetched once through loadChildCourses and cached in
 * courseFilters, while the day/week options are rebuilt on every tap. Picking an option updates
 * courseId or searchType and reloads. Dismissing the popup unchecks both buttons.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityCourseStatisticsAnalysisBinding
import com.sollalin.manager.model.CourseFormData
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.StatisticsAnalysisViewModel
import imageviewer.ImageViewerDefaults

//课程统计分析
class CourseStatisticsAnalysisActivity :
    BasicActivity<StatisticsAnalysisViewModel, ActivityCourseStatisticsAnalysisBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Created in initView and attached to the RecyclerView in initListeners, so initView has to
     * run before initListeners or the lateinit access fails.
     */
    private lateinit var adapter: CommonAdapter<CourseFormData>

    private var courseId = ""
    private var userId = ""
    /**
     * Starts as "2", the value of the week option, so the week entry shows as selected before the
     * user picks anything.
     */
    private var searchType = "2"
    private var childId = ""
    private var userName = ""
    private var mobile = ""
    private var groupNames = arrayListOf<String>()
    private var learningRate = ""
    private var joinCount = 0
    private var joinRate = ""
    private var avatar=""

    /**
     * Stays empty until childCoursesData first emits; its emptiness decides whether a
     * course-button tap fetches options or reuses this cache.
     */
    private val courseFilters = arrayListOf<FilterModel>()

    override fun loadData() {
        val params = hashMapOf<String, String>().apply {
            put("course_id", courseId)
            put("user_id", userId)
            put("search_type", searchType)
            put("child_id", childId)
        }
        viewModel.loadAnalysis(params)
    }

    /**
     * Every missing key falls back to an empty string, zero or an empty list, so the header views
     * never receive null.
     */
    override fun onParamsReceived(params: Bundle) {
        userId = params.getString("user_id", "")
        courseId = params.getString("course_id", "")
        userName = params.getString("user_name", "")
        mobile = params.getString("mobile", "")
        groupNames = params.getStringArrayList("group_name") ?: arrayListOf<String>()
        learningRate = params.getString("learning_rate", "")
        joinCount = params.getInt("join_count", 0)
        joinRate = params.getString("join_rate", "")
        avatar = params.getString("avatar", "")
    }

    override fun getTitleRes(): Int {
        return R.string.statistic_analysis
    }


    override fun initView() {
        adapter = CommonAdapter<CourseFormData>(layoutResId = R.layout.item_course_statistics_analysis).apply {
            bindCallback = { holder, _, item ->
                if (item != null) {

                    holder.setText(R.id.tv_title, item.course_name)
                        .setText(R.id.tv_join_count,"直播参与场次："+item.live_self_count+"/"+item. live_count)
                        .setText(R.id.tv_sum_time, item.course_sum_duration_app)
                        .setText(R.id.tv_learn_time, item.course_self_duration_app)
                        .setText(R.id.tv_learn_rate, item.course_self_duration_rate)
                        .setText(R.id.tv_live_sum_time, item.live_sum_time)
                        .setText(R.id.tv_live_self_time, item.live_self_time)
                        .setText(R.id.tv_live_time_rate, item.live_self_time_rate)

                }
            }
        }


    }


    override fun createBinding(): ActivityCourseStatisticsAnalysisBinding {
        return ActivityCourseStatisticsAnalysisBinding.inflate(layoutInflater)
    }


    /**
     * Builds a fresh popup for the given options; choosing an item changes one filter value and
     * reloads the analysis with all four parameters.
     */
    private fun showFilterPopup(list: List<FilterModel>) {

        val filterPopupWindow = FilterShadowPopWindow(this)
        filterPopupWindow.setData(list)
        // Both buttons are unchecked on dismiss so the next tap is a real check change;
        // onCheckedChanged ignores unchecks, so this reset does not reopen the popup.
        filterPopupWindow.setOnDismiss {
            binding.rbCourse.isChecked = false
            binding.rbWeekOrDay.isChecked = false
            // isSelected marks a filter as active while its value is non-empty; since searchType
            // starts as "2", the week/day button shows as active from the start.
            binding.rbCourse.isSelected = courseId.isNotEmpty()
            binding.rbWeekOrDay.isSelected = searchType.isNotEmpty()
        }


        // Type 0 items carry a course id in id, and type 1 items carry "1" or "2" in value; items
        // of any other type do nothing.
        filterPopupWindow.setOnItemClick { position, item ->

            when (item.type) {
                0 -> {

                    this.courseId = item.id

                    loadData()
                }

                1 -> {
                    searchType = item.value
                    loadData()
                }
            }
        }

        val bgColor = ContextCompat.getColor(this, R.color.color_60000000)
        // Show the popup anchored to the filter bar with a dimmed background
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.lyFilter)
            .setIndex(bgColor)
            .applyConfig(filterPopupWindow)
            .show()


    }

    override fun createViewModel(): StatisticsAnalysisViewModel {
        return ViewModelProvider(this).get(StatisticsAnalysisViewModel::class.java)
    }

    override fun initListeners() {
        binding.rbCourse.setOnCheckedChangeListener(this)
        binding.rbWeekOrDay.setOnCheckedChangeListener(this)
        binding.tvName.text = userName
        binding.tvPhoneNumber.text = mobile
        binding.tvId.text = "ID：$userId"

        // Clearing first keeps the chips from being duplicated if this method runs again.
        binding.flGroup.removeAllViews()
        if (groupNames.isNotEmpty()) {
            binding.flGroup.visibility = View.VISIBLE
        for(s in groupNames) {

                val tag = LayoutInflater.from(this)
                    .inflate(R.layout.layout_rtext_view, binding.flGroup, false)

                tag.findViewById<RTextView>(R.id.tv_title).text = s
                binding.flGroup.addView(tag)

        }

    }else{
            binding.flGroup.visibility = View.GONE
        }
        binding.tvLearning.text = learningRate
        binding.tvNumberOfPart.text = joinCount.toString()
        binding.tvLivePart.text = joinRate

        //list
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        ImageLoader.loadImageWithPlaceholder(binding.imgAvatar, avatar, R.mipmap.icon_default_avatar)

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the whole list with form_data; rows are not merged.
        viewModel.analysisData.observe(this) {

            adapter.submitList(it.form_data)

        }


        // Fires after loadChildCourses. It rebuilds the cache and opens the popup at once, so the
        // first course tap shows its popup only when the data arrives.
        viewModel.childCoursesData.observe(this) {

            courseFilters.clear()
            for (item in it) {

                val filterModel = FilterModel(
                    title = item.course_name,
                    type = 0,
                    id = item.course_id,
                )

                // For example, with courseId "12", only the option whose id is "12" is marked
                // selected.
                filterModel.isSelect = filterModel.id == this.courseId

                courseFilters.add(filterModel)
            }
            showFilterPopup(courseFilters)
        }
    }

    override fun onClick(v: View) {

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {


        // Ignores the uncheck events caused by the dismiss handler, so the popup opens only on a
        // check.
        if (!isChecked) return

        when (buttonView?.id) {
            R.id.rb_course -> {
                // Only the first tap fetches, and it sends course_id alone, not the user or search
                // type.
                if (courseFilters.isEmpty()) {

                    val params = hashMapOf<String, String>().apply {
                        put("course_id", courseId)
                    }
                    viewModel.loadChildCourses(params)
                } else {
                    // Selection marks are recomputed from the cache because courseId may have
                    // changed since the options were loaded.
                    for (item in courseFilters) {

                        item.isSelect = courseId == item.id
                    }

                    showFilterPopup(courseFilters)
                }
            }

            R.id.rb_week_or_day -> {

                val filters = arrayListOf<FilterModel>(

                    FilterModel("按日", "1", type = 1, isSelect = false),
                    FilterModel("按周", "2", type = 1, isSelect = false)
                )

                // For example, a searchType of "2" marks only the second option, the week entry,
                // as selected.
                for (item in filters) {
                    item.isSelect = searchType == item.value
                }
                showFilterPopup(filters)

            }
        }
    }
}
