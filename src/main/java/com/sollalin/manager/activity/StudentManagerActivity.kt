/*
 * Shows a paged list of students on top of BasicListActivity and gives each row an edit or delete
 * choice. A row tap opens OperatorListDialog. Edit starts AddOrUpdateStudentActivity with the
 * row's data in a bundle. Delete asks for confirmation in TwoButtonDialog, then calls
 * viewModel.removeUser, and the deleteResultLiveData observer drops the row from the list. The two
 * toolbar buttons open the search screen and the add screen, and event 25 from the event bus
 * reloads the list.
 */
package com.sollalin.manager.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStudentManagerBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.StudentManagerModel
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.view_model.StudentManagerViewModel

/**
 * 学生管理
 */
class StudentManagerActivity : BasicListActivity<StudentManagerModel, StudentManagerViewModel, ActivityStudentManagerBinding>() {
    override fun getTitleRes(): Int = R.string.student_manager

    /**
     * The event bus must be on for onMessageEvent to get the reload event.
     */
    override fun needsEventBus(): Boolean = true

    override fun itemLayoutId(): Int = R.layout.item_student_manager

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // The nullable cast means a null item makes the tap do nothing.
        val item: StudentManagerModel? = adapter.getItem(position) as StudentManagerModel?
        item?.let {
            OperatorListDialog(this)
                .setData(mutableListOf("编辑", "删除"))
                .setOperatorText("取消").setOnItemClick { _, i, _ ->
                    when (i) {
                        // The index follows the order of the list passed to setData, so 0 is "编辑"
                        // and 1 is "删除"; reordering that list changes which branch runs.
                        0 -> {
                            EventTracker.trackEvent("YKB_MineWork_EidStudent")
                            // A null groupIds becomes an empty string, and ids 3 and 7 become
                            // "3,7". Group names are joined with the full-width comma "，" instead.
                            val groupIds = item.groupIds ?: emptyList()
                            val groupIdsStr = groupIds.joinToString(",")
                            val groupStr = item.group?.joinToString("，") ?: ""
                            // jumpType 2 opens the screen for editing, and the add button passes
                            // 1. Status goes as a string, so 0 is sent as "0".
                            launchActivity(
                                AddOrUpdateStudentActivity::class.java, false, bundleOf(
                                    "jumpType" to 2,
                                    "groupIds" to groupIdsStr,
                                    "groupStr" to groupStr,
                                    "mobile" to item.mobile,
                                    "nickName" to item.nickname,
                                    "realName" to item.realname,
                                    "remark" to item.remark,
                                    "status" to item.status.toString(),
                                    "userId" to item.userId,
                                    "level" to item.level,
                                    "identity" to item.identity,
                                    "identity_name" to item.identityTitle
                                )
                            )
                        }

                        1 -> {
                            EventTracker.trackEvent("YKB_MineWork_DelStudent")
                            TwoButtonDialog(this)
                                .setTitle("温馨提示")
                                .setSubTitle("删除后无法恢复是否删除？")
                                .setLeftText("取消")
                                .setRightText("确认")
                                .setRightClick {
                                    // This runs only when the user taps the confirm button. The
                                    // position is passed so the delete result can point back to
                                    // this row.
                                    viewModel.removeUser(item.userId, position)
                                }.show()
                        }
                    }
                }.show()
        }
    }

    override fun createBinding(): ActivityStudentManagerBinding =
        ActivityStudentManagerBinding.inflate(layoutInflater)

    override fun onBind(holder: QuickViewHolder, position: Int, model: Any?) {
        (model as StudentManagerModel?)?.let {
            // The setters are chained on the holder, so each call's view id must exist in
            // item_student_manager.
            holder.setText(R.id.tv_name, it.realname)
                .setText(R.id.tv_mobile, it.mobile)
                .setText(
                    R.id.tv_grade,
                    if (it.level.isNotEmpty() && it.level != "0") it.level else "暂无年级"
                )
                .setText(R.id.tv_identity, it.identityTitle.ifEmpty { "暂无身份" })
                .setVisible(R.id.v_top, position != 0)
                .setText(R.id.tv_status, if (it.status == 0) "停用" else "正常")
                .setEnabled(R.id.tv_status, it.status == 0)

            // The default avatar is given as the placeholder for the avatar load.
            ImageLoader.loadImageWithPlaceholder(
                holder.getView<ImageView>(R.id.img_avatar),
                it.avatar,
                R.mipmap.icon_default_avatar
            )

            val fgLayout = holder.getView<FlexboxLayout>(R.id.fl_group)

            // A null or empty group list hides the whole flexbox, so no empty space is left in the
            // row.
            if (it.group.isNullOrEmpty()) {
                fgLayout.visibility = View.GONE
            } else {
                fgLayout.visibility = View.VISIBLE
                // Holders are recycled, so without this clear the tags from an earlier row would
                // stay and new ones would be added after them.
                fgLayout.removeAllViews()
                for (group in it.group ?: arrayListOf()) {
                    val view = LayoutInflater.from(this)
                        .inflate(R.layout.layout_student_manager_rtext, fgLayout, false)
                    val tvTitle = view.findViewById<RTextView>(R.id.tv_title)
                    tvTitle.text = group
                    fgLayout.addView(view)
                }
            }
        }
    }

    override fun createViewModel(): StudentManagerViewModel =
        ViewModelProvider(this)[StudentManagerViewModel::class.java]

    /**
     * Right button one opens the search screen, in onRightOneClick.
     */
    override fun isRightOneVisible(): Boolean = true
    /**
     * Right button two adds a student, using jumpType 1.
     */
    override fun onRightTwoClick(v: View) {
        super.onRightTwoClick(v)
        EventTracker.trackEvent("YKB_MineWork_AddStudent")
        launchActivity(AddOrUpdateStudentActivity::class.java, false, bundleOf("jumpType" to 1))
    }

    override fun isRightTwoVisible(): Boolean = true

    override fun observeViewModel() {
        super.observeViewModel()
        val data = viewModel.deleteResultLiveData
        // The observer is tied to this activity, so it gets results only while the activity is
        // active.
        data.observe(this) {
            showToast("删除成功！")
            // The value emitted by the delete result goes to removeItemAt as is, so it must identify
            // the row that removeUser was given.
            removeItemAt(it)
        }
    }

    override fun onClick(v: View) {

    }

    override fun onRightOneClick(v: View) {
        super.onRightOneClick(v)
        launchActivity(StudentManagerSearchActivity::class.java)
    }

    override fun onMessageEvent(what: Int, obj: Any?) {
        // event 25: student list changed, reload from the first page
        if (what == 25) {
            // The refresh layout is looked up by id each time, so it must stay in the activity's
            // layout under smart_refresh_layout.
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
    }
}
