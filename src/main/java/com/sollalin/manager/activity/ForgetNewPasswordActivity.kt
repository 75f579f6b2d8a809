/*
 * Final step of a password reset flow: takes the phone number, a mode flag and a verification code
 * from the launch extras, lets the user enter and confirm a new password, and sends it through the
 * shared view model. The mode flag picks resetPassword, which also carries the code, or
 * setNewPassword, which does not. When uploadResult emits, event 16 is posted so the earlier phone
 * verification screen closes too, the digest is stored and this screen finishes.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityForgetNewPasswordBinding
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.setValue
import com.sollalin.manager.util.sha1
import com.sollalin.manager.view_model.UserViewModel
import event.EventBusHelper

class ForgetNewPasswordActivity : BasicActivity<UserViewModel, ActivityForgetNewPasswordBinding>() {

    /**
     * These three fields are filled only from the launch extras, and each falls back to an empty
     * string or false when its key is missing, so a launch without "code" sends an empty code.
     */
    private var mobile: String = ""
    private var isFromManager: Boolean = false
    private var code: String = ""

    override fun onParamsReceived(params: Bundle) {
        mobile = params.getString("mobile", "")
        isFromManager = params.getBoolean("is_from_manager", false)
        code = params.getString("code", "")
    }

    override fun initView() {
        // 不需要初始化视图
    }

    override fun loadData() {
        // 不需要加载数据
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun createBinding(): ActivityForgetNewPasswordBinding {
        return ActivityForgetNewPasswordBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        ViewClickUtils.setDebouncedClickListener(this, binding.tvConfirm)

        // Checked shows the password as plain text and unchecked masks it again; the second
        // checkbox does the same for the confirmation field.
        binding.cbPaw.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.etPassword.transformationMethod = if (!isChecked) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        }

        binding.cbAgain.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.etAgainPassword.transformationMethod = if (!isChecked) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observing starts after super.observeViewModel(), so any shared observers set up in the
        // base class stay registered alongside this one.
        viewModel.uploadResult.observe(this) {
            EventBusHelper.post(16);
            // The result is cast to String and its digest stored under "password". Any other type
            // throws here.
            setValue("password", sha1(it as String))
            finish()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_confirm) {
            // Both values are trimmed, so input made only of spaces counts as empty and "abc "
            // matches "abc".
            val newPassword = binding.etPassword.text.toString().trim()
            val confirmPassword = binding.etAgainPassword.text.toString().trim()

            when {
                newPassword.isEmpty() -> {
                    showToastRes(R.string.please_input_new_password)
                    return
                }

                confirmPassword.isEmpty() -> {
                    showToastRes(R.string.please_input_new_password_again)
                    return
                }

                newPassword != confirmPassword -> {
                    showToast("两次密码不一致")
                    return
                }
            }

            // The checks above return early on failure, so both values reaching this point are
            // non-empty and equal.
            if (isFromManager) {
                viewModel.resetPassword(newPassword, confirmPassword, mobile, code)
            } else {
                viewModel.setNewPassword(newPassword, confirmPassword, mobile)
            }

        }
    }
}
