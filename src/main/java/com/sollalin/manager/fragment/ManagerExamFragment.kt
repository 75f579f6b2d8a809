/*
 * Shows a manager's list of exams and lets the user narrow it by project and by status through two
 * toggle buttons that open popups. The chosen filters live in the appId, identityId and status
 * fields, are written as request parameters with putParam, and then the list is refreshed with
 * finishRefreshSilently. The project popup is built from the identity list that the view model's
 * exams LiveData delivers, so the first tap on the project toggle triggers the load and the
 * observer opens the popup once the data arrives. Tapping an exam opens an operation dialog that
 * routes to other activities with bundles built from that exam.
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
import com.sollalin.manager.activity.ExamLinkActivity
import com.sollalin.manager.activity.ExamPreviewActivity
import com.sollalin.manager.activity.ExamSearchActivity
import com.sollalin.manager.activity.GradesActivity
import com.sollalin.manager.activity.StudentListActivity
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentManagerExamBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.IdentityChildModel
import com.sollalin.manager.model.IdentityModel
import com.sollalin.manager.model.ManagerExamModel
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.popup.ProjectShadowPopWindow
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.NumberFormatUtils
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ManagerExamViewModel
import imageviewer.ImageViewerDefaults

class ManagerExamFragment :
    BasicListFragment<ManagerExamModel, ManagerExamViewModel, FragmentManagerExamBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Pattern used both to compare startTime and endTime in onBind and as the source format for
     * reformatDate.
     */
    private val dateFormat = "yyyy-MM-dd HH:mm:ss"
    /**
     * An empty string in this field, identityId or status means that filter is not applied.
     */
    private var appId: String = ""
    private var identityId: String = ""
    private var status: String = ""
    /**
     * Cached project tree for the project popup; while it is empty, onCheckedChanged loads it
     * instead of opening the popup.
     */
    private val identityList = arrayListOf<IdentityModel>()
    /**
     * Set when a project tap had to wait for data; the exams observer clears it and opens the
     * popup.
     */
    private var projectPopupPending = false

    /**
     * The filter params are written before super.initData() so that whatever the base class does
     * with them sees the current values; on first creation all three are empty.
     */
    override fun initData() {
        putParam("app_id", appId)
        putParam("identity_id", identityId)
        putParam("status", status)
        super.initData()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentManagerExamBinding {
        return FragmentManagerExamBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): ManagerExamViewModel {
        return ViewModelProvider(this)[ManagerExamViewModel::class.java]
    }

    override fun initView() {
        // In dark mode the status bar gets light font and the navigation bar uses color_0D0D0D;
        // otherwise dark icons and white.
        val isDark = ThemeHelper.isDarkMode(requireContext())
        ImmersionBar.with(this, false).transparentStatusBar()
            .statusBarDarkFont(!isDark)
            .navigationBarDarkIcon(!isDark)
            .navigationBarColor(
                if (isDark) {
                    R.color.color_0D0D0D
                } else {
                    R.color.white
                }
            )
            .titleBar(binding.flTitle)
            .init()
    }

    override fun initListeners() {
        super.initListeners()
        // Search icon taps reach this fragment's onClick, which performs no view check because
        // this is its only registration.
        ViewClickUtils.setDebouncedClickListener(this, binding.imgSearch)
        // Both toggles share onCheckedChanged, which tells them apart by reference.
        binding.rbProject.setOnCheckedChangeListener(this)
        binding.rbStatus.setOnCheckedChangeListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.exams.observe(viewLifecycleOwner) {
            // The list is cleared and rebuilt on each emission, so repeated loads do not stack
            // entries; index 0 is always a synthetic "全部" identity with an empty id and no
            // children.
            identityList.clear()
            identityList.add(IdentityModel("", "全部", false, emptyList()))
            identityList.addAll(it)
            identityList.forEach { identity ->
                if (identity.title != "全部") {
                    val children = identity.child.toMutableList()
                    val allChild = IdentityChildModel("", identity.identityId, false, "全部")
                    val allChildSelected = IdentityChildModel("", identity.identityId, true, "全部")
                    if (allChild !in children && allChildSelected !in children) {
                        children.add(0, allChild)
                        identity.child = children
                    }
                }
            }
            // The popup opens when data arrives after a tap because a first tap on the project
            // box only triggers the load.
            if (projectPopupPending) {
                projectPopupPending = false
                showProjectPopup()
            }
        }
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.item_manager_exam
    }

    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // A position with no item ends the handler without showing a dialog.
        val model = adapter.getItem(position) as ManagerExamModel? ?: return
        // Only status 2, the same value onBind marks with tv_complete, offers the grades entry.
        val data = if (model.status == 2) {
            mutableListOf("参考学员", "试卷预览", "成绩查询", "考试链接")
        } else {
            mutableListOf("参考学员", "试卷预览", "考试链接")
        }
        // The click handler dispatches on the label string, so every label in data must match a
        // when branch exactly.
        OperatorListDialog(requireContext())
            .setData(data)
            .setOperatorText("取消")
            .setOnItemClick { _, _, title ->
                when (title) {
                    "参考学员" -> {
                        EventTracker.trackEvent("YKB_Test_JoinStudent")
                        val bundle = bundleOf("exam_id" to model.id)
                        navigateTo(
                            StudentListActivity::class.java,
                            bundle = bundle
                        )
                    }

                    "试卷预览" -> {
                        EventTracker.trackEvent("YKB_Test_PreviewPaper")
                        // is_platform is true only when the paper's hospitalId is the string "0".
                        val bundle = bundleOf(
                            "title" to model.title,
                            "question_file" to model.questionFile,
                            "exam_id" to model.id,
                            "test_paper_id" to model.testPaperId,
                            "is_platform" to (model.testPaper.hospitalId == "0"),
                        )
                        navigateTo(
                            ExamPreviewActivity::class.java,
                            bundle = bundle
                        )
                    }

                    "考试链接" -> {
                        EventTracker.trackEvent("YKB_Test_TestUrl")
                        // Start and end times are passed to ExamLinkActivity as millis, not as the
                        // raw strings.
                        val startTime = DateUtils.parseToMillis(model.startTime)
                        val endTime = DateUtils.parseToMillis(model.endTime)
                        val bundle = bundleOf(
                            "start_time" to startTime,
                            "end_time" to endTime,
                            "answer_time" to model.answerTime,
                            "exam_code" to model.examNumber
                        )
                        navigateTo(
                            ExamLinkActivity::class.java,
                            bundle = bundle
                        )
                    }

                    "成绩查询" -> {
                        EventTracker.trackEvent("YKB_Test_TestPerformance")
                        val bundle = bundleOf("exam_id" to model.id)
                        navigateTo(
                            GradesActivity::class.java,
                            bundle = bundle
                        )
                    }
                }
            }
            .show()
    }

    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        if (model !is ManagerExamModel) return
        var timeStr: String
        // Three formats follow. Different years give "yyyy/MM/dd HH:mm-yyyy/MM/dd HH:mm". The same
        // year on different days drops the year on both ends. The same day repeats only the time
        // at the end, so 09:00 to 11:30 shows as "MM/dd 09:00-11:30".
        val isSameYear =
            DateUtils.isSameYear(dateFormat, model.startTime, dateFormat, model.endTime)
        val isSameDay =
            DateUtils.isSameDay(dateFormat, model.startTime, dateFormat, model.endTime)
        timeStr = if (isSameYear) {
            if (isSameDay) {
                "起止时间：" + DateUtils.reformatDate(
                    dateFormat,
                    "MM/dd HH:mm",
                    model.startTime
                ) + "-" + DateUtils.reformatDate(dateFormat, "HH:mm", model.endTime)
            } else {
                "起止时间：" + DateUtils.reformatDate(
                    dateFormat,
                    "MM/dd HH:mm",
                    model.startTime
                ) + "-" + DateUtils.reformatDate(dateFormat, "MM/dd HH:mm", model.endTime)
            }
        } else {
            "起止时间：" + DateUtils.reformatDate(
                dateFormat,
                "yyyy/MM/dd HH:mm",
                model.startTime
            ) + "-" + DateUtils.reformatDate(dateFormat, "yyyy/MM/dd HH:mm", model.endTime)
        }
        // Score is normalised by NumberFormatUtils before the "分" suffix is added.
        val score = NumberFormatUtils.formatNumberString(model.score)
        holder.setText(R.id.tv_name, model.title)
            .setText(R.id.tv_belong_app, model.appStr)
            .setText(R.id.tv_question_num, "题量：${model.questionNumber}题")
            .setText(R.id.tv_total_score, "分值：${score}分")
            .setText(R.id.tv_time, timeStr)
            .setGone(R.id.v_top, position != 0)
            .setVisible(R.id.tv_ongoing, model.status == 1)
            .setVisible(R.id.tv_complete, model.status == 2)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == binding.rbProject) {
            // Unchecking is ignored, including the uncheck that each popup's dismiss handler
            // performs.
            if (!isChecked) {
                return
            }
            EventTracker.trackEvent("YKB_Test_TestScreen")
            // After the first emission identityList holds at least the synthetic entry, so the
            // load is only requested until data has arrived once.
            if (identityList.isEmpty()) {
                projectPopupPending = true
                viewModel.loadExams()
            } else {
                showProjectPopup()
            }
        } else if (buttonView == binding.rbStatus) {
            if (!isChecked) {
                return
            }
            EventTracker.trackEvent("YKB_Test_TestScreen")
            // Options are rebuilt from the exam_status array on every open, so the selection mark
            // reflects the current status.
            val data = requireContext().resources.getStringArray(R.array.exam_status).mapIndexed { index, s ->
                FilterModel().apply {
                    label = s
                    type = 1
                    // The first entry stands for all statuses, the others map to index - 1
                    value = if (index == 0) ""
                    else (index - 1).toString()
                    // With no status filter (""), the first entry is the one marked selected.
                    isSelect = value == status || value == "-1"
                }
            }
            showFilterPopup(data)
        }
    }

    override fun onClick(v: View) {
        EventTracker.trackEvent("YKB_Test_TestSearch")
        navigateTo(ExamSearchActivity::class.java)
    }

    private fun showProjectPopup() {
        val popup = ProjectShadowPopWindow(requireContext())
        // The popup is given the current identityId and appId so it can show what is already
        // chosen.
        popup.updateSelection(identityList, identityId, appId)
        // Unchecking lets the next tap fire onCheckedChanged again, and isSelected keeps the
        // toggle highlighted while any project filter is active.
        popup.setOnDismiss {
            binding.rbProject.isChecked = false
            binding.rbProject.isSelected = identityId.isNotEmpty() || appId.isNotEmpty()
        }
        // A selection updates both fields and their params before the silent refresh, so the
        // request uses the new filter.
        popup.setOnItemSelect { id, app ->
            identityId = id
            appId = app
            putParam("app_id", appId)
            putParam("identity_id", identityId)
            finishRefreshSilently()
        }
        // The popup is shown through ImageViewerDefaults, anchored to lyFilter, with
        // color_60000000 passed through setIndex.
        ImageViewerDefaults.Builder(requireContext())
            .setSrcView(binding.lyFilter)
            .setIndex(ContextCompat.getColor(requireContext(), R.color.color_60000000))
            .applyConfig(popup)
            .show()
    }

    private fun showFilterPopup(data: List<FilterModel>) {
        val popup = FilterShadowPopWindow(requireContext())
        popup.setData(data)
        // As with the project toggle, the toggle is unchecked so it can fire again and stays
        // selected while a status filter is set.
        popup.setOnDismiss {
            binding.rbStatus.isChecked = false
            binding.rbStatus.isSelected = status.isNotEmpty()
        }
        popup.setOnItemClick { _, item ->
            status = item.value
            putParam("status", status)
            finishRefreshSilently()
        }
        ImageViewerDefaults.Builder(requireContext())
            .setSrcView(binding.lyFilter)
            .setIndex(ContextCompat.getColor(requireContext(), R.color.color_60000000))
            .applyConfig(popup)
            .show()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The list is refreshed silently whenever the fragment is shown again after being
            // hidden.
            finishRefreshSilently()
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): ManagerExamFragment {
            val fragment = ManagerExamFragment()
            // With a null bundle the fragment's arguments are left unset.
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
