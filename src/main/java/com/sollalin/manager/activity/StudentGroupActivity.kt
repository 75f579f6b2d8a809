/*
 * Shows a list of student groups on the shared list screen and lets the user add, edit or delete
 * them. Adding and editing open another activity, passing a jumpType and, for edits, the group's
 * fields in a bundle. Deleting goes through two dialogs before the view model is called. When the
 * view model's result arrives, only the row whose id matches pendingDeleteId is dropped locally.
 * An event bus message with code 24 reloads the whole list instead.
 */
package com.sollalin.manager.activity

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityStudentGroupBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.StudentGroupModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.view_model.StudentGroupViewModel

class StudentGroupActivity :
    BasicListActivity<StudentGroupModel, StudentGroupViewModel,
            ActivityStudentGroupBinding>() {

    /**
     * Id of the last group whose deletion was confirmed. It is written in the confirm handler
     * before the request is sent, so the result observer can find its row, and each confirm
     * overwrites it.
     */
    private var pendingDeleteId = ""

    override fun needsEventBus() = true

    /**
     * Only code 24 is handled: it reloads the list by calling onRefresh with the layout found by
     * R.id.smart_refresh_layout. Every other code does nothing.
     */
    override fun onMessageEvent(what: Int, obj: Any?) {
        when (what) {
            24 -> {
                onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The row holding the deleted group is looked up by id, so only that row is removed and the
        // list is not reloaded.
        viewModel.result.observe(this) {
            showToast("删除成功！")
            val index = currentData().indexOfFirst { group -> group.id == pendingDeleteId }
            // indexOfFirst returns -1 when no row holds that id, and then the list is left
            // unchanged.
            if (index >= 0) removeItemAt(index)
        }
    }

    override fun getTitleRes() = R.string.department_group_manager

    override fun isRightTwoVisible() = true

    override fun onClick(v: View?) {

    }

    override fun itemLayoutId() = R.layout.item_student_group

    override fun onRightTwoClick(v: View) {
        super.onRightTwoClick(v)
        EventTracker.trackEvent("YKB_MineWork_AddGroup")
        // jumpType 1 is sent from this button, while the edit option sends 2 together with the
        // group's fields.
        launchActivity(AddOrUpdateGroupActivity::class.java, false, bundleOf("jumpType" to 1))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, pos: Int) {
        // The cast yields null when the adapter has no item at pos, and then no dialog opens.
        val item = adapter.getItem(pos) as StudentGroupModel?
        item?.let {
            OperatorListDialog(this)
                .setData(mutableListOf("编辑", "删除"))
                .setOperatorText("取消")
                .setOnItemClick { dialog, position, data ->
                    when (position) {
                        // Positions follow the order of the list given to setData: 0 is the first
                        // entry and 1 the second.
                        0 -> {
                            EventTracker.trackEvent("YKB_MineWork_EidGroup")
                            // Status, description, title, id and hospital id all travel in the
                            // bundle next to jumpType 2.
                            launchActivity(
                                AddOrUpdateGroupActivity::class.java,
                                false,
                                bundleOf(
                                    "jumpType" to 2,
                                    "status" to it.status,
                                    "remark" to it.describe,
                                    "groupName" to it.title,
                                    "groupId" to it.id,
                                    "hospitalId" to it.hospitalId
                                )
                            )
                        }

                        1 -> {
                            EventTracker.trackEvent("YKB_MineWork_DelGroup")
                            // The delete request is sent only after the second dialog is
                            // confirmed. The group's id is kept so the matching row can be
                            // removed when the result arrives.
                            TwoButtonDialog(this)
                                .setTitle("温馨提示")
                                .setSubTitle("删除后无法恢复是否删除？")
                                .setLeftText("取消")
                                .setRightText("确认")
                                .setRightClick { dialog ->
                                    pendingDeleteId = it.id
                                    // The row position is passed as well, but the observer locates
                                    // the row again by id.
                                    viewModel.updateGroupStatus(it.id, pos)
                                }
                                .show()
                        }
                    }
                }
                .show()
        }
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as StudentGroupModel?)?.let {
            // tv_status shows the first label and is selected when status is 0, and shows the
            // second label otherwise. v_top is visible only on the row at position 0.
            holder.setText(R.id.tv_name, it.title)
                .setText(R.id.tv_number, "${it.userCount}人")
                .setGone(R.id.v_top, position != 0)
                .setText(R.id.tv_status, if (it.status == 0) "停用" else "正常")
                .setSelected(R.id.tv_status, it.status == 0)
        }
    }

    override fun createViewModel(): StudentGroupViewModel {
        // ViewModelProvider(this) scopes the view model to this activity, so the same instance is
        // kept across configuration changes.
        return ViewModelProvider(this).get(StudentGroupViewModel::class.java)
    }

    override fun createBinding(): ActivityStudentGroupBinding {
        return ActivityStudentGroupBinding.inflate(layoutInflater)
    }

}
