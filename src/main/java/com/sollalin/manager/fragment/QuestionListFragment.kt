/*
 * Shows one user's question-collection statistics as a list: a header with the user's profile from
 * the fragment's extras, then one row per collection with its count, accuracy and category tags.
 * Request parameters for app, user, date range and category are pushed into the base list with
 * putParam. The time and classification radio buttons open popups whose choices rewrite those
 * parameters and trigger a silent refresh. Categories are loaded from the view model only on first
 * use and kept in filterModels; tapping a row opens StatisticsAnalysisActivity with that row's
 * data.
 */
package com.sollalin.manager.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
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
import com.sollalin.manager.databinding.FragmentQuestionListBinding
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.QuestionListModel
import com.sollalin.manager.popup.CalendarPopWindow
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.view_model.QuestionListViewModel
import imageviewer.ImageViewerDefaults
import java.util.Calendar
import java.util.Date

class QuestionListFragment : BasicListFragment<QuestionListModel, QuestionListViewModel, FragmentQuestionListBinding>(), CompoundButton.OnCheckedChangeListener {
    private var appId: String = ""
    private var userId: String = ""
    private var userName: String = ""
    private var avatar: String = ""
    private var projectName: String = ""
    private var groupNames: ArrayList<String> = arrayListOf()
    private var mobile: String = ""

    /**
     * The user-chosen range; empty means none is applied. The time button's selected look is
     * derived from both being non-empty, so they stay empty even when the defaults are sent.
     */
    private var beginDate: String = ""
    private var endDate: String = ""

    //默认时间
    private var defaultBeginDate: String = ""
    /**
     * Set in initOnCreate and sent only when the calendar returns an incomplete range; never sent
     * by initData.
     */
    private var defaultEndDate: String = ""

    /**
     * Empty means no category filter, which is also the id of the "全部" entry.
     */
    private var collectionCategoryId: String = ""

    /**
     * Empty until the first filter load, which is how onCheckedChanged decides whether to request
     * filters or reuse them.
     */
    private var filterModels: ArrayList<FilterModel> = arrayListOf()

    /**
     * Parameters are put before super.initData so they are already set when the base class
     * continues. The dates here are only what came from the extras and may be empty.
     */
    override fun initData() {
        putParam("app_id", appId)
        putParam("user_id", userId)
        putParam("begin_date", beginDate)
        putParam("end_date", endDate)
        putParam("collection_category_id", collectionCategoryId)
        super.initData()
    }

    /**
     * The extras use the key "start_date", but the request parameter is "begin_date". Missing
     * strings become empty and a missing group list becomes an empty list.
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
     * A single header layout; its views (name, phone, id, project, avatar, groups) are the ones
     * onItemBind fills.
     */
    override fun getHeaderDataList(): List<Int> {
        return listOf(R.layout.layout_statistics_header)
    }

    @SuppressLint("SetTextI18n")
    override fun onItemBind(holder: QuickViewHolder, any: Any?) {
        holder.setText(R.id.tv_name, userName)
            .setText(R.id.tv_phone_number, mobile)
            .setText(R.id.tv_id, "ID："+userId)
            .setText(R.id.tv_project, "项目："+projectName)

        ImageLoader.loadImageWithPlaceholder(
            holder.getView(R.id.img_avatar),
            avatar, R.mipmap.icon_default_avatar
        )

        val flGroup = holder.getView(R.id.fl_group) as FlexboxLayout
        if (groupNames.isEmpty()) {
            flGroup.visibility = View.GONE
        } else {
            flGroup.visibility = View.VISIBLE
            // Old tags are removed before re-adding so a rebind doesn't duplicate them.
            flGroup.removeAllViews()
            groupNames.forEach {
                val group =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_rtext_view, flGroup, false)
                group.findViewById<RTextView>(R.id.tv_title).text = it
                flGroup.addView(group)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initOnCreate() {
        // Defaults: the end is now, and the begin is one calendar month earlier. Calendar.add
        // clamps the day to the last day of the previous month when that day doesn't exist there.
        val time = System.currentTimeMillis()
        defaultEndDate = DateUtils.formatTime(time)
        val systemCalendar = Calendar.getInstance()
        val systemDate = Date() // 使用系统当前时间
        systemCalendar.time = systemDate
        systemCalendar.add(Calendar.MONTH, -1) // 减去1个月
        val lastMonthDate = systemCalendar.time
        defaultBeginDate = DateUtils.formatTime(lastMonthDate.time)
        // The defaults are computed before super.initOnCreate runs.
        super.initOnCreate()
    }

    override fun initListeners() {
        super.initListeners()
        binding.rbTime.setOnCheckedChangeListener(this)
        binding.rbClassification.setOnCheckedChangeListener(this)

        // The "selected" state marks an applied filter and "checked" marks an open popup. The time
        // button starts highlighted without being checked.
        binding.rbTime.isSelected = true
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission rebuilds the cache with a preselected "全部" entry first, then opens the
        // popup. The first press of classification therefore shows the popup only after the
        // filters arrive.
        viewModel.getFilters().observe(viewLifecycleOwner) {
            filterModels.clear()
            val model = FilterModel(isSelect = true, label = "全部", id = "")
            filterModels.add(model)
            filterModels.addAll(it)
            showFilterPopWindow(filterModels)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: QuickViewHolder, index: Int, model: Any?) {
        (model as QuestionListModel?)?.let {

            // v_top is shown only for the row at index 0.
            holder.setText(R.id.tv_title, it.collection_title)
                .setText(R.id.tv_exercise_num, it.count_num)
                .setText(R.id.tv_accuracy, it.accuracy)
                .setGone(R.id.v_top, index != 0)

            val flGroup = holder.getView(R.id.fl_group) as FlexboxLayout
            if (it.collection_category.isEmpty()) {
                flGroup.visibility = View.GONE
            } else {
                flGroup.visibility = View.VISIBLE
                flGroup.removeAllViews()
                it.collection_category.forEach {
                    val group =
                        LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_rtext_view_two, flGroup, false)
                    group.findViewById<RTextView>(R.id.tv_title).text = it
                    flGroup.addView(group)
                }
            }
        }
    }

    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // getItem's result is cast as nullable, so a missing item does nothing.
        val model = adapter.getItem(position) as QuestionListModel?
        model?.let {
            // The single group_name is wrapped in a list to match the string-array extra that
            // onIntentExtras reads. Avatar is the profile avatar, not a value from the item.
            navigateTo(
                StatisticsAnalysisActivity::class.java, bundle = bundleOf(
                    Pair("statistics_type", 1),
                    Pair("user_id", it.user_id),
                    Pair("collection_id", it.collection_id),
                    Pair("user_name", it.realname),
                    Pair("mobile", it.mobile),
                    Pair("group_name", arrayListOf(it.group_name)),
                    Pair("app_name", it.app_name),
                    Pair("subject_name", it.subject_name),
                    Pair("column_name", it.column_name),
                    Pair("count", it.count_num),
                    Pair("accuracy", it.accuracy),
                    Pair("avatar", avatar),
                    Pair("app_id", it.app_id),
                    Pair("collection_category", it.collection_category),
                )
            )
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.item_question_list
    }

    override fun onClick(v: View?) {
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecks are ignored. Both dismiss handlers set isChecked to false, and that would
        // otherwise re-enter here.
        if (!isChecked) {
            return
        }
        when (buttonView?.id) {
            R.id.rb_time -> {
                showCalendarPopWindow()
            }

            R.id.rb_classification -> {
                if (filterModels.isEmpty()) {
                    // The filters observer in observeViewModel opens the popup once the data
                    // arrives.
                    viewModel.loadFilters(appId)
                } else {
                    filterModels.forEach {
                        // Resync the isSelect flags with the applied category before reshowing,
                        // because the empty id of "全部" matches when no category is set.
                        it.isSelect = it.id == collectionCategoryId
                    }
                    showFilterPopWindow(filterModels)
                }
            }

        }
    }


    /**
     * Dismissing unchecks both buttons so either can be pressed again to reopen. Their selected
     * state is then derived from the stored range and category. An item click only stores the
     * category id and refreshes; the flags on the models are resynced on the next open.
     */
    private fun showFilterPopWindow(filters: List<FilterModel>) {
        FilterShadowPopWindow(requireContext())
            .also { popWindow->
                popWindow.setData(filters)
                popWindow.setOnDismiss {
                    binding.rbClassification.isChecked = false
                    binding.rbTime.isChecked = false
                    binding.rbTime.isSelected = beginDate.isNotEmpty() && endDate.isNotEmpty()
                    binding.rbClassification.isSelected = collectionCategoryId.isNotEmpty()
                }
                popWindow.setOnItemClick { pos, filterModel ->
                    collectionCategoryId = filterModel.id
                    putParam("collection_category_id", collectionCategoryId)
                    finishRefreshSilently()
                }
            }.let {
                // The popup is shown through ImageViewerDefaults, with lyFilter as its source
                // view.
                ImageViewerDefaults.Builder(requireContext())
                    .setSrcView(binding.lyFilter)
                    .setIndex(ContextCompat.getColor(requireContext(), R.color.color_60000000))
                    .applyConfig(it)
                    .show()
            }
    }

    /**
     * A complete range is stored and sent. Otherwise the stored range is cleared, which leaves the
     * time button unselected, while the one-month defaults are sent so the list still has a range.
     * Both paths refresh silently.
     */
    private fun showCalendarPopWindow() {
        CalendarPopWindow(requireContext()).also {
            it.setDateSelect { beginDate, endDate ->
                if (beginDate.isNotEmpty() && endDate.isNotEmpty()) {
                    this@QuestionListFragment.beginDate = beginDate
                    this@QuestionListFragment.endDate = endDate
                    putParam("begin_date", beginDate)
                    putParam("end_date", endDate)
                } else {
                    showToastMessage("未选择时间，使用系统默认时间")
                    this@QuestionListFragment.beginDate = ""
                    this@QuestionListFragment.endDate = ""
                    putParam("begin_date", defaultBeginDate)
                    putParam("end_date", defaultEndDate)
                }
                finishRefreshSilently()
            }
            // Only rbTime is reset here. The classification button keeps its state.
            it.setDismissLister {
                binding.rbTime.isChecked = false
                binding.rbTime.isSelected = beginDate.isNotEmpty() && endDate.isNotEmpty()
            }
            // The calendar preselects the stored dates and falls back to today when parseDate
            // yields null, such as when no range is stored.
            it.setSelectBegin(DateUtils.parseDate(beginDate) ?: Date())
            it.setSelectEnd(DateUtils.parseDate(endDate) ?: Date())
        }.let {
            ImageViewerDefaults.Builder(context)
                .setSrcView(binding.lyFilter)
                .applyConfig(it)
                .show()
        }
    }

    override fun createViewModel(): QuestionListViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment rather than its activity.
        return ViewModelProvider(this)[QuestionListViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentQuestionListBinding {
        return FragmentQuestionListBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so onIntentExtras' defaults apply.
         */
        fun newInstance(bundle: Bundle?) = QuestionListFragment().apply {
            bundle?.let {
                this.arguments = it
            }
        }
    }
}
