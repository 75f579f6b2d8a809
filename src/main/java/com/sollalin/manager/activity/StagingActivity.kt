/*
 * Shows a screen of work groups, each a titled card holding a five-column grid of entry icons that
 * open other screens. loadData builds the groups. Titles come from a string array, and the first
 * group is filled from a stored shortcut JSON list. The next five groups get fixed entries, and
 * the result is published through the view model. onBind renders each group and wires its grid: a
 * tap either posts an event and closes the screen, or checks the stored role list before launching
 * the entry's target. Event 21 rebuilds the groups, and leaving by the back key or the left title
 * button posts event 32.
 */
package com.sollalin.manager.activity

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonAdapter
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStagingBinding
import com.sollalin.manager.model.StagChildModel
import com.sollalin.manager.model.StagModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.StagViewModel
import event.EventBusHelper
import androidx.core.os.bundleOf

class StagingActivity : BasicListActivity<StagModel,StagViewModel,ActivityStagingBinding>(){
    override fun getTitleRes(): Int = R.string.staging

    override fun itemLayoutId(): Int = R.layout.item_staging
    /**
     * A click on a group's settings icon (shown for the shortcut group only) opens the shortcut editor.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only img_setting is registered in childClickIds, and onBind shows that icon only on the
        // type-1 group, so this handler needs no position check.
        EventTracker.trackEvent("YKB_MineWork_ShortCut")
        launchActivity(ShortcutsActivity::class.java)
    }

    /**
     * Registers img_setting so taps on it reach onItemChildClick.
     */
    override fun childClickIds(): Array<Int> = arrayOf(R.id.img_setting)
override fun onClick(v: View) {}
    override fun onBind(holder: QuickViewHolder, position: Int, data: Any?) {
        // A null item skips binding entirely.
        val item = data as StagModel? ?: return
        // setGone hides a view when its flag is true. The settings icon shows only for type 1, the
        // top spacer only on the first card, and the empty hint only when the group has no
        // children.
        holder.setText(R.id.tv_title,item.title)
            .setGone(R.id.img_setting,item.type!=1)
            .setGone(R.id.v_top,position!=0)
            .setGone(R.id.tv_empty,item.child.isNotEmpty())
        val recyclerView: RecyclerView = holder.getView(R.id.rv_stag_child)
        // A fresh five-column layout manager and adapter are created on every bind, so a recycled
        // holder never keeps the previous group's grid or click handler.
        recyclerView.layoutManager = GridLayoutManager(this, 5)
        val childAdapter=CommonAdapter<StagChildModel>(R.layout.item_staging_child)
        childAdapter.bindCallback = {helper, v, item->
            if (item!=null){
                // The operator icon is hidden on every child in this grid.
                helper.setImageResource(R.id.img_icon,item.imgRes)
                    .setText(R.id.tv_title,item.title)
                    .setGone(R.id.img_operator,true)
            }
        }
        childAdapter.setOnItemClickListener{adapter, view, position->
            ViewClickUtils.disableViewBriefly(view)
            val item= adapter.getItem(position)
            if (item!=null){
                // Entries flagged isNeedEventbus open no screen; they post their eventCode and
                // close this one.
                if (item.isNeedEventbus){
                    EventBusHelper.post(item.eventCode)
                    finish()
                }else{
                    //身份管理不受权限限制
                    val userRole  = getValue("all_roles", "[]")
                    // all_roles is a stored JSON string array whose values are matched against
                    // entry ids; with the "[]" default, only the identity-management entry passes.
                    val roles = JsonUtil.parseList(userRole, Array<String>::class.java)
                    // For example, with roles ["8","10"] the paper list (id 8) opens, while role
                    // management (id 12) shows the no-permission toast.
                    if (roles.contains(item.id)||item.title=="身份管理") {
                        // Entries with an empty uploadTag, such as identity management, skip
                        // tracking.
                        if (item.uploadTag.isNotEmpty()){
                            EventTracker.trackEvent(item.uploadTag)
                        }
                        // Every launched screen receives jumpType 1 in its extras; if target is
                        // null, the tap does nothing after tracking.
                        val bundle= bundleOf("jumpType" to 1)
                        item.target?.let { target -> launchActivity(target, extras = bundle) }
                    }else{
                        // The toast names the entry that was denied, built from its title.
                        showToast("暂无${item.title}权限")
                    }
                }
            }
        }
        recyclerView.adapter = childAdapter
        // An empty child list leaves the grid blank while tv_empty is shown.
        childAdapter.submitList(item.child)

    }

    override fun createViewModel(): StagViewModel = ViewModelProvider(this)[StagViewModel::class.java]

    override fun loadData() {
        // Each string in stag_title becomes one group in array order. The fixed assignments below
        // index groups 0 to 5, so the array needs at least six entries or loadData throws.
        val titles= resources.getStringArray(R.array.stag_title)
        val list= ArrayList<StagModel>()
        titles.forEach {i->
            val model=StagModel()
            model.title=i
            model.child= listOf()
            //快捷方式分组的类型为1，其余为0
            model.type=if(i=="快捷方式") 1 else 0
            list.add(model)
        }
        //对快捷方式的数据进行处理
        val json=getValue("shortcut","[]")
        //这里如习有变化，要注意，因为快捷方式下的列表下的item实体有引用页面的字段
        val shortCutList =JsonUtil.parseList(json, Array<StagChildModel>::class.java) as List<StagChildModel>
        // Ids map to the same screens as the fixed entries further down; any id not listed falls
        // to the identity-management screen.
        shortCutList.forEach {i->
          i.target= when(i.id){
              "1"-> QuestionStoreActivity::class.java//题库
              "8"-> TestPaperListActivity::class.java
              "10"-> ManagerExamActivity::class.java
              "11"-> AdminManagerActivity::class.java
              "12"-> RoleManagerActivity::class.java
              "13"-> StudentGroupActivity::class.java
              "14"-> StudentManagerActivity::class.java
              "22"-> AddOrUpdateStudentActivity::class.java
              "69"-> ExerciseStatisticsActivity::class.java//做题统计
              "70"-> CourseStatisticsActivity::class.java//课程统计
              //身份管理
              else-> IdentityManagerActivity::class.java
            }
            // Icons use the night variant when ThemeHelper reports dark mode at load time; an
            // unlisted id again falls to the identity-management icon.
            i.imgRes=when(i.id){
                "1"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_mine_store_night else R.mipmap.icon_mine_store
                "8"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_paper_list_night else R.mipmap.icon_paper_list
                "10"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_exam_list_night else R.mipmap.icon_exam_list
                "11"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_admin_manager_night else R.mipmap.icon_admin_manager
                "12"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_role_manager_night else R.mipmap.icon_role_manager
                "13"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_student_grouping_night else R.mipmap.icon_student_grouping
                "14"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_student_manager_night else R.mipmap.icon_student_manager
                "22"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_new_student_night else R.mipmap.icon_new_student
                "69"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_solving_statistics_night else R.mipmap.icon_solving_statistics
                "70"-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_course_statistics_night else R.mipmap.icon_course_statistics
                //这里就是默认值了
                else-> if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_identity_manager_night else R.mipmap.icon_identity_manager

            }
        }
        // The parsed shortcuts fill group 0, so the shortcut title must come first in stag_title
        // for type 1 and this list to land on the same card.
        list[0].child=shortCutList
        val model=StagChildModel()
        model.id="1"
        model.uploadTag="YKB_MineWork_QuestionBank"
        model.target=QuestionStoreActivity::class.java
        model.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_mine_store_night else R.mipmap.icon_mine_store
        model.title="题库"
        // Groups 1 to 3 each hold a single fixed entry whose id matches its shortcut mapping
        // above.
        list[1].child= listOf(model)
        val paperModel=StagChildModel()
        paperModel.id="8"
        paperModel.uploadTag="YKB_MineWork_TestPaperList"
        paperModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_paper_list_night else R.mipmap.icon_paper_list
        paperModel.target=TestPaperListActivity::class.java
        paperModel.title="试卷列表"
        list[2].child= listOf(paperModel)
        //考试列表
        val examModel=StagChildModel()
        examModel.id="10"
        examModel.uploadTag="YKB_MineWork_TestList"
        examModel.title="考试列表"
        examModel.target=ManagerExamActivity::class.java
        examModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_exam_list_night else R.mipmap.icon_exam_list
        list[3].child= listOf(examModel)
        val doLab=StagChildModel()
        doLab.id="69"
        doLab.uploadTag="YKB_MineWork_ProblemStatistics"
        doLab.title="做题统计"
        doLab.target=ExerciseStatisticsActivity::class.java
        doLab.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_solving_statistics_night else R.mipmap.icon_solving_statistics
        val courseStatisticsModel=StagChildModel()
        courseStatisticsModel.id="70"
        courseStatisticsModel.uploadTag="YKB_MineWork_LessonProblem"
        courseStatisticsModel.title="课程统计"
        courseStatisticsModel.target= CourseStatisticsActivity::class.java
        courseStatisticsModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_course_statistics_night else R.mipmap.icon_course_statistics
        // The statistics group holds two entries, shown side by side in the five-column grid.
        list[4].child= listOf(doLab,courseStatisticsModel)
        val roleModel=StagChildModel()
        roleModel.id="12"
        roleModel.title="角色管理"
        roleModel.uploadTag="YKB_MineWork_RoleManagement"
        roleModel.target=RoleManagerActivity::class.java
        roleModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_role_manager_night else R.mipmap.icon_role_manager
        val adminModel=StagChildModel()
        adminModel.id="11"
        adminModel.uploadTag="YKB_MineWork_AdminManagerment"
        adminModel.title="管理员管理"
        adminModel.target=AdminManagerActivity::class.java
        adminModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_admin_manager_night else R.mipmap.icon_admin_manager
        val studentGroupModel=StagChildModel()
        studentGroupModel.id="13"
        studentGroupModel.uploadTag="YKB_MineWork_Departmentgroup"
        studentGroupModel.title="科室分组"
        studentGroupModel.target=StudentGroupActivity::class.java
        studentGroupModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_student_grouping_night else R.mipmap.icon_student_grouping
        val studentModel=StagChildModel()
        studentModel.id="14"
        studentModel.uploadTag="YKB_MineWork_StudentManagerment"
        studentModel.title="学员管理"
        studentModel.target=StudentManagerActivity::class.java
        studentModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_student_manager_night else R.mipmap.icon_student_manager
        val addStudentModel=StagChildModel()
        addStudentModel.id="22"
        addStudentModel.uploadTag="YKB_MineWork_AddStudent"
        addStudentModel.title="新增学员"
        addStudentModel.target=AddOrUpdateStudentActivity::class.java
        addStudentModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_new_student_night else R.mipmap.icon_new_student
        val identityModel= StagChildModel()
        identityModel.id=""
        identityModel.uploadTag=""
        identityModel.title="身份管理"
        identityModel.target= IdentityManagerActivity::class.java
        identityModel.imgRes = if (ThemeHelper.isDarkMode(this)) R.mipmap.icon_identity_manager_night else R.mipmap.icon_identity_manager
        // The management group has six entries, so it wraps to a second grid row. The identity
        // entry is admitted by its title in the click handler rather than by a role id.
        list[5].child= listOf(roleModel, adminModel, studentGroupModel, studentModel, addStudentModel, identityModel)
        // Publishing the finished list is the last step, so only fully built groups are handed
        // over, and each later loadData call replaces the whole list.
        viewModel.listData.value = list
    }

    override fun createBinding(): ActivityStagingBinding =ActivityStagingBinding.inflate(layoutInflater)
    /**
     * This must stay true, or onMessageEvent never gets the reload event.
     */
    override fun needsEventBus() = true

    override fun onMessageEvent(eventCode: Int, data: Any?) {
        // Event 21 rebuilds every group, which re-reads both the stored shortcut JSON and the
        // dark-mode state.
        if (eventCode == 21){
            loadData()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first back-key event is handled here: it posts event 32 and finishes, returning
        // true to consume it. Repeats from a held key and all other keys go to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            EventBusHelper.post(32)
            finish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
    override fun onLeftClick(v: View) {
        // The left title button posts the same event 32 as the back key before the base class
        // handles the click.
        EventBusHelper.post(32)
        super.onLeftClick(v)
    }
}
