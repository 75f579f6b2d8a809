/*
 * Shows a list of test papers that the user narrows with four filter buttons: project, difficulty,
 * source and exam status. Each filter choice is kept in a string field and added to, or removed
 * from, the list's request parameters. Tapping a paper opens an action dialog. Preview and mock
 * test first set pageType and then ask the view model for the paper file, and the paperLiveData
 * observer reads pageType to choose which activity to launch. Project and difficulty options are
 * fetched on first open and cached in identityList and filterList, and their observers open the
 * popup once data arrives.
 */
package com.sollalin.manager.activity

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityTestPaperListBinding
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
import com.sollalin.manager.view_model.TestPaperViewModel
import imageviewer.ImageViewerDefaults

/**
 * The activity is its own OnCheckedChangeListener for the four filter buttons. Checking a button
 * opens a popup, and the popup's dismiss handler unchecks it so the same button can fire again
 * next time.
 */
class TestPaperListActivity :
    BasicListActivity<TestPaperModel, TestPaperViewModel, ActivityTestPaperListBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * pageType is 1 for preview and 2 for mock test, and it is read by the paperLiveData observer.
     * It stays 0 until one of those actions is picked and is not reset after a launch.
     */
    private var pageType = 0
    /**
     * appId, identityId, exam, selfCreate and difficulty hold the current filter choices. An empty
     * string means "all": the matching parameter is skipped in loadData and removed on selection.
     */
    private var appId = ""
    private var identityId = ""
    private var exam = ""
    private var selfCreate = ""
    private var difficulty = ""
    /**
     * An empty identityList means the identities are not loaded yet, which makes the project
     * button request them. Once filled, its first entry is the synthetic "全部" item with an empty
     * id.
     */
    private var identityList = arrayListOf<IdentityModel>()
    /**
     * An empty filterList likewise triggers loadFilters. Once filled, its head is the "全部" entry
     * with value "".
     */
    private var filterList = arrayListOf<FilterModel>()


    override fun createViewModel(): TestPaperViewModel {
        return ViewModelProvider(this)[TestPaperViewModel::class.java]
    }

    override fun itemLayoutId() = R.layout.item_test_paper

    override fun isRightOneVisible() = true

    override fun createBinding(): ActivityTestPaperListBinding {
        return ActivityTestPaperListBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        super.initListeners()
        binding.rbProject.setOnCheckedChangeListener(this)
        binding.rbDifficulty.setOnCheckedChangeListener(this)
        binding.rbSource.setOnCheckedChangeListener(this)
        binding.rbTest.setOnCheckedChangeListener(this)
    }

    override fun getTitleRes() = R.string.test_paper_list

    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        // If the model is null, nothing is bound and the holder keeps whatever its views already
        // showed.
        val item = model as TestPaperModel?
        item?.let {
            // 格式化分数字符串
            val totalScore = NumberFormatUtils.formatNumberString(item.score ?: "0")
            val averageScore = NumberFormatUtils.formatNumberString(item.scoreAverage ?: "0")
            // A hospitalId of "0" marks a platform paper, the same test used for is_platform
            // below. Only platform papers get the hospital-usage prefix, and the named hospital
            // appears only when its text is non-empty. For example, hospital "" with
            // hospitalNumber 3 gives "3家医院使用，…".
            val desc = if (it.hospitalId == "0") {
                if (it.hospital.isEmpty()) {
                    "${it.hospitalNumber}家医院使用，共组织${it.examNumber}场考试，考试人次${it.answerNumber}人，平均得分${averageScore}分"
                } else {
                    "${it.hospital}等${it.hospitalNumber}家医院使用，共组织${it.examNumber}场考试，考试人次${it.answerNumber}人，平均得分${averageScore}分"
                }
            } else {
                "共组织${it.examNumber}场考试，考试人次${it.answerNumber}人，平均得分${averageScore}分"
            }
            // tv_self is hidden for platform papers, and tv_tested is hidden when isExam is 0.
            // v_top is visible only on the first row.
            holder.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_project, item.identityStr)
                .setGone(R.id.tv_new_paper, !item.isNew)
                .setGone(R.id.tv_self, item.hospitalId == "0")
                .setGone(R.id.tv_tested, item.isExam == 0)
                .setText(R.id.tv_question_num, "题量：${item.questionCount}题")
                .setText(R.id.tv_total_score, "分值：${totalScore}分")
                .setText(
                    R.id.tv_difficulty, when (item.difficulty) {
                        // Difficulty 0 and 1 both read 易. Any value outside 0..5 shows the
                        // fallback text.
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

    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
    ) {
        // A null item returns before any dialog is created.
        val item = adapter.getItem(position) as TestPaperModel?
        item ?: return

        val listDialog = OperatorListDialog(this)
        listDialog.setData(mutableListOf("模拟测试", "试卷详情", "试卷预览"))
            .setOperatorText("取消")
            .setOnItemClick { _, position, _ ->
                when (position) {
                    0 -> {
                        EventTracker.trackEvent("YKB_VolumeLibrary_Mock")
                        // pageType has to be set before the load, because the observer only reads
                        // it when the file result arrives.
                        pageType = 2
                        viewModel.loadTestPaperFile(item)
                    }

                    1 -> {
                        EventTracker.trackEvent("YKB_VolumeLibrary_PaperDetail")
                        // The detail action leaves pageType unchanged. Its result arrives through
                        // detailLiveData, not paperLiveData.
                        viewModel.loadTestPaperDetail(item.id)
                    }

                    2 -> {
                        EventTracker.trackEvent("YKB_VolumeLibrary_previewPaper")
                        pageType = 1
                        viewModel.loadTestPaperFile(item)
                    }
                }
            }.show()

    }

    /**
     * Only non-empty filters are added here, and status is always sent as "2" before the base
     * class loads.
     */
    override fun loadData() {
        if (appId.isNotEmpty()) {
            putParam("app_id", appId)
        }
        if (difficulty.isNotEmpty()) {
            putParam("difficulty", difficulty)
        }
        if (selfCreate.isNotEmpty()) {
            putParam("is_self_create", selfCreate)
        }
        if (exam.isNotEmpty()) {
            putParam("is_exam", exam)
        }
        putParam("status", "2")
        super.loadData()
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == binding.rbProject) {
            // Each branch ignores unchecking. The popup dismiss handlers set isChecked to false,
            // which calls this listener again with isChecked false.
            if (!isChecked) return
            EventTracker.trackEvent("YKB_VolumeLibrary_Screen")
            if (identityList.isEmpty()) {
                // On the first open, the popup is shown by the identitiesLiveData observer after
                // loading. Later opens reuse the cache directly.
                viewModel.loadIdentities()
            } else {
                showProjectPopup()
            }
        } else if (buttonView == binding.rbDifficulty) {
            if (!isChecked) return
            EventTracker.trackEvent("YKB_VolumeLibrary_Screen")
            if (filterList.isEmpty()) {
                viewModel.loadFilters()
            } else {
                // Selection flags are refreshed from the current difficulty. Because the "全部" head
                // has value "", it is the one marked when no difficulty filter is set.
                filterList.forEach { it.isSelect = it.value == difficulty }
                showFilterPopup(filterList)
            }
        } else if (buttonView == binding.rbSource) {
            if (!isChecked) return
            EventTracker.trackEvent("YKB_VolumeLibrary_Screen")
            val array = resources.getStringArray(R.array.test_paper_source)
            val list = arrayListOf<FilterModel>()
            array.forEachIndexed { index, s ->
                val model = FilterModel()
                model.label = s
                model.type = 1
                // Index 0 maps to "" (all), and later entries map to index minus one. A
                // three-label array therefore yields "", "0" and "1". Type 1 routes a click to
                // selfCreate.
                model.value = if (index == 0) "" else (index - 1).toString()
                model.isSelect = model.value == selfCreate || model.value == "-1"
                list.add(model)
            }
            showFilterPopup(list)
        } else if (buttonView == binding.rbTest) {
            if (!isChecked) return
            EventTracker.trackEvent("YKB_VolumeLibrary_Screen")
            val array = resources.getStringArray(R.array.exam_test)
            val list = arrayListOf<FilterModel>()
            array.forEachIndexed { index, s ->
                val model = FilterModel()
                model.label = s
                // Type 2 routes a click in the shared popup to the exam field.
                model.type = 2
                model.value = if (index == 0) "" else (index - 1).toString()
                model.isSelect = model.value == exam
                list.add(model)
            }
            showFilterPopup(list)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A list already held by the view model was prepared by an earlier observer; it is only
        // re-listed here, without adding children again or opening the popup.
        val retainedIdentities = viewModel.identitiesLiveData.value
        // LiveData passes its current value to a new observer right away, so the identity check
        // below tells a retained list apart from a freshly loaded one.
        viewModel.identitiesLiveData.observe(this@TestPaperListActivity) {
            // The cache is rebuilt on every emission, with the synthetic "全部" head at position 0.
            identityList.clear()
            identityList.add(IdentityModel("", "全部", false, listOf()))
            identityList.addAll(it)
            if (it !== retainedIdentities) identityList.forEach { item ->
                if (item.title != "全部") {
                    // 每个项目的子项前插入“全部”
                    val children = ArrayList(item.child)
                    // The children are copied before insertion, but item.child is reassigned on
                    // the model that the view model also holds. For example, children [A, B]
                    // become [全部, A, B], and the new child carries the parent's identityId.
                    children.add(0, IdentityChildModel("", item.identityId, false, "全部"))
                    item.child = children
                }
            }
            if (it !== retainedIdentities) showProjectPopup()
        }
        viewModel.detailLiveData.observe(this@TestPaperListActivity) {
            TestPaperDetailDialog(this@TestPaperListActivity).setName(it.title)
                .setStatusVisible(it.status)
                .setTotalScore(it.score)
                .setQuestionNumber(it.question_count.toString())
                .setCreateAdmin(it.created_admin_title)
                .setCreateTime(it.created_at)
                .setExamDesc(it.status_notes)
                .show()
        }
        // pageType picks the destination screen; a value of 0 launches nothing.
        viewModel.paperLiveData.observe(this@TestPaperListActivity) { model ->
            when (pageType) {
                1 -> {
                    // The preview screen receives the file under "question_file", while the mock
                    // test below receives it under "test_paper_url" and also gets app_id.
                    val bundle = bundleOf(
                        "title" to model.title,
                        "question_file" to model.testPaperFile,
                        "exam_id" to model.examId,
                        "test_paper_id" to model.id,
                        "is_platform" to (model.hospitalId == "0")
                    )
                    launchActivity(ExamPreviewActivity::class.java, extras = bundle)
                }

                2 -> {
                    val bundle = bundleOf(
                        "app_id" to model.appId,
                        "test_paper_url" to model.testPaperFile,
                        "title" to model.title,
                        "exam_id" to model.examId,
                        "test_paper_id" to model.id,
                        "is_platform" to (model.hospitalId == "0")
                    )
                    launchActivity(MockTestActivity::class.java, extras = bundle)
                }
            }

        }
        // Every server entry is forced to type 0 so clicks update difficulty, and its label is
        // rewritten from its value. Unknown values get the label 全部, and only the head starts
        // selected.
        viewModel.filtersLiveData.observe(this@TestPaperListActivity) {
            filterList.clear()
            val allModel = FilterModel("全部", "", "", 0, true)
            filterList.add(allModel)
            it.forEach { model ->
                model.type = 0
                val label = when (model.value) {
                    "1" -> "易"
                    "2" -> "较易"
                    "3" -> "适中"
                    "4" -> "较难"
                    "5" -> "难"
                    else -> "全部"
                }
                model.label = label
                filterList.add(model)
            }
            showFilterPopup(filterList)
        }

    }

    /**
     * This popup is shared by the difficulty, source and test buttons. Each item's type decides
     * which field and parameter a click changes.
     */
    private fun showFilterPopup(listData: List<FilterModel>) {
        val filterPopWindow = FilterShadowPopWindow(this)
        filterPopWindow.setData(listData)
        filterPopWindow.setOnDismiss {
            // All three buttons are unchecked whichever one opened the popup. isSelected then
            // stays true on each button whose filter is non-empty.
            binding.rbDifficulty.isChecked = false
            binding.rbSource.isChecked = false
            binding.rbTest.isChecked = false
            binding.rbDifficulty.isSelected = difficulty.isNotEmpty()
            binding.rbSource.isSelected = selfCreate.isNotEmpty()
            binding.rbTest.isSelected = exam.isNotEmpty()
        }
        // An empty value removes the parameter instead of sending an empty one, and finishRefresh
        // runs after every pick.
        filterPopWindow.setOnItemClick { _, item ->
            when (item.type) {
                0 -> {
                    difficulty = item.value
                    if (difficulty.isNotEmpty()) {
                        putParam("difficulty", difficulty)
                    } else {
                        removeParam("difficulty")
                    }
                }

                1 -> {
                    selfCreate = item.value
                    if (selfCreate.isNotEmpty()) {
                        putParam("is_self_create", selfCreate)
                    } else {
                        removeParam("is_self_create")
                    }
                }

                2 -> {
                    exam = item.value
                    if (exam.isNotEmpty()) {
                        putParam("is_exam", exam)
                    } else {
                        removeParam("is_exam")
                    }
                }
            }
            finishRefresh()
        }

        // 获取背景遮盖颜色
        val color = ContextCompat.getColor(this, R.color.color_60000000)

        // The popup is shown anchored on llFilter, with the color resource passed through
        // setIndex.
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.llFilter)
            .setIndex(color)
            .applyConfig(filterPopWindow)
            .show()
    }

    private fun showProjectPopup() {
        val projectPopWindow = ProjectShadowPopWindow(this)
        // The popup receives the cached identities together with the current identityId and appId
        // so it can show the active choice.
        projectPopWindow.updateSelection(identityList, identityId, appId)

        projectPopWindow.setOnDismiss {
            binding.rbProject.isChecked = false
            binding.rbProject.isSelected = identityId.isNotEmpty() || appId.isNotEmpty()
        }
        // Both ids are replaced together on each selection. Each empty id removes its parameter
        // before finishRefresh runs.
        projectPopWindow.setOnItemSelect { identity, app ->
            identityId = identity
            appId = app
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
            finishRefresh()
        }
        // 获取背景遮盖颜色
        val color = ContextCompat.getColor(this, R.color.color_60000000)

        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.llFilter)
            .setIndex(color)
            .applyConfig(projectPopWindow)
            .show()
    }

    override fun onClick(v: View) {

    }

    /**
     * The right-hand title button logs an event and opens the search screen.
     */
    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)
        EventTracker.trackEvent("YKB_VolumeLibrary_Search")
        launchActivity(TestPaperSearchActivity::class.java)
    }
}
