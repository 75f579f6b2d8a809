/*
 * Shows the student's exam list, with a live countdown on exams that start within a day, and
 * filters by project and by status. setData rewrites each model's status and time-range text
 * before the base list fragment displays it. onBind chooses which status views to show, and
 * RvCountDownHelper re-binds countdown rows with payload 0 while its timer runs between onResume
 * and onStop. Filter choices are stored in selectedAppId and selectedStatus and sent as request
 * params, then a silent refresh reloads the list. Row taps and exam codes both call
 * viewModel.loadDetail, and the detail observer opens the detail screen only while
 * pendingDetailNavigation is set.
 */
package com.sollalin.manager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.activity.StudentExamDetailActivity
import com.sollalin.manager.activity.StudentExamSearchActivity
import com.sollalin.manager.base.BasicListFragment
import com.sollalin.manager.databinding.FragmentStudentExamBinding
import com.sollalin.manager.dialog.InputDialog
import com.sollalin.manager.dialog.SingleOperatorDialog
import com.sollalin.manager.model.CountDownShow
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.StudentExamModel
import com.sollalin.manager.popup.FilterShadowPopWindow
import com.sollalin.manager.task.RvCountDownHelper
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.view_model.StudentExamViewModel
import imageviewer.ImageViewerDefaults

/**
 * Besides being a list fragment, it binds rows for the countdown helper and receives checked
 * changes from the two filter radio buttons.
 */
class StudentExamFragment
    :BasicListFragment<StudentExamModel,StudentExamViewModel,FragmentStudentExamBinding>(),ViewHolderBinder, CompoundButton.OnCheckedChangeListener {

    override fun getItemLayoutResId(): Int {
        return R.layout.item_student_exam
    }

    override fun createViewModel(): StudentExamViewModel {
        return ViewModelProvider(this).get(StudentExamViewModel::class.java)
    }

    // Only the first row shows v_top. For status 3, the row shows either the countdown block or
    // the ongoing label; any other status shows the one label that matches 0, 1 or 2.
    override fun onBind(h: QuickViewHolder, i: Int, item: Any?) {
        if(item is StudentExamModel){
            h.setText(R.id.tv_name,item.title)
                .setGone(R.id.v_top,i!=0)
            var now = System.currentTimeMillis()
            var start = DateUtils.parseToMillis(item.startTime)
            h.setText(R.id.tv_project,item.appName)
                .setText(R.id.tv_time,item.startTimeShow)
            // The hour check uses integer division of milliseconds: a start 90,000,000 ms ahead
            // gives 25 hours and fails, and a start already passed gives a negative value and
            // passes. A status-3 row that fails this check goes to the else branch, which hides
            // all three labels.
            if(item.status == 3 && (start - now)/3600/1000 < 24){
                if(start -now > 1000){
                    h.setGone(R.id.ll_not_start,false)
                        .setGone(R.id.fl_status,true)
                        .setGone(R.id.tv_not_start,true)
                        .setGone(R.id.tv_ongoing,true)
                        .setGone(R.id.tv_complete,true)
                    // Registers the row's position with the helper so it keeps ticking this row;
                    // the payload path below does not register it again.
                    countDownHelper?.addItem(h.layoutPosition)
                    var afterSeconds = (start - now)/1000
                    var countDownShow = updateCountDown(afterSeconds,h.layoutPosition)
                    h.setText(R.id.tv_hour,countDownShow.hourShow)
                        .setText(R.id.tv_minute,countDownShow.minShow)
                        .setText(R.id.tv_second,countDownShow.secShow)
                }else{
                    h.setGone(R.id.ll_not_start,true)
                        .setGone(R.id.fl_status,false)
                        .setGone(R.id.tv_not_start,true)
                        .setGone(R.id.tv_ongoing,false)
                        .setGone(R.id.tv_complete,true)
                }
            }else{
                h.setGone(R.id.ll_not_start,true)
                    .setGone(R.id.fl_status,false)
                    .setGone(R.id.tv_not_start,item.status!=0)
                    .setGone(R.id.tv_ongoing,item.status!=1)
                    .setGone(R.id.tv_complete,item.status!=2)
            }
        }
    }

    override fun onBindWithPayloads(h: QuickViewHolder, i: Int, item: Any?, payloads: List<Any?>) {
        for(payload in payloads){
            // Only payload 0 is handled, and it redoes the countdown or ongoing switch without
            // checking status, because only registered countdown rows are expected to receive it.
            if((payload as Int) == 0){
                if(item is StudentExamModel) {
                    var now = System.currentTimeMillis()
                    var start = DateUtils.parseToMillis(item.startTime)
                    if(start - now > 1000){
                        h.setGone(R.id.ll_not_start,false)
                            .setGone(R.id.fl_status,true)
                            .setGone(R.id.tv_not_start,true)
                            .setGone(R.id.tv_ongoing,true)
                            .setGone(R.id.tv_complete,true)
                        var afterSeconds = (start - now)/1000
                        var countDownShow = updateCountDown(afterSeconds,h.layoutPosition)
                        h.setText(R.id.tv_hour,countDownShow.hourShow)
                            .setText(R.id.tv_minute,countDownShow.minShow)
                            .setText(R.id.tv_second,countDownShow.secShow)
                    }else{
                        h.setGone(R.id.ll_not_start,true)
                            .setGone(R.id.fl_status,false)
                            .setGone(R.id.tv_not_start,true)
                            .setGone(R.id.tv_ongoing,false)
                            .setGone(R.id.tv_complete,true)
                    }
                }
            }
        }
    }

    private var countDownHelper:RvCountDownHelper? = null

    // Holds one CountDownShow per adapter position and reuses it, so each tick overwrites that
    // object instead of allocating a new one.
    private val countDownShows = ArrayMap<Int,CountDownShow>()

    // Splits whole seconds into hours, minutes and seconds, each as a two-digit string. For
    // example, 3725 gives 1 h, 125 s left, 2 min, 5 s, which shows as "01", "02", "05". Zero shows
    // as "00", and hours of 100 or more show three digits.
    private fun updateCountDown(time:Long, i:Int):CountDownShow{
        if(countDownShows[i]==null){
            countDownShows[i] = CountDownShow()
        }
        countDownShows[i]?.apply {
            hour = (time / 3600L).toInt()
            val left = time % 3600
            min = (left / 60).toInt()
            sec = (left % 60).toInt()

            hourShow = if(hour>0)(if(hour < 10) "0${hour}" else "$hour") else "00"
            minShow = if(min>0)(if(min < 10) "0${min}" else "$min") else "00"
            secShow = if(sec>0)(if(sec < 10) "0${sec}" else "$sec") else "00"
        }
        return countDownShows[i]?:CountDownShow()
    }


    // Set just before a detail request that a user started, so the detail observer navigates only
    // after a tap or an exam code.
    private var pendingDetailNavigation = false

    // Pattern that startTime and endTime are parsed with in every DateUtils call below.
    private val timeFormat = "yyyy-MM-dd HH:mm:ss"

    // Mutates each model in place before handing the list to the base class, so onBind and
    // onResume see the adjusted statuses.
    override fun setData(list: List<StudentExamModel>) {
        val now = System.currentTimeMillis()
        for(item in list){
            val endDate = DateUtils.parseDate(item.endTime)
            // status 3: not started yet, starting within 24 hours
            if(item.status == 0){
                if ((DateUtils.parseToMillis(item.startTime) - System.currentTimeMillis())/3600/1000  < 24) {
                    item.status = 3
                }
            }
            // This runs after the status-3 promotion, so any exam whose end has passed becomes 2
            // whatever it was. An end time that fails to parse falls back to 0, which is always
            // before now, so that exam also becomes 2.
            if ((endDate?.time ?: 0L) < now && item.status != 2) {
                item.status = 2
            }
            val isSameYear = DateUtils.isSameYear(timeFormat,item.startTime,timeFormat,item.endTime)
            val isSameDay = DateUtils.isSameDay(timeFormat,item.startTime,timeFormat,item.endTime)
            // The range drops the year when start and end share a year, and drops the end's date
            // when they also share a day, giving "MM-dd HH:mm~HH:mm".
            item.startTimeShow = if (isSameYear) {
                if (isSameDay) {
                    DateUtils.reformatDate(timeFormat,"MM-dd HH:mm", item.startTime) + "~" + DateUtils.reformatDate(timeFormat,"HH:mm", item.endTime)
                } else {
                    DateUtils.reformatDate(timeFormat,"MM-dd HH:mm", item.startTime) + "~" + DateUtils.reformatDate(timeFormat,"MM-dd HH:mm", item.endTime)
                }
            } else {
                DateUtils.reformatDate(timeFormat,"yyyy-MM-dd HH:mm", item.startTime) + "~" + DateUtils.reformatDate(timeFormat,"yyyy-MM-dd HH:mm", item.endTime)
            }
        }
        super.setData(list)
    }

    // The whole list comes from one request, with no page loading.
    override val isPaged: Boolean get() {
        return false
    }

    private var filterList = ArrayList<FilterModel>()
    // An empty value means that filter is not applied. It is also what marks the filter button as
    // not selected.
    private var selectedAppId = ""
    private var selectedStatus = ""

    override fun initData() {
        // Current filters are put into the params before the base class loads, so the first load
        // and reloads use the same query.
        putParam("ksd_app_id",selectedAppId)
        putParam("ksd_status",selectedStatus)
        super.initData()
    }

    private fun showFilterPopup(filterList:List<FilterModel>){
        val pop: FilterShadowPopWindow = FilterShadowPopWindow(requireContext())
        pop.setData(filterList)
        // Unchecking both buttons lets the same button fire onCheckedChanged again on the next
        // tap. isSelected then shows whether a filter is active.
        pop.setOnDismiss(){
            binding.rbStatus.isChecked = false
            binding.rbProject.isChecked = false
            binding.rbStatus.isSelected = selectedStatus.isNotEmpty()
            binding.rbProject.isSelected = selectedAppId.isNotEmpty()
        }
        pop.setOnItemClick { position, item ->
            when(item.type){
                0->{
                    // Marks selection by position in this.filterList. This matches the popup only
                    // for project filters, which are shown from that same list.
                    this.filterList.forEachIndexed { index, filterModel ->
                        filterModel.isSelect = index == position
                    }
                    selectedAppId = item.value
                    putParam("ksd_app_id",selectedAppId)
                }
                1->{
                    selectedStatus = item.value
                    putParam("ksd_status",selectedStatus)
                }
            }
            // Reloads with the updated param right away, without waiting for the popup to close.
            finishRefreshSilently()
        }
        val image = binding.lyFilter
        // A translucent color resource is passed through setIndex. The popup is shown from
        // lyFilter.
        val index = ContextCompat.getColor(requireContext(),R.color.color_60000000)
        ImageViewerDefaults.Builder(requireContext())
            .setSrcView(image)
            .setIndex(index)
            .applyConfig(pop)
            .show()
    }

    override fun initListeners() {
        super.initListeners()
        // Created here because it needs the adapter and recyclerView that the base initListeners
        // sets up. The fragment becomes its time-collect callback, which is onBindAt.
        countDownHelper = RvCountDownHelper(getListAdapter(),recyclerView)
        countDownHelper?.setOnTimeCollectListener(this)
        setDebouncedClickListener(this,binding.imgMore,binding.imgSearch)
        binding.rbProject.setOnCheckedChangeListener(this)
        binding.rbStatus.setOnCheckedChangeListener(this)
    }

    override fun onBindAt(vh: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A status-0 row that is less than a second from its remaining time triggers a silent
        // reload, so the server's new status replaces the stale one.
        if (item != null && item.status == 0 && item.remainTimeStamp < 1000L) {
            finishRefreshSilently()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(buttonView){
            binding.rbProject ->{
                // Ignores unchecks, including those done by the popup's dismiss handler.
                if(!isChecked)return
                EventTracker.trackEvent("YKB_Student_ExamListScreen")
                // Project filters load once. The filters observer then shows the popup, and later
                // taps reuse the cached list with its selection synced to selectedAppId.
                if(filterList.isEmpty()){
                    viewModel.loadFilters()
                }else{
                    for(filter in filterList){
                        filter.isSelect = filter.value == selectedAppId
                    }
                    showFilterPopup(filterList)
                }
            }
            binding.rbStatus ->{
                if(!isChecked)return
                EventTracker.trackEvent("YKB_Student_ExamListScreen")
                // The status list is rebuilt on every open from a string array. The three known
                // labels map to "0", "1" and "2", and any other label maps to "".
                val array = requireContext().resources.getStringArray(R.array.exam_status)
                val statusList = ArrayList<FilterModel>()
                for(status in array){
                    FilterModel().apply {
                        label = status
                        type = 1
                        value = when(status){
                            "未开始" -> "0"
                            "进行中" -> "1"
                            "已结束" -> "2"
                            else -> ""
                        }
                        isSelect = value == selectedStatus
                        statusList.add(this)
                    }
                }
                showFilterPopup(statusList)
            }
        }
    }


    override fun isEventBusEnabled(): Boolean {
        return true
    }


    override fun onClick(v: View?) {
        if(v == binding.imgMore){
            EventTracker.trackEvent("YKB_Student_ExamListSendCode")
            InputDialog(requireContext())
                .setTipText("请输入考试码")
                .setTitle("输入考试码")
                .setSubTitle("请输入考试码参与考试")
                .setLeftText("取消")
                .setRightText("确定")
                .setRightClick(){dialog, editText ->
                    if(editText.isEmpty()){
                        showToastRes(R.string.please_input_exam_code)
                    }else{
                        pendingDetailNavigation = true
                        dialog?.dismiss()
                        viewModel.loadDetail(HashMap<String,String>().apply {
                            put("code",editText)
                        })
                    }
                }
                .show()
        } else if(v == binding.imgSearch){
            navigateTo(StudentExamSearchActivity::class.java)
        }
    }

    override fun initView() {
        val dark = ThemeHelper.isDarkMode(requireContext())
        // Makes the status bar transparent, picks dark or light bar icons and the navigation bar
        // color by theme, and pads flTitle for the status bar.
        com.gyf.immersionbar.ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(!dark)
            navigationBarDarkIcon(!dark)
            navigationBarColor(if(dark)R.color.color_0D0D0D else R.color.white)
            titleBar(binding.flTitle)
            init()
        }
    }

    override fun onItemClickIndex(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position) as StudentExamModel?
        if(item != null){
            // exams not meant for the app client can only be taken on PC
            if(item.client.isNotEmpty() && !item.client.contains("app")){
                SingleOperatorDialog(requireContext())
                    .setTitle("温馨提示")
                    .setSubTitle("本场考试无法在手机APP考试，请在PC端上进行考试")
                    .setOperatorText("确定")
                    .show()
            }else{
                pendingDetailNavigation = true
                EventTracker.trackEvent("YKB_Student_ExamListTouchExamExplain")
                val hashMap = HashMap<String,String>()
                hashMap["exam_id"] = item.id
                viewModel.loadDetail(hashMap)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStudentExamBinding {
        return FragmentStudentExamBinding.inflate(inflater, container,false)
    }

    override fun onResume() {
        super.onResume()
        var length = 0
        // The timer starts only when at least one row still has status 0 or 3. onStop stops it, so it
        // does not tick while the fragment is hidden.
        for(temp in getData().orEmpty()){
            if(temp.status == 0 || temp.status == 3)length++
        }
        if(length > 0){
            countDownHelper?.startTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        countDownHelper?.stopTimer()
    }

    override fun onMessageEvent(any: Int, obj: Any?) {
        when(any){
            // Message 34 reloads the list silently with the current filters.
            34 ->{
                finishRefreshSilently()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Navigation passes the detail's title, id and question file to the detail screen.
        viewModel.detail.observe(viewLifecycleOwner){
            if(pendingDetailNavigation){
                val bundle = Bundle()
                bundle.putString("title",it.title)
                bundle.putString("exam_id",it.id)
                bundle.putString("question_file",it.questionFile)
                navigateTo(StudentExamDetailActivity::class.java,bundle = bundle)
            }
        }
        viewModel.filters.observe(viewLifecycleOwner){list->
            filterList.clear()
            FilterModel("全部","","",0,true).apply {
                filterList.add(this)
            }
            filterList.addAll(list)
            showFilterPopup(filterList)
        }
        viewModel.uploadError.observe(viewLifecycleOwner){
            // Load errors are only reported to EventTracker; nothing is shown to the user.
            EventTracker.reportError(it,"YKB_Student_ExamListUrlError")
        }
    }

    companion object{
        fun newInstance(bundle: Bundle?): StudentExamFragment {
            val fragment = StudentExamFragment()
            // Arguments are left unset when no bundle is given.
            if(bundle != null)fragment.arguments = bundle
            return fragment
        }
    }
}
