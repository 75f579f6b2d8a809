/*
 * Runs a manager home screen as a single-page list: one header row holds a banner, four counters
 * and a filter checkbox, and the rows below show exams. The view model's examLimits feed copies
 * the counters into fields and redraws header row 0, where onItemBind reads them back. Its
 * homeData feed rebuilds filterList with a leading selected entry and opens the filter popup.
 * Picking a filter stores its value in appId, sends it as the app_id parameter and reloads
 * silently. Tapping an exam row opens a three-choice dialog that starts the student list, paper
 * preview or exam link screen with bundled arguments.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.RCheckBox
import com.youth.banner.Banner
import com.sollalin.manager.R
import com.sollalin.manager.activity.ExamLinkActivity
import com.sollalin.manager.activity.ExamPreviewActivity
import com.sollalin.manager.activity.ManagerExamActivity
import com.sollalin.manager.activity.StudentListActivity
import com.sollalin.manager.adapter.CommonImageBannerAdapter
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentManagerHomeBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.ManagerHomeList
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.NumberFormatUtils
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.ManagerHomeViewModel
import event.EventBusHelper
import imageviewer.ImageViewerDefaults

class ManagerHomeFragment :
    BasicListFragment<ManagerHomeList, ManagerHomeViewModel, FragmentManagerHomeBinding>() {
    /**
     * Assigned in onItemBind from the header views. They are lateinit, so showFilterPopWindow
     * throws if it runs before the header has been bound once.
     */
    lateinit var llFilter: LinearLayout
    lateinit var cbSelect: RCheckBox
    /**
     * Header values cached from examLimits. onItemBind reads them each time row 0 is rebound, so
     * they must be set before notifyItemChanged(0).
     */
    var bannerList: List<String> = emptyList()
    var examCount: Int = 0
    var userCount: Int = 0
    var answerCount: Int = 0
    var questionCount: Int = 0
    /**
     * While this list is non-empty it is reused, so the view model is asked for filters only when
     * the list is still empty.
     */
    var filterList = arrayListOf<FilterModel>()
    /**
     * Filter value sent as app_id. It stays empty until a filter is picked, and that empty value
     * matches the leading entry's value.
     */
    private var appId: String = ""
    private var filterLabel: String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentManagerHomeBinding =FragmentManagerHomeBinding.inflate(inflater, container, false)

    companion object {
        // A null bundle leaves the fragment's arguments unset.
        fun newInstance(bundle: Bundle?): ManagerHomeFragment {
            val fragment = ManagerHomeFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    /**
     * Rebinds the header row. It looks up its views each time and re-captures cbSelect and
     * llFilter. The banner gets a mutable copy of bannerList rather than the cached list itself.
     */
    override fun onItemBind(holder: QuickViewHolder, param: Any?) {
        val banner = holder.getView(R.id.banner) as Banner<*, CommonImageBannerAdapter>
        val tvOnlineExNum = holder.getView(R.id.tv_online_ex_num) as TextView
        val tvOnlineLearningNum = holder.getView(R.id.tv_online_learning_num) as TextView
        val tvTodayExNum = holder.getView(R.id.tv_today_ex_num) as TextView
        val tvTodayLearningNum = holder.getView(R.id.tv_today_learning_num) as TextView
        cbSelect = holder.getView(R.id.cb_select) as RCheckBox
        llFilter = holder.getView(R.id.ly_filter) as LinearLayout
        banner.setAdapter(CommonImageBannerAdapter(bannerList.toMutableList()))
        // An empty filterLabel falls back to the R.string.project text.
        cbSelect.setText(filterLabel.ifEmpty { getString(R.string.project)})
        // Registered again on every bind. Only checking the box opens the filter popup; unchecking
        // does nothing.
        cbSelect.setOnCheckedChangeListener { buttonView, isChecked -> onSelectAllChecked(buttonView,isChecked) }
        tvOnlineExNum.setText(examCount.toString())
        tvOnlineLearningNum.setText(answerCount.toString())
        tvTodayExNum.setText(userCount.toString())
        tvTodayLearningNum.setText(questionCount.toString())
    }

    /**
     * A single header layout. The examLimits observer redraws it through adapter position 0.
     */
    override fun getHeaderDataList(): List<Int> {
        return listOf(
            R.layout.layout_home_header
        )
    }

    /**
     * Sets a transparent status bar. In dark mode the icons are light and the navigation bar is
     * color_0D0D0D; otherwise the icons are dark and the bar is white. llTitle is passed as the
     * title bar.
     */
    override fun initView() {
        val isDarkMode = ThemeHelper.isDarkMode(requireContext())
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(!isDarkMode)
            navigationBarDarkIcon(!isDarkMode)
            navigationBarColor(if (isDarkMode) R.color.color_0D0D0D else R.color.white)
            titleBar(binding.llTitle)
        }.init()
    }

    override fun onClick(v: View) {

    }

    /**
     * Reloads silently each time the fragment becomes visible again, so data changed while it was
     * hidden is refreshed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            finishRefreshSilently()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null emissions are ignored. Otherwise all five header values are copied before row 0 is
        // redrawn, so the rebind sees them together.
        viewModel.examLimits.observe(viewLifecycleOwner){ data->
            if (data == null) return@observe
            bannerList = data.bannerList
            examCount = data.examCount
            answerCount = data.answerCount
            userCount = data.userCount
            questionCount =data.questionCount
            adapterHelper.adapter.notifyItemChanged(0)
        }
        viewModel.homeData.observe(viewLifecycleOwner){
            // Each delivery rebuilds the list from scratch: first a selected entry with an empty
            // value, then the loaded filters, where null counts as none. The popup opens on every
            // delivery.
            filterList.clear()
            filterList.add(FilterModel("全部", "", "", 0, isSelect = true))
            filterList.addAll(it.orEmpty())
            showFilterPopWindow(filterList)
        }
    }

    override fun createViewModel(): ManagerHomeViewModel {
        return ViewModelProvider(this)[ManagerHomeViewModel::class.java]
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.item_manager_home
    }

    /**
     * app_id is put before the base initialization runs, so the first load carries the current
     * appId, which starts out empty.
     */
    override fun initData() {
        putParam("app_id",appId)
        super.initData()
    }

    /**
     * Clicks on these header views go to onItemChildClick, which has branches only for the two
     * see-more ids.
     */
    override fun getHeaderChildClickIds(): Array<Int> {
        return arrayOf(
            R.id.tv_see_more,R.id.tv_exam_see_more,
            R.id.ll_online_exercise,R.id.ll_online_learning,R.id.ll_today_exercise,R.id.ll_today_learning)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when(view.id) {
            R.id.tv_see_more -> {
                EventBusHelper.post(18)
            }
            R.id.tv_exam_see_more ->{
                // all_roles is a JSON string array that defaults to "[]". With no stored value
                // there are no roles, so the toast is shown.
                val allRoles = getValue("all_roles","[]") as String
                val authList = JsonUtil.parseList(allRoles, Array<String>::class.java)
                if (authList.contains("10")){
                    navigateTo(ManagerExamActivity::class.java)
                }else{
                    showToastMessage("暂无考试列表查看权限")
                }
            }
        }
    }

    override val isPaged: Boolean
        get() = false

    override fun setData(data: List<ManagerHomeList>) {
        val allRoles = getValue("all_roles","[]") as String
        val authList = JsonUtil.parseList(allRoles, Array<String>::class.java)
        // Both this list and the exam list button require the exam list's role "10" in the stored
        // all_roles JSON array. Without it the list is replaced by the empty view.
        if (authList.contains("10")){
            // The home page shows at most two exams
            if (data.size > 2) {
                // For example, five exams give subList(0,2), which is rows 0 and 1. subList is a
                // view of the incoming list, not a copy.
                super.setData(data.subList(0,2))
            } else {
                super.setData(data)
            }
        }else{
            showEmptyView()
        }
    }

    /**
     * A null item returns before any dialog opens. Dialog indices follow the order of the three
     * labels: 0 opens the student list, 1 the paper preview and 2 the exam link. Each branch
     * records a tracking event first.
     */
    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position) as ManagerHomeList?
        if (item == null) return
        OperatorListDialog(requireContext())
            .setData(mutableListOf("参考学员","试卷预览","考试链接"))
            .setOperatorText("取消")
            .setOnItemClick { _,index,_ ->
                when(index){
                    0 -> {
                        EventTracker.trackEvent("YKB_Test_JoinStudent")
                        val params = bundleOf("exam_id" to item.id)
                        navigateTo(StudentListActivity::class.java ,false,params)
                    }
                    1 -> {
                        EventTracker.trackEvent("YKB_Test_PreviewPaper")
                        // is_platform is true only when the paper's hospitalId is exactly the
                        // string "0".
                        val params = bundleOf(
                            "title" to item.title,
                            "question_file" to item.questionFile,
                            "exam_id" to item.id,
                            "test_paper_id" to item.testPaperId,
                            "is_platform" to (item.testPaper.hospitalId == "0")
                        )
                        navigateTo(ExamPreviewActivity::class.java ,false,params)
                    }
                    2 -> {
                        EventTracker.trackEvent("YKB_Test_TestUrl")
                        // Both times go through DateUtils.parseToMillis before bundling. The pairs
                        // are collected in an array and spread into bundleOf with *.
                        val data = arrayOf(
                            "start_time" to DateUtils.parseToMillis(item.startTime),
                            "end_time" to DateUtils.parseToMillis(item.endTime),
                            "answer_time" to item.answerTime,
                            "exam_code" to item.examNumber
                        )
                        val params = bundleOf(*data)
                        navigateTo(ExamLinkActivity::class.java,false,params)
                    }
                }
            }
            .show()
    }

    /**
     * Times are parsed with the pattern yyyy-MM-dd HH:mm:ss. The same pattern is given for both
     * ends to the same-year check and to each reformat.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as ManagerHomeList?)?.let {
            val timeText:CharSequence
            val isSameYear = DateUtils.isSameYear("yyyy-MM-dd HH:mm:ss",it.startTime,"yyyy-MM-dd HH:mm:ss",it.endTime)
            // Within one year both ends show month/day and time. Across years both ends carry
            // the full year.
            if (isSameYear){
                val startTimeStr = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm", it.startTime)
                val endTimeStr = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm", it.endTime)
                timeText = "起止时间：$startTimeStr-$endTimeStr"
            }else{
                val startTimeStr = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm", it.startTime)
                val endTimeStr = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm", it.endTime)
                timeText = "起止时间：$startTimeStr-$endTimeStr"
            }
            // The score goes through NumberFormatUtils before the unit text is appended.
            val score: String = NumberFormatUtils.formatNumberString(it.score)
            // v_top is shown only on the row at position 0. tv_ongoing shows for status 1 and
            // tv_complete for status 2, so any other status shows neither.
            holder.setText(R.id.tv_name,it.title)
                .setText(R.id.tv_belong_app, it.appStr)
                .setText(R.id.tv_question_num,"题量：${it.questionNumber}题")
                .setText(R.id.tv_total_score,"分值：${score}分")
                .setText(R.id.tv_time, timeText)
                .setGone(R.id.v_top,position!=0)
                .setVisible(R.id.tv_ongoing,it.status == 1)
                .setVisible(R.id.tv_complete,it.status == 2)
        }
    }


    /**
     * Acts only when the box becomes checked. The popup's dismiss handler unchecks it, so each tap
     * checks it again. With no cached filters it asks the view model to load them, and the
     * homeData observer then opens the popup. Otherwise it marks only the entry whose value equals
     * appId as selected and opens the popup directly. With appId empty, that is the leading entry.
     */
    private fun onSelectAllChecked(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (!isChecked) return
        if (filterList.isEmpty()){
            viewModel.loadFilters()
        }else{
             filterList.forEach { sc ->
                 sc.isSelect = sc.value == appId
            }
            showFilterPopWindow(filterList)
        }

    }

    /**
     * Each call builds a new popup. On dismiss the checkbox is unchecked so the next tap fires
     * again, and it stays selected while appId is non-empty. Picking an item stores its value as
     * appId, puts it as the app_id parameter and reloads silently.
     */
    private fun showFilterPopWindow(list: List<FilterModel>) {
        val popUp = FilterShadowPopWindow(requireContext())
        popUp.setData(list)
        popUp.setOnDismiss {
            cbSelect.setChecked(false)
            cbSelect.setSelected(appId.isNotEmpty())
        }
        popUp.setOnItemClick { _: Int, item: FilterModel ->
            this@ManagerHomeFragment.appId = item.value
            putParam("app_id",appId)
            finishRefreshSilently()
        }
        val color = ContextCompat.getColor(requireContext(), R.color.color_60000000)
        ImageViewerDefaults.Builder(requireContext())
            .setSrcView(llFilter)
            .setIndex(color)
            .applyConfig(popUp)
            .show()
    }

}
