/*
 * Collects an identity's name, remark and status and submits it as a new entry or as an edit of an
 * existing one. onParamsReceived fills the fields from launch extras. initListeners then makes two
 * check boxes act as one status choice and fills in the form. onClick checks the name and builds
 * the request map, and jumpType decides whether loadAdmins or loadRoles gets it. adminData answers
 * an add and roleData answers an edit; either one shows a toast, posts event 50 and closes the
 * screen.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityAddOrUpdateIdentityBinding
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.view_model.OperatorViewModel
import event.EventBusHelper

class AddOrUpdateIdentityAct : BasicActivity<OperatorViewModel, ActivityAddOrUpdateIdentityBinding>() {
    // 身份id
    private var identityId: String = ""

    // 备注
    private var remark: String = ""

    // 身份状态
    private var status: Int = -1

    // 身份名称
    private var identityName: String = ""

    // 跳转类型 1-新增 2-编辑修改
    private var jumpType: Int = 1

      /**
     * 用户点击了正常按钮
     */
    private fun onStatusOneToggled(activity: AddOrUpdateIdentityAct, buttonView: CompoundButton, isChecked: Boolean) {
        // Only a check changes status. A tap that unchecks a box keeps the last value, so both
        // boxes can be empty while status still holds 1 or 2.
        if (isChecked) {
            activity.status = 1
            // Clearing the other box keeps the pair exclusive; its listener then fires with false
            // and does nothing.
            activity.binding.cbStop.isChecked = false
        }
    }

    /**
     * 用户点击了停用按钮
     */
    private fun onStatusTwoToggled(activity: AddOrUpdateIdentityAct, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.status = 2
            activity.binding.cbNormal.isChecked = false
        }
    }

    private fun onAddSuccess(activity: AddOrUpdateIdentityAct, data: Any?) {
        activity.showToast("添加成功！")
        // The edit path posts the same value 50 on the bus.
        EventBusHelper.post(50)
        finish()
    }

    private fun onUpdateSuccess(activity: AddOrUpdateIdentityAct, data: Any?) {
        activity.showToast("修改成功！")
        EventBusHelper.post(50)
        finish()
    }

    override fun onParamsReceived(params: Bundle) {
        identityId = params.getString("identity_id", "")
        remark = params.getString("remark", "")
        // A missing status defaults to 1 and a missing jump type to 0, which counts as add because
        // only 2 means edit.
        status = params.getInt("status", 1)
        jumpType = params.getInt("jump_type", 0)
        identityName = params.getString("identity_name", "")
    }

    override fun loadData() {}

    override fun getTitleText(): String {
        return if (jumpType == 2) "编辑身份" else "新增身份"
    }

    override fun initView() {}

    override fun createBinding(): ActivityAddOrUpdateIdentityBinding {
        return ActivityAddOrUpdateIdentityBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): OperatorViewModel {
        return ViewModelProvider(this).get(OperatorViewModel::class.java)
    }

    override fun initListeners() {
        setDebouncedClickListener(this, binding.tvConfirm)
        binding.cbNormal.setOnCheckedChangeListener { buttonView, isChecked ->
            onStatusOneToggled(this, buttonView, isChecked)
        }
        binding.cbStop.setOnCheckedChangeListener { buttonView, isChecked ->
            onStatusTwoToggled(this, buttonView, isChecked)
        }
        // The listeners are attached before these assignments, so the assignments run them. For
        // status 2, checking cbStop sets status to 2 and clears cbNormal. Any other value except 1
        // leaves both boxes empty and is sent unchanged.
        if (jumpType == 2) {
            binding.etIdentityName.setText(identityName)
            binding.cbNormal.isChecked = status == 1
            binding.cbStop.isChecked = status == 2
            // An empty remark leaves the field blank and shows the prompt hint.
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
        // The payload is ignored; only the emission matters.
        viewModel.adminData.observe(this) {
            onAddSuccess(this, it)
        }

        viewModel.roleData.observe(this) {
            onUpdateSuccess(this, it)
        }
    }

    override fun onClick(v: View) {
        // Both fields are read again on each click and trimmed, so a name made only of spaces is
        // rejected.
        identityName = binding.etIdentityName.text?.toString()?.trim() ?: ""
        remark = binding.etRemark.text?.toString()?.trim() ?: ""
        if (identityName.isEmpty()) {
            showToastRes(R.string.please_input_identity_name)
            return
        }
        val params: HashMap<String, String> = HashMap()
        // An edit sends id plus the same fields as an add; status goes as text, e.g. "2" for
        // stopped.
        if (jumpType == 2) {
            // 编辑
            params["describe"] = remark
            params["id"] = identityId
            params["status"] = status.toString()
            params["title"] = identityName
            viewModel.loadRoles(params)
        } else {
            // 新增
            params["status"] = status.toString()
            params["title"] = identityName
            params["describe"] = remark
            viewModel.loadAdmins(params)
        }
    }
}
