/*
 * Shows one user's question-bank practice records as a list under a header with that user's
 * profile, and lets the list be filtered by date range, subject and column. Profile data and the
 * starting date range come from the arguments in onIntentExtras, and initData copies the filter
 * fields into request params. Three radio buttons open a calendar or a filter popup. Subjects and
 * columns arrive through view-model LiveData, whose observers rebuild the option lists and show
 * the popup. A pick updates both the field and its param before finishRefreshSilently is called,
 * and a subject must be picked before the column button does anything.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.activity.StatisticsAnalysisActivity
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentQuestionBankBinding
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.QuestionBankModel
import com.sollalin.manager.popup.CalendarPopWindow
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.QuestionBankViewModel
import imageviewer.ImageViewerDefaults
import java.util.Calendar
import java.util.Date

/**
 * The fragment is its own OnCheckedChangeListener, so the time, subject and column buttons all
 * land in onCheckedChanged.
 */
class QuestionBankFragment : BasicListFragment<QuestionBankModel, QuestionBankViewModel, FragmentQuestionBankBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * The profile fields are filled once from the arguments and only read when binding the header
     * in onItemBind.
     */
    private var userId = ""
    private var appId = ""
    private var userName = ""
    private var avatar = ""
    private var projectName = ""
    private var groupNames: ArrayList<String> = arrayListOf()
    private var mobile = ""
    /**
     * An empty beginDate or endDate means no user-chosen range, which leaves rbTime unselected
     * when the calendar closes.
     */
    private var beginDate = ""
    private var endDate = ""
    /**
     * An empty subjectId or columnId means "全部" (all); an empty subjectId also hides the column
     * button when a filter popup closes.
     */
    private var subjectId = ""
    private var columnId = ""
    /**
     * The defaults are only sent when the calendar returns an empty range; they are never copied
     * into beginDate or endDate.
     */
    private var defaultBeginDate = ""
    private var defaultEndDate = ""

    /**
     * subjectFilters is built once and then reused, while columnFilters is rebuilt every time the
     * column button is checked.
     */
    private var subjectFilters = arrayListOf<FilterModel>()
    private var columnFilters = arrayListOf<FilterModel>()

    companion object {
        // A null bundle leaves arguments unset.
        fun newInstance(bundle: Bundle?): QuestionBankFragment {
            return QuestionBankFragment().apply {
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }

    /**
     * The default range runs from one calendar month ago to now, and Calendar clamps the day, so
     * March 31 becomes Feb 28 or 29. The defaults are assigned before super so they exist before
     * the base class's create-time steps run.
     */
    override fun initOnCreate() {
        val timeMillis = System.currentTimeMillis()
        defaultEndDate = DateUtils.formatTime(timeMillis)
        val todayCalendar = Calendar.getInstance()
        todayCalendar.time = Date()
        //获取上一个月的时间
        todayCalendar.add(Calendar.MONTH, (-1))
        defaultBeginDate = DateUtils.formatTime(todayCalendar.time.time)
        super.initOnCreate()
    }

    /**
     * A missing key reads as "" (or an empty list for group_name), so every later isNotEmpty check
     * treats it as not set.
     */
    override fun onIntentExtras(bundle: Bundle) {
        userId = bundle.getString("user_id", "")
        userName = bundle.getString("user_name", "")
        avatar = bundle.getString("avatar", "")
        projectName = bundle.getString("project_name", "")
        groupNames = bundle.getStringArrayList("group_name") ?: arrayListOf()
        mobile = bundle.getString("mobile", "")
        appId = bundle.getString("app_id", "")
        beginDate = bundle.getString("start_date", "")
        endDate = bundle.getString("end_date", "")
    }


    /**
     * The first request uses the argument dates as given, which may be empty; the defaults are not
     * used here.
     */
    override fun initData() {
        putParam("app_id", appId)
        putParam("user_id", userId)
        putParam("begin_date", beginDate)
        putParam("end_date", endDate)
        putParam("subject_id", subjectId)
        putParam("column_id", columnId)
        super.initData()
    }

    /**
     * data is ignored; the header is filled entirely from the fragment's profile fields.
     */
    override fun onItemBind(holder: QuickViewHolder, data: Any?) {
        holder.setText(R.id.tv_name, userName)
            .setText(R.id.tv_phone_number, mobile)
            .setText(R.id.tv_id, "ID：$userId")
            .setText(R.id.tv_project, "项目：$projectName")
        ImageLoader.loadImageWithPlaceholder(holder.getView<ImageView>(R.id.img_avatar), avatar, R.mipmap.icon_default_avatar)
        val groupLayout = holder.getView<FlexboxLayout>(R.id.fl_group)
        if (groupNames.isEmpty()) {
            groupLayout.visibility = View.GONE
        } else {
            groupLayout.visibility = View.VISIBLE
            // Removing the old chips first keeps a rebind from adding the group names a second
            // time.
            groupLayout.removeAllViews()
            groupNames.forEach { name ->
                val groupView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_rtext_view, groupLayout, false)
                groupView.findViewById<RTextView>(R.id.tv_title).text = name
                groupLayout.addView(groupView)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.rbTime.setOnCheckedChangeListener(this)
        binding.rbSubject.setOnCheckedChangeListener(this)
        binding.rbColumn.setOnCheckedChangeListener(this)
        // isSelected marks a filter as active, and the time filter starts out marked.
        binding.rbTime.isSelected = true
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission rebuilds the list with a leading "全部" entry whose empty id clears the
        // subject filter, then opens the popup.
        viewModel.getSubjects().observe(viewLifecycleOwner) {
            subjectFilters.clear()
            subjectFilters.add(FilterModel(label = "全部", type = 1, isSelect = true, id = ""))
            it.forEach { subject ->
                subjectFilters.add(
                    FilterModel().apply {
                        id = subject.subject_id
                        isSelect = false
                        type = 1
                        label = subject.subject_name
                    }
                )
            }
            showFilterPopWindow(subjectFilters)
        }
        // Every column load starts over from "全部", and a separate pass then marks the entry whose
        // id equals columnId, so "全部" is marked when no column is set.
        viewModel.getColumns().observe(viewLifecycleOwner) {
            columnFilters.clear()
            columnFilters.add(FilterModel(label = "全部", type = 2, id = ""))
            it.forEach { column ->
                columnFilters.add(
                    FilterModel().apply {
                        id = column.column_id
                        type = 2
                        isSelect = false
                        label = column.column_name
                    }
                )
            }
            columnFilters.forEach {
                it.isSelect = it.id == columnId
            }
            showFilterPopWindow(columnFilters)
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.item_question_bank
    }

    /**
     * The item's own fields are passed on, except the avatar, which comes from the fragment. The
     * single group_name is wrapped in a list to match the list type this fragment reads under that
     * key.
     */
    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, index: Int) {
        val item = adapter.getItem(index) as QuestionBankModel?
        if (item != null) {
            navigateTo(
                StatisticsAnalysisActivity::class.java,
                bundle = bundleOf(
                    "statistics_type" to 0,
                    "user_id" to item.user_id,
                    "subject_id" to item.subject_id,
                    "column_id" to item.column_id,
                    "user_name" to item.realname,
                    "mobile" to item.mobile,
                    "group_name" to arrayListOf(item.group_name),
                    "app_name" to item.app_name,
                    "subject_name" to item.subject_name,
                    "column_name" to item.column_name,
                    "count" to item.count_num,
                    "accuracy" to item.accuracy,
                    "avatar" to avatar,
                    "app_id" to item.app_id,
                    "is_need_chart" to true
                )
            )
        }
    }

    /**
     * The v_top spacer is shown only above the first row.
     */
    override fun onBind(holder: QuickViewHolder, index: Int, item: Any?) {
        if (item is QuestionBankModel) {
            holder.setText(R.id.tv_subject, "科目：${item.subject_name}")
                .setText(R.id.tv_column, "栏目：${item.column_name}")
                .setText(R.id.tv_exercise_num, item.count_num)
                .setText(R.id.tv_accuracy, item.accuracy)
                .setGone(R.id.v_top, index != 0)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentQuestionBankBinding {

        return FragmentQuestionBankBinding.inflate(inflater, container, false)
    }


    override fun createViewModel(): QuestionBankViewModel {
        return ViewModelProvider(this).get(QuestionBankViewModel::class.java)
    }

    override fun onClick(v: View?) {

    }

    /**
     * On dismiss, the subject and column buttons are unchecked so the same button can be checked
     * again, because onCheckedChanged ignores unchecks. Their selected state then reflects whether
     * a filter is set, and the column button only shows once a subject is chosen.
     */
    private fun showFilterPopWindow(data: List<FilterModel>) {

        val window = FilterShadowPopWindow(requireContext()).apply {
            setData(data)
            setOnDismiss {
                binding.rbSubject.isChecked = false
                binding.rbColumn.isChecked = false
                binding.rbSubject.isSelected = subjectId.isNotEmpty()
                binding.rbColumn.isSelected = columnId.isNotEmpty()
                binding.rbColumn.visibility =
                    if (subjectId.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // Type 1 entries come from the subject list and type 2 from the column list; index is
            // not used.
            setOnItemClick { index, filterModel ->
                when (filterModel.type) {
                    1 -> {
                        // Columns belong to a subject, so changing the subject also clears the
                        // column, both locally and in the request.
                        if (filterModel.id != subjectId) {
                            columnId = ""
                            putParam("column_id", "")
                        }
                        subjectId = filterModel.id
                        putParam("subject_id", subjectId)
                        finishRefreshSilently()
                    }

                    2 -> {
                        columnId = filterModel.id
                        putParam("column_id", columnId)
                        finishRefreshSilently()
                    }
                }
            }
        }
        // The popup is shown over binding.lyFilter with a shaded backdrop.
        val shadowColor = ContextCompat.getColor(requireContext(), R.color.color_60000000)
        ImageViewerDefaults.Builder(requireContext()).setSrcView(binding.lyFilter).setIndex(shadowColor)
            .applyConfig(window).show()
    }

    /**
     * If begin or end comes back empty, the fields are cleared but the request still gets the
     * one-month defaults, so rbTime appears unselected while the list stays bounded to the last
     * month.
     */
    private fun showCalendarPopWindow() {
        val window = CalendarPopWindow(requireContext()).apply {
            setDateSelect { begin, end ->
                if (begin.isNotEmpty() && end.isNotEmpty()) {
                    beginDate = begin
                    endDate = end
                    putParam("begin_date", begin)
                    putParam("end_date", end)
                } else {
                    showToastMessage("未选择时间，使用系统默认时间")
                    beginDate = ""
                    endDate = ""
                    putParam("begin_date", defaultBeginDate)
                    putParam("end_date", defaultEndDate)
                }
                finishRefreshSilently()
            }
            setDismissLister {
                binding.rbTime.isChecked = false
                binding.rbTime.isSelected = beginDate.isNotEmpty() && endDate.isNotEmpty()
            }
            // When no range is chosen, the calendar preselects today for both ends because an
            // empty date does not parse.
            setSelectBegin(DateUtils.parseDate(beginDate) ?: Date())
            setSelectEnd(DateUtils.parseDate(endDate) ?: Date())

        }
        ImageViewerDefaults.Builder(context).setSrcView(binding.lyFilter).applyConfig(window).show()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecks are ignored, and the dismiss handlers uncheck buttons themselves, which fires
        // this listener again with false.
        if (!isChecked) return
        when (buttonView?.id) {
            R.id.rb_time -> {
                showCalendarPopWindow()
            }

            R.id.rb_subject -> {
                // Subjects are fetched only the first time; later opens reuse the cache and
                // re-mark the current subjectId.
                if (subjectFilters.isEmpty()) {
                    viewModel.loadSubjects(appId)
                } else {
                    subjectFilters.forEach { it.isSelect = it.id == subjectId }
                    showFilterPopWindow(subjectFilters)
                }
            }

            R.id.rb_column -> {
                // Columns depend on the chosen subject, so they are reloaded on every check; with
                // no subject nothing opens, and the button is hidden in that state anyway.
                if (subjectId.isNotEmpty()) {
                    viewModel.loadColumns(subjectId)
                }
            }


        }
    }

    /**
     * The list has exactly one header, the statistics header layout bound by onItemBind.
     */
    override fun getHeaderDataList(): List<Int> {
        return listOf(R.layout.layout_statistics_header)
    }

}
