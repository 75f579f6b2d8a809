/*
 * Shows a paged list of exams with two filter toggles, one for project/identity and one for
 * status, plus an action menu on each row. Tapping a row opens an OperatorListDialog whose entries
 * depend on the exam status; each entry logs an event and launches another screen with a bundle
 * built from that row. The chosen filters live in appId, identityId and status and are pushed
 * through putParam before the inherited refresh and loadData run. Project options are fetched only
 * the first time rbProject is checked, and the projectRequested flag makes the observer build the
 * popup only for that request.
 */
package com.sollalin.manager.activity

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityManagerExamBinding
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
import com.sollalin.manager.view_model.ManagerExamViewModel
import imageviewer.ImageViewerDefaults

class ManagerExamActivity : BasicListActivity<ManagerExamModel, ManagerExamViewModel, ActivityManagerExamBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * An empty string means no filter; the dismiss callbacks use isNotEmpty on these fields to
     * decide whether a toggle shows as selected.
     */
    private var appId = ""          //项目 id
    private var identityId = ""     //项目身份 id
    private var status = ""         //状态
    /**
     * Pattern used to parse item.startTime and item.endTime in onBind and in the DateUtils
     * comparisons.
     */
    private val dateFormat = "yyyy-MM-dd HH:mm:ss"
    /**
     * Cache of project options, filled once by the observer; while it is empty, checking rbProject
     * triggers a fetch instead of opening the popup.
     */
    private val identities = arrayListOf<IdentityModel>()
    /**
     * Set just before loadExams and cleared by the observer, so emissions that arrive with no
     * pending request are ignored and do not open a popup.
     */
    private var projectRequested = false

    override fun createBinding(): ActivityManagerExamBinding {
        return ActivityManagerExamBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ManagerExamViewModel {
        return ViewModelProvider(this).get(ManagerExamViewModel::class.java)
    }

    override fun getTitleRes(): Int {
        return R.string.exam
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position) as ManagerExamModel?
        if(item != null){
            // Only status 2 adds the "成绩查询" entry; status 2 is also the value that shows
            // tv_complete in onBind.
            val menu = if(item.status == 2){
                mutableListOf("参考学员", "试卷预览", "成绩查询", "考试链接")
            }else{
                mutableListOf("参考学员", "试卷预览", "考试链接")
            }
            // Menu actions are matched by their visible title text, so a renamed menu string must
            // also be renamed in the when branch below, or that entry does nothing.
            OperatorListDialog(this)
                .setData(menu)
                .setOperatorText("取消")
                .setOnItemClick { _, _, title ->
                    when(title){
                        "参考学员" -> {
                            // 参考学员
                            EventTracker.trackEvent("YKB_Test_JoinStudent")
                            val bundle = bundleOf("exam_id" to item.id)
                            launchActivity(StudentListActivity::class.java, false, bundle)
                        }
                        "成绩查询" ->{
                            EventTracker.trackEvent("YKB_Test_TestPerformance")
                            val bundle = bundleOf("exam_id" to item.id)
                            launchActivity(GradesActivity::class.java, false, bundle)
                        }
                        "考试链接" -> {
                            EventTracker.trackEvent("YKB_Test_TestUrl")
                            // Start and end times are sent as millis from DateUtils.parseToMillis,
                            // while answer_time and exam_code are passed as they are.
                            val bundle = bundleOf(
                                "start_time" to DateUtils.parseToMillis(item.startTime),
                                "end_time" to DateUtils.parseToMillis(item.endTime),
                                "answer_time" to item.answerTime,
                                "exam_code" to item.examNumber
                            )
                            launchActivity(ExamLinkActivity::class.java, false, bundle)
                        }
                        "试卷预览" ->{
                            EventTracker.trackEvent("YKB_Test_PreviewPaper")
                            // is_platform is true only when the exam's testPaper.hospitalId equals
                            // "0".
                            val bundle = bundleOf(
                                "title" to item.title,
                                "question_file" to item.questionFile,
                                "exam_id" to item.id,
                                "test_paper_id" to item.testPaperId,
                                "is_platform" to (item.testPaper.hospitalId == "0")
                            )
                            launchActivity(ExamPreviewActivity::class.java, false, bundle)
                        }
                    }
                }.show()
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Both toggles share this activity as their listener, and onCheckedChanged tells them
        // apart by comparing the button instance.
        binding.rbProject.setOnCheckedChangeListener(this)
        binding.rbStatus.setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View?) {}

    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)
        EventTracker.trackEvent("YKB_Test_TestSearch")
        launchActivity(ExamSearchActivity::class.java)
    }

    override fun itemLayoutId(): Int {
        return R.layout.item_manager_exam
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        if (item !is ManagerExamModel) return
        // Picks the shortest range text: same day gives "MM/dd HH:mm-HH:mm", same year but
        // different days gives "MM/dd HH:mm" on both ends, and different years give "yyyy/MM/dd
        // HH:mm" on both ends.
        val sameYear = DateUtils.isSameYear(dateFormat, item.startTime, dateFormat, item.endTime)
        val sameDay = DateUtils.isSameDay(dateFormat, item.startTime, dateFormat, item.endTime)
        val time = if(sameYear){
            if(sameDay){
                "起止时间：${DateUtils.reformatDate(dateFormat, "MM/dd HH:mm", item.startTime)}-${DateUtils.reformatDate(dateFormat, "HH:mm", item.endTime)}"
            }else{
                "起止时间：${DateUtils.reformatDate(dateFormat, "MM/dd HH:mm", item.startTime)}-${DateUtils.reformatDate(dateFormat, "MM/dd HH:mm", item.endTime)}"
            }
        }else{
            "起止时间：${DateUtils.reformatDate(dateFormat, "yyyy/MM/dd HH:mm", item.startTime)}-${DateUtils.reformatDate(dateFormat, "yyyy/MM/dd HH:mm", item.endTime)}"
        }
        holder.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_belong_app, item.appStr)
            .setText(R.id.tv_question_num, "题量：${item.questionNumber}题")
            .setText(R.id.tv_total_score,  "分值：${NumberFormatUtils.formatNumberString(item.score)}分")
            .setText(R.id.tv_time, time)
            .setGone(R.id.v_top, position != 0)
            .setVisible(R.id.tv_ongoing, item.status == 1)
            .setVisible(R.id.tv_complete, item.status == 2)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val data = viewModel.exams
        data.observe(this){ list ->
            if(!projectRequested) return@observe
            projectRequested = false
            // Rebuilds the list from scratch with a leading "全部" entry that has an empty identity
            // id, followed by the fetched identities.
            identities.clear()
            identities.add(IdentityModel("", "全部", false, listOf()))
            for (element in list) {
                identities.add(element)
            }
            identities.forEach {
                // The check goes by title, so the prepended entry is skipped, and so would any
                // fetched identity titled "全部".
                if(it.title != "全部"){
                    // The children are copied into a new list so a "全部" child carrying the
                    // parent's identityId can be placed at index 0 before reassigning it.child.
                    val child = arrayListOf<IdentityChildModel>().apply {
                        addAll(it.child)
                    }
                    child.add(0, IdentityChildModel("", it.identityId, false, "全部"))
                    it.child = child
                }
            }
            showProjectPopWindow()
        }
    }

    override fun loadData() {
        // app_id and status are pushed again on every load, so the current filters survive paging;
        // identity_id is set only in the project selection callback.
        putParam("app_id", appId)
        putParam("status", status)
        super.loadData()
    }

    override fun isRightOneVisible(): Boolean {
        return true
    }

    private fun showProjectPopWindow(){
        val projectPopWindow = ProjectShadowPopWindow(this)
        // Passes the current selection so the popup can mark it.
        projectPopWindow.updateSelection(identities, identityId, appId)
        // Unchecking on dismiss lets the next tap fire onCheckedChanged with isChecked true again,
        // while isSelected keeps the toggle highlighted whenever a project or identity filter is
        // active.
        projectPopWindow.setOnDismiss {
            binding.rbProject.isChecked = false
            binding.rbProject.isSelected = identityId.isNotEmpty() || appId.isNotEmpty()
        }
        // The lambda parameters shadow the fields, which is why the assignments use this.
        projectPopWindow.setOnItemSelect { identityId, appId ->
            this.identityId = identityId
            this.appId = appId
            putParam("app_id", appId)
            putParam("identity_id", identityId)
            // Reloads the list with the new params through the refresh layout found by id.
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
        val color = ContextCompat.getColor(this, R.color.color_60000000)
        // Shows the popup anchored to lyFilter, with the color_60000000 value passed through
        // setIndex.
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.lyFilter)
            .setIndex(color)
            .applyConfig(projectPopWindow).show()
    }

    private fun showStatusFilterPopWindow(data: List<FilterModel>){
        val statusPopWindow = FilterShadowPopWindow(this)
        statusPopWindow.setData(data)
        statusPopWindow.setOnDismiss {
            binding.rbStatus.isChecked = false
            binding.rbStatus.isSelected = status.isNotEmpty()
        }
        // A chosen entry stores its value as the status filter and refreshes the list.
        statusPopWindow.setOnItemClick { position, item ->
            this.status = item.value
            putParam("status", status)
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
        val color = ContextCompat.getColor(this, R.color.color_60000000)
        ImageViewerDefaults.Builder(this)
            .setSrcView(binding.lyFilter)
            .setIndex(color)
            .applyConfig(statusPopWindow).show()
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if(button == binding.rbProject){
            // Uncheck events, including those caused by the dismiss callback, are ignored.
            if(!isChecked) return
            EventTracker.trackEvent("YKB_Test_TestScreen")
            // The first check fetches the options and the popup opens later from the observer;
            // later checks reuse the cached identities.
            if(identities.isEmpty()){
                projectRequested = true
                viewModel.loadExams()
            }else{
                showProjectPopWindow()
            }
        }else if(button == binding.rbStatus){
            if(!isChecked) return
            EventTracker.trackEvent("YKB_Test_TestScreen")
            val filters = resources.getStringArray(R.array.exam_status)
            val data = arrayListOf<FilterModel>()
            filters.forEachIndexed { index, s ->
                val m = FilterModel()
                m.label = s
                m.type = 1
                // Index 0 maps to "" (no filter) and each later index maps to index minus one as a
                // string, so the second array entry sends "0" and the third sends "1".
                m.value = if(index == 0) "" else "${index - 1}"
                // The entry whose value equals the current status is marked, so the first entry is
                // marked when no status filter is set.
                m.isSelect = m.value == status || (m.value == "-1")
                data.add(m)
            }
            showStatusFilterPopWindow(data)
        }
    }
}
