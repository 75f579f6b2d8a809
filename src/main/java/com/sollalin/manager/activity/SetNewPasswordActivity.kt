/*
 * Screen where the user enters the old password and a new one twice, then asks UserViewModel to
 * change it. initView reads the stored user identity and onParamsReceived takes an auth code from
 * the launch bundle, and together they decide which view-model call the confirm click makes. Input
 * is checked locally first: the typed old password is hashed with sha1 and compared to the stored
 * "password" value, and the new one must be at least 8 characters and match its confirmation. When
 * uploadResult emits, the stored password is replaced, two EventBus events are posted and the
 * screen closes.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivitySetNewPasswordBinding
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import com.sollalin.manager.util.sha1
import com.sollalin.manager.view_model.UserViewModel
import event.EventBusHelper

/**
 * 设置新密码界面
 */
class SetNewPasswordActivity : BasicActivity<UserViewModel, ActivitySetNewPasswordBinding>() {

    /**
     * Read from stored values in initView. A value of 1 selects the auth-code variant of the
     * password change, and any other value selects the plain one.
     */
    private var userIdentity: Int = 0

    /**
     * Set to an empty string when the bundle has no "auth_code". It must be assigned before a
     * confirm click with identity 1, or reading it throws.
     */
    private lateinit var authCode: String

    override fun createBinding(): ActivitySetNewPasswordBinding {
        return ActivitySetNewPasswordBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun loadData() {

    }

    override fun initView() {
        userIdentity = getValue("user_identity", 0)
    }

    override fun onParamsReceived(params: Bundle) {
        authCode = params.getString("auth_code", "")
    }

    override fun initListeners() {
        with(binding) {
            // Each checkbox controls only its own field: checked shows the text plainly, and
            // unchecked masks it.
            cbNewPassword.setOnCheckedChangeListener { _, isChecked ->
                etNewPassword.transformationMethod = if (!isChecked) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                }
            }

            cbAgainPassword.setOnCheckedChangeListener { _, isChecked ->
                etAgainPassword.transformationMethod = if (!isChecked) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                }
            }

            cbOldPassword.setOnCheckedChangeListener { _, isChecked ->
                etOldPassword.transformationMethod = if (!isChecked) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                }
            }
        }
        // Confirm clicks are routed, debounced, to onClick below.
        ViewClickUtils.setDebouncedClickListener(this, binding.tvConfirm)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.uploadResult.observe(this) {
            showToast("修改成功")
            EventBusHelper.post(16)
            EventBusHelper.post(32)
            // Stores the sha1 of the emitted value, so the next old-password check in onClick
            // compares against it. This happens before finish.
            setValue("password", sha1(it))
            finish()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_confirm) {
            val oldPassword = getValue("password", "")
            val originalPassword = binding.etOldPassword.text.toString().trim()
            val newPassword = binding.etNewPassword.text.toString().trim()
            val confirmPassword = binding.etAgainPassword.text.toString().trim()

            if (originalPassword.isNotEmpty() && newPassword.isNotEmpty() && confirmPassword.isNotEmpty()) {
                // The stored value is a sha1 digest, so the typed old password is hashed before
                // the comparison.
                if (sha1(originalPassword) != oldPassword) {
                    showToast("输入的旧密码错误")
                    return
                }

                // Either entry shorter than 8 characters, such as a 7-character one, stops here
                // before the match check.
                if (newPassword.length < 8 || confirmPassword.length < 8) {
                    showToast("请输入8-16位新密码")
                    return
                }

                if (newPassword != confirmPassword) {
                    showToast("两次密码输入不一致")
                } else {
                    if (userIdentity == 1) {
                        viewModel.changePasswordWithCode(originalPassword, newPassword, confirmPassword, authCode)
                    } else {
                        viewModel.changePassword(originalPassword, newPassword, confirmPassword)
                    }
                }
            } else {
                // Reached when any of the three fields is empty after trimming.
                showToast("请输入8-16位密码，须包含数字、字母，不可输入空格和特殊字符")
            }
        }
    }
}
