/*
 * Lists identity records on top of BasicListActivity, which drives loading and refresh while this
 * class supplies the binding, row layout, row binding and view model. Tapping a row opens an
 * edit/delete menu. Edit opens AddOrUpdateIdentityAct with the row's fields as extras. Delete asks
 * for confirmation and then passes the record id and row position to the view model's loadRecord.
 * Each value the view model's results emits is used as the index of the row to remove, and an
 * event with code 50 refreshes the whole list.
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
import com.sollalin.manager.databinding.ActivityIdentityManagerBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.IdentityManagerModel
import com.sollalin.manager.view_model.IdentityManagerViewModel

class IdentityManagerActivity : BasicListActivity<IdentityManagerModel, IdentityManagerViewModel, ActivityIdentityManagerBinding>() {

    override fun createBinding(): ActivityIdentityManagerBinding = ActivityIdentityManagerBinding.inflate(layoutInflater)

    override fun getTitleRes(): Int = R.string.identity_manager

    override fun itemLayoutId(): Int = R.layout.item_identity_manager

    /**
     * The status label has three cases: 0 hides it, 2 shows the disabled text, and any other
     * value, such as 1, shows the normal text. The v_top view is hidden only on the first row, and
     * the user count is shown with a suffix.
     */
    override fun onBind(holder: QuickViewHolder, position: Int, item: Any?) {
        (item as IdentityManagerModel?)?.run {
            holder.setText(R.id.tv_name, title)
                .setText(R.id.tv_number, "${userCount}人")
                .setVisible(R.id.v_top, position != 0)
                .setText(R.id.tv_status, if (status == 2) "停用" else "正常")
                .setGone(R.id.tv_status, status == 0)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        (adapter.getItem(position) as IdentityManagerModel?)?.run {
            OperatorListDialog(this@IdentityManagerActivity)
                .setData(mutableListOf("编辑", "删除"))
                .setOperatorText("取消")
                .setOnItemClick { _, operatePos, _ ->
                    when (operatePos) {
                        0 -> {
                            // jump_type 2 plus the identity fields go only with the edit choice,
                            // while the add path in onRightTwoClick sends no extras at all.
                            val bundle = bundleOf(
                                "jump_type" to 2,
                                "status" to this.status,
                                "remark" to this.describe,
                                "identity_id" to this.id,
                                "identity_name" to this.title
                            )
                            launchActivity(AddOrUpdateIdentityAct::class.java, extras = bundle)
                        }

                        1 -> {
                            TwoButtonDialog(this@IdentityManagerActivity)
                                .setTitle("温馨提示")
                                .setSubTitle("删除后无法恢复是否删除？")
                                .setLeftText("取消")
                                .setRightText("确认")
                                .setRightClick {
                                    // The row position is passed along with the id, and
                                    // observeViewModel removes the row at whatever index results
                                    // later emits.
                                    viewModel.loadRecord(id, position)
                                }.show()
                        }
                    }
                }
                .show()
        }
    }

    override fun isRightTwoVisible(): Boolean {
        return true
    }

    override fun onRightTwoClick(v: View) {
        super.onRightTwoClick(v)
        // Opens the same screen as edit but with no extras.
        launchActivity(AddOrUpdateIdentityAct::class.java)
    }


    override fun createViewModel(): IdentityManagerViewModel {
        return ViewModelProvider(this)[IdentityManagerViewModel::class.java]
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A successful delete is applied locally by removing the adapter row, not by reloading the
        // list.
        viewModel.results.observe(this) {
            showToast("删除成功！")
            removeItemAt(it)
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * Opting in here is what lets onMessageEvent below receive events.
     */
    override fun needsEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(code: Int, parm: Any?) {
        // Event code 50 reloads the list
        if (code == 50) {
            // The refresh layout is looked up by id and handed to the base class's refresh
            // handler.
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
        }
    }


}
