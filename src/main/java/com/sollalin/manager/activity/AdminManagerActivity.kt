/*
 * Lists admin rows and lets the user add, edit or delete them, keeping the list in step with each
 * change. BasicListActivity loads the list and owns the refresh layout, while this class supplies
 * the row layout, binds each AdminManagerModel and handles taps. Adding and editing both open
 * AddOrUpdateAdminActivity with a jumpType extra. Event code 23 triggers a reload. A delete passes
 * through two dialogs to viewModel.refreshItem, and its liveData result removes the row in place.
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
import com.sollalin.manager.databinding.ActivityAdminManagerBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.AdminManagerModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.view_model.AdminManagerViewModel

class AdminManagerActivity : BasicListActivity<AdminManagerModel, AdminManagerViewModel, ActivityAdminManagerBinding>() {
    override fun getTitleRes(): Int = R.string.admin_manager

    override fun createViewModel(): AdminManagerViewModel {
        return ViewModelProvider(this)[AdminManagerViewModel::class.java]
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.liveData.observe(this) {
            showToast("删除成功！")
            // The value from liveData is used as the adapter index of the row to drop, so the
            // list updates without reloading.
            removeItemAt(it)
        }
    }

    override fun isRightTwoVisible(): Boolean {
        return true
    }

    override fun onRightTwoClick(view: View) {
        super.onRightTwoClick(view)
        EventTracker.trackEvent("YKB_MineWork_AddManager")
        // Sends only jumpType 1 with no row fields, unlike the edit path, which sends 2 plus the
        // row's values.
        launchActivity(AddOrUpdateAdminActivity::class.java, extras = bundleOf("jumpType" to 1))
    }

    override fun needsEventBus(): Boolean = true

    override fun onMessageEvent(code: Int, value: Any?) {
        // Other codes are ignored. For 23 the adapter is redrawn first, then onRefresh runs with
        // the layout's refresh view to reload the list.
        if (code == 23) {
            getAdapterOrNull().notifyDataSetChanged()
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
    }

    override fun itemLayoutId(): Int = R.layout.item_admin_manager

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // A null item at this position ends the click without showing a dialog.
        val item = adapter.getItem(position) as AdminManagerModel? ?: return
        OperatorListDialog(this)
            .setData(arrayListOf("编辑", "删除"))
                .setOperatorText("取消")
            .setOnItemClick { _, index, _ ->
                when (index) {
                    // Index 0 matches the first entry in the setData list, so the order of that
                    // list and these branches must stay aligned.
                    0 -> {
                        EventTracker.trackEvent("YKB_MineWork_EidManager")
                        // Copies each shown field of the tapped row into extras, with jumpType 2
                        // to mark the edit path.
                        val bundle = bundleOf("jumpType" to 2, "id" to item.id, "userName" to item.username,
                            "mobile" to item.mobile, "email" to item.email, "roleId" to item.role_id, "roleName" to item.role_name,
                            "remark" to item.remark, "hospitalId" to item.hospital_id, "status" to item.status)
                        launchActivity(AddOrUpdateAdminActivity::class.java, extras = bundle)
                    }
                    1 -> {
                        EventTracker.trackEvent("YKB_MineWork_DelManager")
                        TwoButtonDialog(this)
                            .setTitle("温馨提示")
                            .setSubTitle("删除后无法恢复是否删除？")
                            .setLeftText("取消")
                            .setRightText("确认")
                            .setRightClick {
                                // Runs only after the user confirms. The position is passed along
                                // so the liveData result observed above removes this same row.
                                viewModel.refreshItem(item.id, position)
                            }
                            .show()
                    }
                }
            }
            .show()
    }

    override fun createBinding(): ActivityAdminManagerBinding {
        return ActivityAdminManagerBinding.inflate(layoutInflater)
    }

    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        val model = item as AdminManagerModel?
        model?.apply {
            // A status of 0 shows the stopped label and enables the status view. Any other value
            // shows the normal label and disables it. The v_top view is hidden only on the first
            // row.
            holder.setText(R.id.tv_name, model.username)
                .setText(R.id.tv_mobile, model.mobile)
                .setText(R.id.tv_role, model.role_name)
                .setVisible(R.id.v_top, position != 0)
                .setText(R.id.tv_status, if (model.status == 0) "停用" else "正常")
                .setEnabled(R.id.tv_status, model.status == 0)

        }
    }

    override fun onClick(view: View?) {

    }
}
