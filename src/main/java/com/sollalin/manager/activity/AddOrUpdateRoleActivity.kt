/*
 * Collects a role's name, remark and status and saves it as a new role or as an edit of an
 * existing one tied to a hospital id. onParamsReceived fills the fields from launch extras.
 * initListeners makes two check boxes act as one status choice (1 normal, 0 stopped) and fills in
 * the form. onClick checks the name and passes a parameter map to saveRole. A single roleMessage
 * answer covers both cases: its text is shown, event 22 is posted and the screen closes.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityAddOrUpdateRoleBinding
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.view_model.OperatorViewModel
import event.EventBusHelper

/**
 * 新增或编辑角色界面
 */
class AddOrUpdateRoleActivity : BasicActivity<OperatorViewModel, ActivityAddOrUpdateRoleBinding>() {
    // 角色ID
    private var roleId: String = ""

    // 医院ID
    private var hospitalId: String = ""

    // 备注
    private var remark: String = ""

    // 角色状态
    private var status: Int = -1

    // 角色名称
    private var roleName: String = ""

    // 跳转类型 1-添加 2-修改
    private var jumpType: Int = 1

    override fun onParamsReceived(params: Bundle) {
        // The extra keys are camelCase. A missing status becomes 1 and a missing jumpType becomes
        // 0, which the title and onClick treat as add because only 2 means edit.
        roleId = params.getString("roleId", "")
        hospitalId = params.getString("hospitalId", "")
        remark = params.getString("remark", "")
        status = params.getInt("status", 1)
        jumpType = params.getInt("jumpType", 0)
        roleName = params.getString("roleName", "")
    }

    override fun loadData() {}

    override fun getTitleText(): String {
        return if (jumpType == 2) "编辑角色" else "新增角色"
    }

    override fun initView() {

    }

    override fun createBinding(): ActivityAddOrUpdateRoleBinding {
        return ActivityAddOrUpdateRoleBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): OperatorViewModel {
        return ViewModelProvider(this)[OperatorViewModel::class.java]
    }

    override fun initListeners() {
        setDebouncedClickListener(this, binding.tvConfirm)

        binding.cbNormal.setOnCheckedChangeListener { buttonView, isChecked ->
            onStatusOneToggled(this, buttonView, isChecked)
        }

        binding.cbStop.setOnCheckedChangeListener { buttonView, isChecked ->
            onStatusZeroToggled(this, buttonView, isChecked)
        }
        if (jumpType == 2) {
            // 编辑态
            binding.etRoleName.setText(roleName)
            // The listeners are already attached, so these assignments run them. For status 0,
            // checking cbStop sets status to 0 and clears cbNormal. A value other than 1 or 0
            // leaves both boxes unchecked and is sent as is.
            binding.cbNormal.isChecked = status == 1
            binding.cbStop.isChecked = status == 0
            if (remark.isEmpty()) {
                binding.etRemark.hint = getString(R.string.please_input_remark)
            } else {
                binding.etRemark.setText(remark)
            }
        } else {
            binding.cbNormal.isChecked = status == 1
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted string becomes the toast text for both add and edit.
        viewModel.roleMessage.observe(this) {
            showMessage(this, it)
            EventBusHelper.post(22)
            finish()
        }
    }

    /**
     * 用户点击了正常按钮
     */
    private fun onStatusOneToggled(activity: AddOrUpdateRoleActivity, buttonView: CompoundButton, isChecked: Boolean) {
        // Only a check updates status; a plain uncheck keeps the previous value.
        if (isChecked) {
            activity.status = 1
            activity.binding.cbStop.isChecked = false
        }
    }

    /**
     * 用户点击了停用按钮
     */
    private fun onStatusZeroToggled(activity: AddOrUpdateRoleActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.status = 0
            // Clearing cbNormal fires its listener with false, which is ignored, so the two
            // listeners don't bounce.
            activity.binding.cbNormal.isChecked = false
        }
    }

    private fun showMessage(activity: AddOrUpdateRoleActivity, data: String) {
        activity.showToast(data)
    }


    override fun onClick(v: View) {
        // Both fields are read again on every click and trimmed, so a name made only of whitespace
        // is rejected.
        roleName = binding.etRoleName.text?.toString()?.trim() ?: ""
        remark = binding.etRemark.text?.toString()?.trim() ?: ""
        if (roleName.isEmpty()) {
            showToastRes(R.string.please_input_role_name)
            return
        }

        val params: HashMap<String, String> = HashMap()
        // An edit adds hospital_id and id to the add fields. The remark goes under desc, and
        // status is sent as text, e.g. "0" for stopped.
        if (jumpType == 2) {
            // 编辑
            params["desc"] = remark
            params["hospital_id"] = hospitalId
            params["id"] = roleId
            params["status"] = status.toString()
            params["title"] = roleName
        } else {
            // 新增
            params["status"] = status.toString()
            params["title"] = roleName
            params["desc"] = remark
        }
        // The second argument is true only when jumpType is exactly 1, while the branch above
        // treats every value other than 2 as add.
        viewModel.saveRole(
            params, jumpType == 1
        )
    }
}
