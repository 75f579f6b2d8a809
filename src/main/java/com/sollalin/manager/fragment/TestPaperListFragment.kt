/*
 * Shows the paged list of test papers with a filter bar and routes item actions to other screens.
 * Four radio buttons open popups for project, difficulty, source and exam status. A choice is
 * stored in a field and put into or removed from the list parameters with putParam or removeParam,
 * and then finishRefreshSilently is called. Tapping an item opens an action dialog. That dialog
 * sets mode and asks the view model for the paper file, and the paperLiveData observer reads mode
 * to pick the activity. Project and difficulty options are fetched once, cached, and shown by the
 * observers on arrival.
 */
package com.sollalin.manager.fragment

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
import com.gyf.immersionbar.ImmersionBar
import com.sollalin.manager.R
import com.sollalin.manager.activity.ExamPreviewActivity
import com.sollalin.manager.activity.MockTestActivity
import com.sollalin.manager.activity.TestPaperSearchActivity
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentTestPaperListBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TestPaperDetailDialog
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.IdentityChildModel
import com.sollalin.manager.model.IdentityModel
import com.sollalin.manager.model.TestPaperModel
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.popup.ProjectShadowPopWindow
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.NumberFormatUtils
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.TestPaperViewModel
import imageviewer.ImageViewerDefaults

/**
 * Acts as the single OnCheckedChangeListener for all four filter radio buttons, so
 * onCheckedChanged tells them apart by comparing buttonView to the binding views.
 */
class TestPaperListFragment :
    BasicListFragment<TestPaperModel, TestPaperViewModel, FragmentTestPaperListBinding>(),
    CompoundButton.OnCheckedChangeListener {

    // 项目名称
    private var appId = ""
    /**
     * Together with appId this holds the current project selection, where an empty string means
     * none. Both are passed to the project popup to mark the current choice and decide whether
     * rbProject shows as selected.
     */
    private var identityId = ""

    // 难度筛选数据
    private var difficultyFilters = ArrayList<FilterModel>()

    // 完成筛选类型
    private var difficultyFilter = ""
    /**
     * An empty string in any of these three fields means no filter. A non-empty value keeps the
     * matching button's isSelected highlight on after the popup is dismissed.
     */
    private var selfCreateFilter = ""
    private var examFilter = ""

    // 1 预览 2 模拟测试
    private var mode = 0

    // 身份数据
    private var identities = ArrayList<IdentityModel>()
    /**
     * Set only when the project button triggers loadIdentities. The identities observer shows the
     * popup only while this is true, so a value LiveData redelivers to a new observer does not
     * open it unasked.
     */
    private var projectRequested = false
    /**
     * The status parameter is put before super.initData(), so it is already set when the base
     * class initialises.
     */
    override fun initData() {
        //默认筛选状态
        putParam("status", "2")
        super.initData()
    }


    override fun initView() {
        // In light mode the status bar font and navigation icons are dark; in dark mode they are
        // light and the navigation bar uses the dark colour.
        val currentIsDarkMode = ThemeHelper.isDarkMode(requireContext())
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(!currentIsDarkMode)
            navigationBarDarkIcon(!currentIsDarkMode)
            navigationBarColor(if (currentIsDarkMode) R.color.color_0D0D0D else R.color.white)
            // Lets ImmersionBar offset flTitle below the transparent status bar.
            titleBar(binding.flTitle)
            init()
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Only the search icon goes through the debounced listener, which ends in onClick.
        ViewClickUtils.setDebouncedClickListener(this, binding.imgSearch)

        // Unchecking any of these buttons, including the programmatic unchecks in the popup
        // dismiss callbacks, is ignored by onCheckedChanged.
        binding.rbProject.setOnCheckedChangeListener(this)
        binding.rbDifficulty.setOnCheckedChangeListener(this)
        binding.rbSource.setOnCheckedChangeListener(this)
        binding.rbTest.setOnCheckedChangeListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.identitiesLiveData.observe(viewLifecycleOwner) {
            if (!projectRequested) return@observe
            // Reset at once so that a single request opens the popup a single time.
            projectRequested = false
            //获取的账号身份组织
            identities.clear()
            //所有数据
            identities.add(IdentityModel("", "全部", false, listOf()))
            //身份
            identities.addAll(it)
            //子项前插入"全部"
            identities.forEach { iden ->
                if (iden.title != "全部") {
                    // The child list is copied with toMutableList before the 'all' entry is
                    // inserted at index 0. That entry has an empty id and carries the parent's
                    // identityId. The top-level 'all' entry added above is skipped by the title
                    // check.
                    iden.child =
                        iden.child.toMutableList()
                            .apply { add(0, IdentityChildModel("", iden.identityId, false, "全部")) }
                }
            }
            showProjectPopup()
        }

        viewModel.detailLiveData.observe(viewLifecycleOwner) {
            // A new dialog is built and shown for every detail emission.
            with(TestPaperDetailDialog(requireContext())) {
                setName(it.title)
                setStatusVisible(it.status)
                setTotalScore(it.score)
                setQuestionNumber(it.question_count.toString())
                setCreateAdmin(it.created_admin_title)
                setCreateTime(it.created_at)
                setExamDesc(it.status_notes)
                show()
            }
        }

        viewModel.paperLiveData.observe(viewLifecycleOwner) {
            // Mode 1 opens the preview and mode 2 the mock test. With the initial mode 0 a loaded
            // paper opens nothing, and mode is not reset after navigating.
            if (mode == 1) {
                navigateTo(
                    ExamPreviewActivity::class.java,
                    bundle = bundleOf(
                        "title" to it.title,
                        "question_file" to it.testPaperFile,
                        "exam_id" to it.examId,
                        "test_paper_id" to it.id,
                        "is_platform" to (it.hospitalId == "0")
                    )
                )
            } else if (mode == 2) {
                navigateTo(
                    MockTestActivity::class.java,
                    bundle = bundleOf(
                        "app_id" to it.appId,
                        "test_paper_url" to it.testPaperFile,
                        "title" to it.title,
                        "exam_id" to it.examId,
                        "test_paper_id" to it.id,
                        "is_platform" to (it.hospitalId == "0")
                    )
                )
            }
        }

        viewModel.filtersLiveData.observe(viewLifecycleOwner) {
            //获取难度
            difficultyFilters.clear()
            //全部
            val filterModel = FilterModel("全部", "", "", 0, true)
            // A selected 'all' option with an empty value goes first, so picking it clears the
            // difficulty parameter in showFilterPopup.
            difficultyFilters.add(filterModel)
            it.forEach { filter ->
                filter.type = 0
                // Values "1" to "5" map to easy through hard, for example "3" becomes the medium
                // label. Any other value is labelled 'all' but keeps its own value.
                filter.label = when (filter.value) {
                    "1" -> "易"
                    "2" -> "较易"
                    "3" -> "适中"
                    "4" -> "较难"
                    "5" -> "难"
                    else -> "全部"
                }
                difficultyFilters.add(filter)
            }
            //展示
            showFilterPopup(difficultyFilters)
        }
    }


    override fun getItemLayoutResId(): Int {
        return R.layout.item_test_paper
    }

    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // A null item at the position ends the click with no dialog.
        val model = adapter.getItem(position) as TestPaperModel? ?: return
        // The list order fixes operatorIndex: 0 is the mock test, 1 the details, 2 the preview.
        val operators = mutableListOf("模拟测试", "试卷详情", "试卷预览")
        OperatorListDialog(requireContext())
            .setData(operators)
            .setOperatorText("取消")
            .setOnItemClick { dialog, operatorIndex, _ ->
                when (operatorIndex) {
                    0 -> {
                        EventTracker.trackEvent("YKB_VolumeLibrary_Mock")
                        // Mode must be set before loadTestPaperFile, because the paperLiveData
                        // observer reads it to choose the activity.
                        mode = 2
                        viewModel.loadTestPaperFile(model)
                    }

                    1 -> {
                        EventTracker.trackEvent("YKB_VolumeLibrary_PaperDetail")
                        // Details only need the id and leave mode unchanged.
                        viewModel.loadTestPaperDetail(model.id)
                    }

                    2 -> {
                        EventTracker.trackEvent("YKB_VolumeLibrary_previewPaper")
                        mode = 1
                        viewModel.loadTestPaperFile(model)
                    }
                }
            }
            .show()
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        val model = item as TestPaperModel? ?: return
        // A null score or average is formatted as "0".
        val doubleScore = NumberFormatUtils.formatNumberString(model.score ?: "0")
        val averageScore = NumberFormatUtils.formatNumberString(model.scoreAverage ?: "0")
        // Platform papers (hospitalId "0") also report how many hospitals use them. For example,
        // hospital "A" with hospitalNumber 3 gives "A等3家医院使用，…". With an empty hospital name the
        // "A等" part is left out. Self-created papers show only exam and attendance figures.
        val desc = when (model.hospitalId == "0") {
            //平台
            true -> {
                if (model.hospital.isEmpty()) {
                    "${model.hospitalNumber}家医院使用，共组织${model.examNumber}场考试，考试人次${model.answerNumber}人，平均得分${averageScore}分"
                } else {
                    "${model.hospital}等${model.hospitalNumber}家医院使用，共组织${model.examNumber}场考试，考试人次${model.answerNumber}人，平均得分${averageScore}分"
                }
            }
            //自用
            else -> {
                "共组织${model.examNumber}场考试，考试人次${model.answerNumber}人，平均得分${averageScore}分"
            }
        }

        holder.setText(R.id.tv_name, model.title)
            .setText(R.id.tv_project, model.identityStr)
            .setGone(R.id.tv_new_paper, model.isNew.not())
            .setGone(R.id.tv_self, model.hospitalId == "0")
            .setGone(R.id.tv_tested, model.isExam == 0)
            .setText(R.id.tv_question_num, "题量：${model.questionCount}题")
            .setText(R.id.tv_total_score, "分值：${doubleScore}分")
            .setText(
                R.id.tv_difficulty, when (model.difficulty) {
                    // Difficulty 0 is also shown as easy. Values outside 0 to 5 show an error
                    // label.
                    0, 1 -> "易"
                    2 -> "较易"
                    3 -> "适中"
                    4 -> "较难"
                    5 -> "难"
                    else -> "难度不对"
                }
            )
            .setText(R.id.tv_desc, desc)
            .setGone(R.id.v_top, position != 0)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTestPaperListBinding {
        // attachToParent is false, so the returned root is not added to the container here.
        return FragmentTestPaperListBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): TestPaperViewModel {
        // Scoped to this fragment, so the view model lives as long as the fragment.
        return ViewModelProvider(this)[TestPaperViewModel::class.java]
    }

    /**
     * Shared by the difficulty, source and exam filters. Each option's type (0, 1 or 2) decides
     * which field and parameter key a click updates.
     */
    private fun showFilterPopup(filters: List<FilterModel>) {
        val filterBasePopWindow = FilterShadowPopWindow(requireContext())
        filterBasePopWindow.setData(filters)
        filterBasePopWindow.setOnDismiss {
            // Unchecking all three buttons lets a later tap on the same button check it again and
            // fire onCheckedChanged. isSelected then marks the buttons whose filters are active.
            binding.rbDifficulty.isChecked = false
            binding.rbSource.isChecked = false
            binding.rbTest.isChecked = false

            binding.rbDifficulty.isSelected = difficultyFilter.isNotEmpty()
            binding.rbSource.isSelected = selfCreateFilter.isNotEmpty()
            binding.rbTest.isSelected = examFilter.isNotEmpty()
        }
        filterBasePopWindow.setOnItemClick { _, item ->
            when (item.type) {
                0 -> {
                    // An empty value, the 'all' option, removes the parameter instead of sending
                    // an empty string.
                    difficultyFilter = item.value
                    if (difficultyFilter.isNotEmpty()) {
                        putParam("difficulty", difficultyFilter)
                    } else {
                        removeParam("difficulty")
                    }
                }

                1 -> {
                    selfCreateFilter = item.value
                    if (selfCreateFilter.isNotEmpty()) {
                        putParam("is_self_create", selfCreateFilter)
                    } else {
                        removeParam("is_self_create")
                    }
                }

                2 -> {
                    examFilter = item.value
                    if (examFilter.isNotEmpty()) {
                        putParam("is_exam", examFilter)
                    } else {
                        removeParam("is_exam")
                    }
                }
            }
            // Called after each option click, once the filter parameters have been updated.
            finishRefreshSilently()
        }
        //弹出展示
        ImageViewerDefaults
            .Builder(requireContext())
            .setSrcView(binding.lyFilter)
            .setIndex(ContextCompat.getColor(requireContext(), R.color.color_60000000))
            .applyConfig(filterBasePopWindow)
            .show()
    }

    //展示身份数据
    private fun showProjectPopup() {
        val projectShadowPopWindow = ProjectShadowPopWindow(requireContext())
        projectShadowPopWindow.updateSelection(identities, identityId, appId)
        projectShadowPopWindow.setOnDismiss {
            binding.rbProject.isChecked = false
            // The button stays highlighted if either an identity or an app is chosen.
            binding.rbProject.isSelected = identityId.isNotEmpty() || appId.isNotEmpty()
        }
        // The lambda parameters shadow the fields, which is why the assignments below use this.
        projectShadowPopWindow.setOnItemSelect { identityId, appId ->
            this.identityId = identityId
            this.appId = appId
            // Each id is handled on its own, so one can be set while the other is removed.
            if (appId.isEmpty()) {
                removeParam("app_id")
            } else {
                putParam("app_id", appId)
            }
            if (identityId.isEmpty()) {
                removeParam("identity_id")
            } else {
                putParam("identity_id", identityId)
            }
            finishRefreshSilently()
        }
        //弹出展示
        ImageViewerDefaults
            .Builder(requireContext())
            .setSrcView(binding.lyFilter)
            .setIndex(ContextCompat.getColor(requireContext(), R.color.color_60000000))
            .applyConfig(projectShadowPopWindow)
            .show()
    }

    companion object {
        /**
         * The bundle is assigned only when it is non-null, so a null argument leaves arguments
         * unset.
         */
        fun newInstance(bundle: Bundle?) =
            TestPaperListFragment().apply { if (bundle != null) arguments = bundle }
    }

    // 筛选项选中
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a check starts a popup. Dismissal unchecks the button, which brings the next tap
        // back here.
        if (!isChecked) return
        if (buttonView == binding.rbProject) {

            //筛选项目
            EventTracker.trackEvent("YKB_VolumeLibrary_Screen")

            // The first tap fetches identities and the observer opens the popup. Later taps reuse
            // the cached list.
            if (identities.isEmpty()) {
                projectRequested = true
                viewModel.loadIdentities()
            } else {
                showProjectPopup()
            }
        } else if (buttonView == binding.rbDifficulty) {

            //筛选难度
            EventTracker.trackEvent("YKB_VolumeLibrary_Screen")

            // The first tap fetches options and the filtersLiveData observer shows them. On later
            // taps isSelect is recomputed against the current difficultyFilter, because the cached
            // models keep earlier flags.
            if (difficultyFilters.isEmpty()) {
                viewModel.loadFilters()
            } else {
                difficultyFilters.forEach { filter ->
                    filter.isSelect = filter.value == difficultyFilter
                }
                showFilterPopup(difficultyFilters)
            }
        } else if (buttonView == binding.rbSource) {

            // 筛选来源
            EventTracker.trackEvent("YKB_VolumeLibrary_Screen")

            val sources =
                requireContext().resources.getStringArray(R.array.test_paper_source)
            // Entry 0 of the string array gets an empty value meaning all, and entry i gets i-1.
            // For example, three entries give "", "0" and "1".
            var i = 0
            val filterSources = sources.map {
                FilterModel().apply {
                    label = it
                    type = 1
                    value = if (i == 0) "" else i.minus(1).toString()
                    isSelect = value == selfCreateFilter || value == "-1"
                    i++
                }
            }
            showFilterPopup(filterSources)
        } else if (buttonView == binding.rbTest) {
            //筛选类型
            EventTracker.trackEvent("YKB_VolumeLibrary_Screen")
            // Same index-to-value mapping as the source filter, compared against examFilter to
            // mark the current choice.
            val tests = requireContext().resources.getStringArray(R.array.exam_test)
            var i = 0
            val filterTests = tests.map {
                FilterModel().apply {
                    label = it
                    type = 2
                    value = if (i == 0) "" else i.minus(1).toString()
                    isSelect = value == examFilter
                    i++
                }
            }
            showFilterPopup(filterTests)
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        // Only the search icon is registered for clicks, so other ids are ignored.
        when (view.id) {
            R.id.img_search -> {
                EventTracker.trackEvent("YKB_VolumeLibrary_Search")
                navigateTo(
                    TestPaperSearchActivity::class.java
                )
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Called each time the fragment becomes visible again after being hidden.
        if (!hidden) finishRefreshSilently()
    }
}
