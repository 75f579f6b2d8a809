/*
 * Searches identity records by a typed keyword, using the same list base, row layout and
 * edit/delete menu as the main identity list but backed by IdentityManagerSearchVm. Nothing loads
 * when the screen opens. When the base class hides the keyboard, the trimmed input is checked,
 * stored as the title parameter, and a refresh is started. Deletes confirmed in the menu go to
 * loadRecord on the view model, and each value results emits removes the row at that index.
 */
package com.sollalin.manager.activity

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicListActivity
import com.sollalin.manager.databinding.ActivityIdentityManagerSearchBinding
import com.sollalin.manager.dialog.OperatorListDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.IdentityManagerModel
import com.sollalin.manager.view_model.IdentityManagerSearchVm

/**
 *搜索
 *
 */
class IdentityManagerSearchAct : BasicListActivity<IdentityManagerModel, IdentityManagerSearchVm, ActivityIdentityManagerSearchBinding>() {

    /**
     * Holds the last non-empty search term; it is written only in hideKeyboard and stays empty
     * until the first valid search.
     */
    private var keyword: String = ""

    override fun createBinding(): ActivityIdentityManagerSearchBinding =
        ActivityIdentityManagerSearchBinding.inflate(layoutInflater)

    override fun getInputHintRes(): Int = R.string.please_input_identity_name

    override fun itemLayoutId(): Int = R.layout.item_identity_manager


    /**
     * Uses the same rules as the main list: status 0 hides the label, 2 shows the disabled text,
     * and anything else shows the normal text; v_top is hidden only for row 0.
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
            OperatorListDialog(this@IdentityManagerSearchAct)
                .setData(mutableListOf("编辑", "删除"))
                .setOperatorText("取消")
                .setOnItemClick { _, operatePos, _ ->
                    when (operatePos) {
                        0 -> {
                            // jump_type 2 with the identity fields is sent for the edit choice,
                            // matching the main list's edit launch.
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
                            TwoButtonDialog(this@IdentityManagerSearchAct)
                                .setTitle("温馨提示")
                                .setSubTitle("删除后无法恢复是否删除？")
                                .setLeftText("取消")
                                .setRightText("确认")
                                .setRightClick {
                                    // The id and position are captured from the tapped row when
                                    // the menu is built, so the confirm button acts on that row.
                                    viewModel.loadRecord(id, position)
                                }.show()
                        }
                    }
                }
                .show()
        }
    }

    override fun createViewModel(): IdentityManagerSearchVm {
        return ViewModelProvider(this)[IdentityManagerSearchVm::class.java]
    }

    // No initial load; the list is only filled after a search
    override fun loadData() {
    }

    override fun hideKeyboard(v: View, etInput: EditText) {
        super.hideKeyboard(v, etInput)
        // Null text and whitespace-only input both become an empty string; for example, "  " trims
        // to "" and is rejected below.
        val str = etInput.text?.toString()?.trim() ?: ""
        if (str.isEmpty()) {
            showToast("请输入学生姓名或手机号")
            // Returning here leaves the previous keyword, parameter and list untouched, and no
            // refresh is started.
            return
        }
        keyword = str
        // This is set before the refresh so the reload carries the new keyword under the title
        // parameter.
        putParam("title", keyword)
        onRefresh(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A successful delete drops the row locally, so the current search results stay on screen
        // without another query.
        viewModel.results.observe(this) {
            showToast("删除成功！")
            removeItemAt(it)
        }
    }

    override fun onClick(v: View?) {


    }


}
