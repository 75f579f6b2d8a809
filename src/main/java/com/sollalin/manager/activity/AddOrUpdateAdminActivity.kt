/*
 * Collects an administrator's name, mobile, password, email, role, status and remark, and submits
 * them through OperatorViewModel. When jumpType is 2 it edits an existing entry prefilled from the
 * launch extras; otherwise it starts a blank form to add one. onParamsReceived fills the fields,
 * then initListeners wires the status radios and fills the form, and onClick validates the input
 * and calls saveAdmin. Roles are fetched on the first role tap, cached in roleList and offered
 * through CommonListDialog. When adminMessage arrives, the screen shows it, posts event 23 and
 * finishes.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityAddOrUpdateAdminBinding
import com.sollalin.manager.dialog.CommonListDialog
import com.sollalin.manager.model.CommonSelectModel
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.OperatorViewModel
import event.EventBusHelper

class AddOrUpdateAdminActivity : BasicActivity<OperatorViewModel, ActivityAddOrUpdateAdminBinding>() {

    override fun getTitleText(): String = if (jumpType == 2) "编辑管理员" else "新增管理员"

    /**
     * Holds 1 while the normal radio is checked and 0 while the stop radio is checked; it is sent
     * as a string in both add and edit requests.
     */
    private var status: Int = 0
    private var jumpType: Int = 1

    private var id = ""

    private var userName = ""

    private var mobile: String = ""

    private var password: String = ""

    private var email: String = ""

    private var roleId = ""

    private var roleName = ""

    private var remark = ""

    private var hospitalId = ""

    /**
     * Stays empty until adminSelectList delivers. If the fetched list is empty, every role tap
     * fetches again instead of opening the dialog.
     */
    private var roleList: List<CommonSelectModel> = emptyList()


    /**
     * Missing string extras become empty strings. A missing status defaults to 1, so a new entry
     * starts with the normal radio checked.
     */
    override fun onParamsReceived(params: Bundle) {
        jumpType = params.getInt("jumpType")
        id = params.getString("id").orEmpty()
        userName = params.getString("userName").orEmpty()
        mobile = params.getString("mobile").orEmpty()
        email = params.getString("email").orEmpty()
        roleId = params.getString("roleId").orEmpty()
        roleName = params.getString("roleName").orEmpty()
        remark = params.getString("remark").orEmpty()
        hospitalId = params.getString("hospitalId").orEmpty()
        status = params.getInt("status", 1)
    }

    override fun loadData() {

    }

    override fun initView() {

    }

    override fun createViewModel(): OperatorViewModel {
        return ViewModelProvider(this)[OperatorViewModel::class.java]
    }

    override fun createBinding(): ActivityAddOrUpdateAdminBinding {
        return ActivityAddOrUpdateAdminBinding.inflate(layoutInflater)
    }

    /**
     * The lambda's id is the chosen item's id and shadows the field id, so only roleId and the
     * role label change. An empty title falls back to the select-role placeholder.
     */
    private fun showRoleDialog() {
        CommonListDialog(this)
            .setTitle("所属角色")
            .setData(roleList)
            .setOnItemClick { dialog, id, title ->
                roleId = id
                binding.tvRole.text = title.ifEmpty { getString(R.string.please_select_role) }
            }
            .show()
    }

    override fun initListeners() {
        // Only the confirm and role views are routed to onClick.
        ViewClickUtils.setDebouncedClickListener(this, binding.tvConfirm, binding.tvRole)
        // The two radios are kept exclusive by hand: checking one clears the other and sets
        // status. These listeners are attached before the prefill below, so the isChecked
        // assignments there also run them and set status.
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
            binding.etName.setText(userName)
            binding.etMobile.setText(mobile)
            // The password cannot be changed when editing, and the edit request does not send it.
            binding.llPassword.visibility = View.GONE
            binding.etPassword.visibility = View.GONE
            binding.etEmail.setText(email)
            binding.tvRole.text = roleName.ifEmpty { getString(R.string.please_select_role) }
            binding.radioNormal.isChecked = status == 1
            binding.radioStop.isChecked = status == 0
            if (remark.isEmpty()) {
                binding.etRemark.hint = getString(R.string.please_input_remark)
            } else {
                binding.etRemark.setText(remark)
            }
        } else {
            binding.llPassword.visibility = View.VISIBLE
            binding.etPassword.visibility = View.VISIBLE
            binding.radioNormal.isChecked = status == 1
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.adminMessage.observe(this) { message ->
            showToast(message)
            EventBusHelper.post(23)
            finish()
        }
        // Caches the fetched roles first, so later role taps reuse them without another fetch.
        viewModel.adminSelectList.observe(this) { data ->
            roleList = data
            showRoleDialog()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                // The trimmed values are written back to the fields before the checks. Validation
                // stops at the first empty name, mobile or role, in that order, and shows a toast.
                userName = binding.etName.text?.toString()?.trim().orEmpty()
                mobile = binding.etMobile.text?.toString()?.trim().orEmpty()
                password = binding.etPassword.text?.toString()?.trim().orEmpty()
                email = binding.etEmail.text?.toString()?.trim().orEmpty()
                remark = binding.etRemark.text?.toString()?.trim().orEmpty()
                if (userName.isEmpty()) {
                    showToastRes(R.string.please_input_name)
                    return
                }
                if (mobile.isEmpty()) {
                    showToastRes(R.string.please_input_mobile)
                    return
                }
                if (roleId.isEmpty()) {
                    showToastRes(R.string.please_select_role)
                    return
                }
                val params = HashMap<String, String>()
                // An edit sends id and hospital_id but no password. An add requires a non-empty
                // password and omits id and hospital_id.
                if (jumpType == 2) {
                    params["mobile"] = mobile
                    params["hospital_id"] = hospitalId
                    params["role_id"] = roleId
                    params["username"] = userName
                    params["status"] = status.toString()
                    params["email"] = email
                    params["remark"] = remark
                    params["id"] = id
                } else {
                    if (password.isEmpty()) {
                        showToastRes(R.string.please_input_password)
                        return
                    }
                    params["mobile"] = mobile
                    params["password"] = password
                    params["role_id"] = roleId
                    params["username"] = userName
                    params["status"] = status.toString()
                    params["email"] = email
                    params["remark"] = remark
                }
                // The second argument is true only when jumpType is 1.
                viewModel.saveAdmin(params, jumpType == 1)
            }
            R.id.tv_role -> {
                if (roleList.isEmpty()) {
                    // Passes the current roleId. The result comes back through adminSelectList,
                    // which caches it and opens the dialog.
                    viewModel.loadSelectedAdmins(roleId)
                } else {
                    showRoleDialog()
                }
            }
        }
    }
}
