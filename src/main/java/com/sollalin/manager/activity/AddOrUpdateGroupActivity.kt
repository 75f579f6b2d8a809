/*
 * Adds or edits a group. onParamsReceived reads the group's id, hospital, name, remark and status,
 * initListeners prefills the form when jumpType is 2, and onClick validates the name and calls
 * saveGroup on OperatorViewModel. The normal and stop radios are kept mutually exclusive by hand
 * and write status as 1 or 0. When groupMessage arrives, the screen shows it, posts event 24 and
 * finishes.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityAddOrUpdateGroupBinding
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.OperatorViewModel
import event.EventBusHelper

class AddOrUpdateGroupActivity : BasicActivity<OperatorViewModel, ActivityAddOrUpdateGroupBinding>() {

    override fun getTitleText(): String = if (jumpType == 2) "编辑科室分组" else "新增科室分组"

    private var groupId = ""

    private var hospitalId = ""

    private var groupName = ""

    private var status: Int = -1

    private var remark = ""

    private var jumpType = 1

    override fun onParamsReceived(params: Bundle) {
        groupId = params.getString("groupId").orEmpty()
        hospitalId = params.getString("hospitalId").orEmpty()
        remark = params.getString("remark").orEmpty()
        // A missing status defaults to 1, which replaces the field's initial -1.
        status = params.getInt("status", 1)
        jumpType = params.getInt("jumpType")
        groupName = params.getString("groupName").orEmpty()
    }

    override fun loadData() {

    }

    override fun initView() {

    }

    override fun createBinding(): ActivityAddOrUpdateGroupBinding {
        return ActivityAddOrUpdateGroupBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): OperatorViewModel {
        return ViewModelProvider(this)[OperatorViewModel::class.java]
    }

    override fun initListeners() {
        // Only tvConfirm is given this listener, so onClick treats every click as confirm without
        // checking the view id.
        ViewClickUtils.setDebouncedClickListener(this, binding.tvConfirm)
        // These listeners are attached before the isChecked assignments below, so those
        // assignments also update status and clear the other radio.
        binding.radioNormal.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                status = 1
                binding.radioStop.isChecked = false
            }
        }
        binding.radioStop.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                status = 0
                binding.radioNormal.isChecked = false
            }
        }
        if (jumpType == 2) {
            binding.etGroupName.setText(groupName)
            binding.radioNormal.isChecked = status == 1
            binding.radioStop.isChecked = status == 0
            if (remark.isEmpty()) {
                binding.etRemark.hint = getString(R.string.please_input_remark)
            } else {
                binding.etRemark.setText(remark)
            }
        } else binding.radioNormal.isChecked = status == 1
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.groupMessage.observe(this) { message ->
            showToast(message)
            EventBusHelper.post(24)
            finish()
        }
    }

    override fun onClick(v: View?) {
        // The trimmed text is stored back into the fields. An empty name stops the save with a
        // toast, while an empty remark is sent as is.
        groupName = binding.etGroupName.text?.toString()?.trim().orEmpty()
        remark = binding.etRemark.text?.toString()?.trim().orEmpty()
        if (groupName.isEmpty()) {
            showToastRes(R.string.please_input_group_name)
            return
        }
        val params = HashMap<String, String>()
        // The name goes under title and the remark under describe. Only an edit adds id and
        // hospital_id.
        if (jumpType == 2) {
            params["describe"] = remark
            params["hospital_id"] = hospitalId
            params["id"] = groupId
            params["status"] = status.toString()
            params["title"] = groupName
        } else {
            params["status"] = status.toString()
            params["title"] = groupName
            params["describe"] = remark
        }
        // The second argument is true only when jumpType is 1.
        viewModel.saveGroup(params, jumpType == 1)
    }
}
