/*
 * Lists roles and lets the user add, edit or delete them. The second right toolbar button opens
 * AddOrUpdateRoleActivity with jumpType 1; tapping a row opens a menu whose edit entry opens the
 * same screen with jumpType 2 and the role's fields. Delete asks for confirmation and then calls
 * loadRoleStatus on the view model. The value that getRoleData then emits is used as the position
 * of the row to remove. Event code 22 from the event bus reloads the whole list.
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
import com.sollalin.manager.databinding.ActivityRoleManagerBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.RoleManagerModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.view_model.RoleManagerViewModel

class RoleManagerActivity : BasicListActivity<RoleManagerModel, RoleManagerViewModel,
        ActivityRoleManagerBinding>() {

    override fun createBinding() = ActivityRoleManagerBinding.inflate(layoutInflater)

    override fun createViewModel(): RoleManagerViewModel =
        ViewModelProvider(this).get(RoleManagerViewModel::class.java)

    override fun onRightTwoClick(v: View) {
        super.onRightTwoClick(v)
        EventTracker.trackEvent("YKB_MineWork_AddRole")
        val bundle = bundleOf("jumpType" to 1)
        launchActivity(AddOrUpdateRoleActivity::class.java, false, bundle)
    }

    override fun isRightTwoVisible() = true

    override fun getTitleRes(): Int = R.string.role_manager

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getRoleData().observe(this) {
            showToast("删除成功！")
            // The observed value is treated as an adapter position, namely the position passed to
            // loadRoleStatus.
            removeItemAt(it)
        }
    }

    override fun itemLayoutId(): Int = R.layout.item_role_manager

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position) as RoleManagerModel?
        item?.let { it ->
            OperatorListDialog(this@RoleManagerActivity)
                .setData(mutableListOf("编辑", "删除")).setOperatorText("取消")
                .setOnItemClick { _, p, _ ->
                    when (p) {
                        // p follows the menu order: 0 is "编辑" and 1 is "删除".
                        0 -> {
                            EventTracker.trackEvent("YKB_MineWork_EidRole")
                            // Base roles (is_base_role == 1) can be neither edited nor deleted;
                            // both branches stop at a toast.
                            if (it.is_base_role == 1) {
                                showToast("超级管理员不可编辑")
                            } else {
                                val bundle = bundleOf(
                                    "jumpType" to 2, "status" to it.status,
                                    "remark" to it.desc, "roleName" to it.title,
                                    "roleId" to it.id, "hospitalId" to it.hospital_id
                                )
                                launchActivity(AddOrUpdateRoleActivity::class.java, false, bundle)
                            }
                        }

                        1 -> {
                            EventTracker.trackEvent("YKB_MineWord_DelRole")
                            if (it.is_base_role == 1) {
                                showToast("超级管理员不可删除")
                            } else {
                                // The row position is captured when the menu opens and is sent
                                // with the role id once the user confirms.
                                TwoButtonDialog(this).setTitle("温馨提示")
                                    .setSubTitle("删除后无法恢复是否删除？").setLeftText("取消")
                                    .setRightText("确认").setRightClick { _ ->
                                        viewModel.loadRoleStatus(it.id, position)
                                    }.show()
                            }
                        }
                    }
                }.show()
        }
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as RoleManagerModel?)?.let {
            // The top spacer shows only on the first row. Status 0 reads "停用" with the status view
            // enabled, and any other status reads "正常" with it disabled.
            holder.setText(R.id.tv_name, it.title)
                .setGone(R.id.v_top, position != 0)
                .setEnabled(R.id.tv_status, it.status == 0)
                .setText(R.id.tv_status, if (it.status == 0) "停用" else "正常")
        }
    }

    override fun onMessageEvent(code: Int, data: Any?) {
        if (code == 22) {
            // The refresh runs through the page's SmartRefreshLayout, looked up by id.
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
    }

    /**
     * Without this, onMessageEvent gets no events and the list is not refreshed.
     */
    override fun needsEventBus() = true

    override fun onClick(v: View?) {}
}
