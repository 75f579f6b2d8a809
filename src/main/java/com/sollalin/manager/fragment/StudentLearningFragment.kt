/*
 * Shows a paged list of a student's learning videos under a header of four learning statistics,
 * with three filter dropdowns for app, status and section. The view model's LiveData drives the
 * screen: its observers fill the statistics text, cache the filter lists and open popups once
 * those lists arrive. Picking a filter goes through applyFilter, which stores a request parameter
 * and calls reloadData to refresh both the list and the statistics. Playback progress arrives as
 * an event-bus message and is submitted through the view model; on success the locally saved
 * record is cleared and everything reloads. Each filter popup is built once per filter type and
 * cached in filterPopMap, which initOnCreate creates.
 */
package com.sollalin.manager.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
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
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.sollalin.manager.R
import com.sollalin.manager.activity.LearnVideoDetailActivity
import com.sollalin.manager.activity.VideoSearchActivity
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentStudentVideoLearningBinding
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.StudentVideoModel
import com.sollalin.manager.model.ViewProgressCache
import com.sollalin.manager.popup.FilterPopWindowNew
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.lxj.xpopup.interfaces.XPopupCallback as PopupDismissListener
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.view_model.StudentLearningViewModel
import com.lxj.xpopup.XPopup

class StudentLearningFragment :
    BasicListFragment<StudentVideoModel, StudentLearningViewModel, FragmentStudentVideoLearningBinding>(),
    CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * A null bundle leaves the fragment's arguments unset rather than assigning null.
         */
        fun newInstance(arg: Bundle?): StudentLearningFragment {
            val fragment = StudentLearningFragment()
            arg?.apply { fragment.arguments = arg }
            return fragment
        }
    }

    override fun initData() {
        // Statistics are requested before the base class starts its own initial load, so both
        // requests run side by side.
        viewModel?.loadStatistics()
        super.initData()
    }

    override fun isEventBusEnabled() = true

    override fun onMessageEvent(requestCode: Int, data: Any?) {
        // A RESULT_OK code reloads the list and statistics. Code 123 instead carries a JSON string
        // that is parsed into a ViewProgressCache.
        if (requestCode == Activity.RESULT_OK) {
            reloadData()
        }
        else if (requestCode == 123) {
            data?.apply {
                if (this is String && !TextUtils.isEmpty(this)) {
                    try {
                        val viewProgressCache =
                            Gson().fromJson(this, ViewProgressCache::class.java)
                        // Progress is saved for the video the player reports (opened from
                        // this list or its search) when some playback happened. Bad JSON is
                        // caught and dropped.
                        if (viewProgressCache.videoId != 0 && viewProgressCache.currentDuration > 0) {
                            viewModel?.submitProgress(
                                viewProgressCache.videoId,
                                viewProgressCache.currentDuration,
                                viewProgressCache.accumulatedViewingDuration, viewProgressCache.currentTime
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    /**
     * Caches one popup per filter type, keyed by the type of the list's first entry: 0 for app, 1
     * for status, 3 for section. Being lateinit, it must be created in initOnCreate before any
     * popup is shown.
     */
    private lateinit var filterPopMap: ArrayMap<Int,PartShadowPopupView>
    override fun initOnCreate() {
        super.initOnCreate()
        filterPopMap = ArrayMap()
    }
    override fun initView() {
        super.initView()
        val isDark = ThemeHelper.isDarkMode(requireContext())
        // Status bar and navigation bar icons are dark in light mode and light in dark mode. The
        // bar color uses a near-black resource in dark mode and white otherwise.
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(!isDark)
            navigationBarDarkIcon(!isDark)
            navigationBarColor(if (isDark) R.color.color_0D0D0D else R.color.white)
            titleBar(binding.flTitle)
            init()
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.classificationBox.setOnCheckedChangeListener(this)
        binding.projectBox.setOnCheckedChangeListener(this)
        binding.statusBox.setOnCheckedChangeListener(this)
        binding.searchImage.setOnClickListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.progress?.observe(viewLifecycleOwner) { response ->
            LogUtil.printLongDebug(
                "saveRecord",
                if (response.code == 200) {
                    "保存记录成功"
                } else {
                    response.message
                }
            )
            // Only a 200 response clears the "VIDEO_RECORD" entry in the "LEARN_VIDEO_RECORD"
            // preferences. Statistics are then requested both here and again inside reloadData.
            if(response.code == 200) {
                val sharedPreferences =
                    requireContext().getSharedPreferences("LEARN_VIDEO_RECORD", Context.MODE_PRIVATE)
                if (!TextUtils.isEmpty(sharedPreferences.getString("VIDEO_RECORD",
                        null))) {
                    sharedPreferences.edit().remove("VIDEO_RECORD").apply()
                }
                viewModel?.loadStatistics()
                reloadData()
            }
        }
        viewModel?.statistics?.observe(viewLifecycleOwner) { statistics ->
            val viewingDuration = statistics.accumulatedViewingDuration
            viewingDuration?.apply {
                // An all-digit duration is treated as seconds and shown in whole minutes, so "150"
                // becomes "2 " with a trailing space before the unit. Any other string, such as
                // "1.5", is shown as is, with no space before "min".
                if (Regex("""\d+""").matches(this)) {
                    binding.learnTimeText.text = buildStatSpannable(
                        "${viewingDuration.toInt() / 60} ",
                        "min",
                        "总学习时长"
                    )
                } else {
                    binding.learnTimeText.text = buildStatSpannable(
                        this,
                        "min",
                        "总学习时长"
                    )
                }
            }
            binding.learnFinishText.text = buildStatSpannable(
                "${statistics.completed} ",
                "个",
                "总完成学习"
            )
            binding.learningNumText.text = buildStatSpannable(
                "${statistics.inProgressCount} ",
                "个",
                "学习中视频"
            )
            binding.notStartNumText.text = buildStatSpannable(
                "${statistics.notStartCount} ",
                "个",
                "未开始学习"
            )
        }
        // The app filter list is rebuilt on every load, with a selected "全部" entry of type 0 and
        // an empty value placed first. Selecting that entry clears the app filter.
        // showAppFilterPopup then finds the list non-empty and opens the popup.
        viewModel?.filters?.observe(viewLifecycleOwner) { list ->
            appFilters.clear()
            val firstFilter =
                FilterModel(
                    "全部",
                    "",
                    "",
                    0,
                    true,
                )
            appFilters.add(firstFilter)
            appFilters.addAll(list)
            showAppFilterPopup()
        }
        // Sections become type-3 filters behind their own "全部" entry. A null title or id becomes
        // an empty string, so a section without an id matches the empty selection, just as "全部"
        // does.
        viewModel?.sections?.observe(viewLifecycleOwner) {
            sectionFilters.clear()
            val firstFilter =
                FilterModel(
                    "全部",
                    "",
                    "",
                    3,
                    true,
                )
            sectionFilters.add(firstFilter)
            for (section in it) {
                val filterModel =
                    FilterModel(
                        section.title ?: "",
                        "",
                        "",
                        3,
                        false,
                        id = section.id ?: ""
                    )
                sectionFilters.add(filterModel)
            }
            showFilterPopup(sectionFilters)

        }
    }

    override val isLoadMoreEnabled: Boolean
        get() = true
    override fun getItemLayoutResId(): Int =
        R.layout.item_learning_video

    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, postion: Int) {
        super.onItemClickIndex(adapter, postion)
        // The detail screen receives the video id as a string under "id".
        val videoModel = getItem(postion)
        navigateTo(
            LearnVideoDetailActivity::class.java, false, bundleOf(
                "id" to videoModel?.videoId.toString()
            )
        )
    }

    private fun reloadData() {
        // Refreshes the list through the base class's refresh path and reloads the header
        // statistics.
        onRefresh(binding.refreshLayout)
        viewModel?.loadStatistics()
    }

    /**
     * Builds a two-line block: the number in 18dp, dark gray (light gray in dark mode), then the
     * unit in 10dp gray, a line break, and the description in 12dp gray. For example, "2 ", "min",
     * "总学习时长" gives "2 min\n总学习时长". Each start offset is read before its append, so each span
     * covers only the text just added.
     */
    private fun buildStatSpannable(
        number: String,
        unit: String,
        desc: String
    ): SpannableStringBuilder {
        val isDark = ThemeHelper.isDarkMode(requireContext())
        return SpannableStringBuilder(number).apply {
            setSpan(
                ForegroundColorSpan(if (isDark) Color.parseColor("#CFCFCF") else Color.parseColor("#303030")),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(18, true),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            val unitStart = length
            append(unit)
            setSpan(
                ForegroundColorSpan(Color.parseColor("#909090")),
                unitStart,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(10, true),
                unitStart,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            append("\n")
            val descStart = length
            append(desc)
            setSpan(
                ForegroundColorSpan(Color.parseColor("#909090")),
                descStart,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(12, true),
                descStart,
                length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }


    /**
     * Chooses FilterPopWindowNew over FilterShadowPopWindow when a popup is built. It is read only
     * at the moment a popup is first created for a filter type.
     */
    private var useNewFilterPopup = false
    /**
     * Each selected value is empty when no filter is chosen. onDismiss uses a non-empty value to
     * mark the matching box as selected.
     */
    private var selectedSectionId = ""
    private val sectionFilters = ArrayList<FilterModel>()
    private val appFilters = ArrayList<FilterModel>()
    private var selectedAppId = ""
    private var selectedStatus = ""

    /**
     * Type 0 stores the filter's value as "app_id" and type 1 stores it as "status". Type 3 stores
     * the filter's id, not its value, as "section_id". Any other type changes nothing but still
     * triggers a reload.
     */
    private fun applyFilter(filter: FilterModel) {
        when (filter.type) {
            0 -> {
                selectedAppId = filter.value
                putParam("app_id", selectedAppId)
            }

            1 -> {
                selectedStatus = filter.value
                putParam("status", selectedStatus)
            }

            3 -> {
                selectedSectionId = filter.id
                putParam("section_id", selectedSectionId)
            }
        }
        reloadData()
    }

    override fun createViewModel(): StudentLearningViewModel {
        return ViewModelProvider(this).get(StudentLearningViewModel::class.java)
    }

    override fun onBind(helper: QuickViewHolder, position: Int, data: Any?) {
        // Exactly one status tag is visible when study_status is 1, 2 or 3, and none for any other
        // value. The top tag is hidden only when topping equals 2.
        val item = data as StudentVideoModel?
        item?.apply {
            val thumbImage = helper.getView<ImageView>(R.id.iv_thumb)
            ImageLoader.loadImage(thumbImage, thumb)
            helper.setGone(R.id.tv_not_start, item.study_status != 1)
                .setGone(R.id.tv_ongoing, item.study_status != 2)
                .setGone(R.id.tv_complete, item.study_status != 3)
                .setGone(R.id.tv_top, item.topping == 2)
                .setText(R.id.tv_title, title)
                .setText(
                    R.id.tv_total_time,
                    String.format("累积时长 %d分钟", (item?.accumulatedViewingDuration ?: 0) / 60)
                )
                .setText(R.id.tv_view_time, String.format("已观看 %s", formatDuration(item.viewingDuration)))
                .setText(
                    R.id.tv_learn_progress,
                    "学习进度 ${String.format("%.2f", item?.studyRate ?: 0f).trimEnd('0').trimEnd('.')}%"
                )
                .setText(R.id.tv_video_duration, formatDuration(item?.duration ?: 0))
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits. For example, 3725
     * gives "01:02:05". Hours are not capped, so 90000 gives "25:00:00".
     */
    private fun formatDuration(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return String.format(
            "%02d:%02d:%02d",
            hours,
            minutes,
            remainingSeconds
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStudentVideoLearningBinding {
        return FragmentStudentVideoLearningBinding.inflate(inflater, container, false)
    }

    /**
     * Before reopening, each cached section entry is marked selected when its id equals the chosen
     * section id.
     */
    private fun showSectionFilterPopup() {
        // An empty cache triggers a load. The sections observer fills the list and opens
        // the popup, so the first tap shows it once loaded.
        if(sectionFilters.isEmpty()) {
            viewModel?.loadSections()
        } else {
            for (filterModel in sectionFilters) {
                filterModel.isSelect = TextUtils.equals(selectedSectionId, filterModel.id)
            }
            showFilterPopup(sectionFilters)
        }
    }

    /**
     * An empty list shows nothing. Only the first call for a filter type builds and caches a
     * popup. Later calls show the cached popup, and the list passed in is not handed to it again.
     */
    private fun showFilterPopup(filterList: List<FilterModel>) {
        if(filterList.isEmpty()) return
        val key = filterList[0].type
        var popupView = filterPopMap[key]
        if(null == popupView) {
            if (useNewFilterPopup) {
                (FilterPopWindowNew(
                    requireContext(), filterList
                )).apply {
                    setOnItemClick { _, filterModel -> applyFilter(filterModel) }
                    popupView = this
                }
            } else {
                (FilterShadowPopWindow(requireContext()).also { it.setData(filterList) })
                    .apply {
                        setOnItemClick { _, filterModel -> applyFilter(filterModel) }
                        popupView = this
                    }
            }
            // The dismiss callback is attached only when the popup is built, so it runs on every
            // later dismissal of that cached popup.
            val shadowColor = ContextCompat.getColor(requireContext(), R.color.color_60000000)
            XPopup.Builder(requireContext())
                .setPopupCallback(object : PopupDismissListener {
                    override fun onDismiss(popupView: BasePopupView) {
                        binding.apply {
                            // Unchecks all three boxes so the next tap on any of them fires
                            // onCheckedChanged again.
                            statusBox.isChecked = false
                            projectBox.isChecked = false
                            classificationBox.isChecked = false
                            // The selected state stays on each box whose filter has a non-empty
                            // value, marking which filters are active.
                            statusBox.isSelected = selectedStatus.length > 0
                            projectBox.isSelected = selectedAppId.length > 0
                            classificationBox.isSelected = selectedSectionId.length > 0
                        }
                    }
                })
                .atView(binding.filterLayout)
                .shadowBgColor(shadowColor)
                .asCustom(popupView)
                .show()
            // Only now is the popup stored, so a cache miss both shows and stores a new popup in
            // one pass.
            filterPopMap.put(key, popupView)
        } else {
            popupView?.show()
        }
    }

    private var lastCheckedView: View? = null
    /**
     * Unchecking is ignored. A check records the box that was tapped and chooses the popup style,
     * then dispatches after a 20 ms post. At that point the last recorded box decides which popup
     * opens.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) return
        lastCheckedView = buttonView
        useNewFilterPopup = (buttonView != null && buttonView.id == R.id.rb_status)
        binding.appBar.postDelayed({
            dispatchFilterCheck()
        }, 20)
    }

    private fun dispatchFilterCheck() {
        // The when matches the recorded view against the three box bindings, so any other view
        // dispatches nothing.
        when (lastCheckedView) {
            binding.projectBox -> {
                //应用
                showAppFilterPopup()
            }

            binding.statusBox -> {
                showStatusFilterPopup()
                //状态
            }

            binding.classificationBox -> {
                showSectionFilterPopup()
                //分类
            }
        }
    }

    private fun showAppFilterPopup() {
        // The filters observer opens the popup after the first load, the same as for
        // sections.
        if(appFilters.isEmpty()) {
            viewModel?.loadFilters()
        } else {
            for (filterModel in appFilters) {
                // Marks the entry whose value equals the chosen app id. The "全部" entry's empty
                // value matches when no app is chosen.
                filterModel.isSelect = filterModel.value == selectedAppId
            }
            showFilterPopup(appFilters)
        }
    }

    private fun showStatusFilterPopup() {
        // Each label in the learn_status array maps to a status value: "未开始" to "1", "进行中" to "2"
        // and "已结束" to "3". Any other label gets an empty value, which clears the status filter. A
        // new list is built on every call, but once a type-1 popup is cached it keeps showing its
        // first list.
        val statuses = resources.getStringArray(R.array.learn_status)
        val list = ArrayList<FilterModel>()
        for (st in statuses) {
            val fm = FilterModel()
            fm.label = st
            fm.type = 1
            fm.value = when (st) {
                "未开始" -> "1"
                "进行中" -> "2"
                "已结束" -> "3"
                else -> ""
            }
            fm.isSelect = selectedStatus == fm.value
            list.add(fm)
        }
        showFilterPopup(list)
    }

    override fun createEmptyView(): View {
        return View.inflate(requireContext(), R.layout.layout_empty_video_list, null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only a view with the id img_search opens the search screen. Other clicks do nothing
            // here.
            R.id.img_search -> {
                startActivity(Intent(requireContext(), VideoSearchActivity::class.java))
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads the list and statistics each time the fragment becomes visible again after being
        // hidden.
        if (!hidden) {
            reloadData()
        }
    }
}
