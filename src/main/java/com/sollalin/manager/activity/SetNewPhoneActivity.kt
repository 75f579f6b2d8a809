/*
 * Screen for binding a new phone number: the user requests an SMS code, then confirms with that
 * code and the current password. Both the code request and the final submission call a different
 * UserViewModel method depending on the stored user identity. A 60-second CountdownTask built in
 * initView starts whenever either send result arrives. It keeps the get-code button disabled,
 * shows the remaining seconds and re-enables the button when it finishes. The old password is
 * checked locally against the stored sha1 value before submitting, and on success the new number
 * is stored, two EventBus events are posted and the screen closes.
 */
package com.sollalin.manager.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivitySetNewPhoneBinding
import com.sollalin.manager.task.CountdownTask
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import com.sollalin.manager.util.sha1
import com.sollalin.manager.view_model.UserViewModel
import event.EventBusHelper

/**
 * 设置新手机号
 */
class SetNewPhoneActivity : BasicActivity<UserViewModel, ActivitySetNewPhoneBinding>() {

    private var userIdentity: Int = 0

    /**
     * Stored password digest, loaded in initView and compared with the sha1 of the typed old
     * password.
     */
    lateinit var oldPwd: String
    private lateinit var timer: CountdownTask

    override fun createBinding(): ActivitySetNewPhoneBinding {
        return ActivitySetNewPhoneBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun loadData() {

    }

    override fun initView() {
        userIdentity = getValue("user_identity", 0)
        oldPwd = getValue("password", "")

        // Runs 60000 in total with steps of 1000, so a tick value of 59000 shows "59s后重新获取".
        timer = CountdownTask(60000, 1000).apply {
            setOnTickCallback {
                binding.tvGetCode.text = "${it / 1000}s后重新获取"
            }
            setOnFinishCallback {
                binding.tvGetCode.isEnabled = true
                binding.tvGetCode.text = getString(R.string.get_auth_code)
            }
        }
    }

    override fun onDestroy() {
        // The timer is lateinit and only built in initView, so this check avoids an exception if
        // the activity is destroyed before that.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        super.onDestroy()
    }

    override fun initListeners() {
        ViewClickUtils.setDebouncedClickListener(this, binding.tvConfirm)
        // This listener is not debounced. Repeat taps are blocked instead because the button is
        // disabled while the countdown runs.
        binding.tvGetCode.setOnClickListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The results of checkPhone and of sendSmsCode both start the same countdown.
        viewModel.changeResult.observe(this) {
            showToast("发送成功")
            binding.tvGetCode.isEnabled = false
            timer.start()
        }
        viewModel.updateResult.observe(this) {
            showToast("发送成功")
            binding.tvGetCode.isEnabled = false
            timer.start()
        }
        viewModel.passwordLiveData.observe(this) {
            showToast("修改成功")
            // Stores the emitted value as the new phone number before posting events and
            // finishing.
            setValue("phone_number", it)
            EventBusHelper.post(36)
            EventBusHelper.post(32)
            finish()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_get_code) {
            var phone = binding.etMobile.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                showToastRes(R.string.please_input_mobile)
            } else {
                // Identity 1 uses checkPhone, and every other identity uses sendSmsCode.
                if (userIdentity == 1) {
                    viewModel.checkPhone(phone)
                } else {
                    viewModel.sendSmsCode(phone)
                }
            }
        } else if (id == R.id.tv_confirm) {
            val originalPassword = binding.etOldPassword.text.toString().trim()
            val phone = binding.etMobile.text.toString().trim()
            val code = binding.etCode.text.toString().trim()

            // Checks run in the order phone, code, old password, so only the first empty field is
            // reported.
            if (phone.isEmpty()) {
                showToastRes(R.string.please_input_mobile)
            } else if (code.isEmpty()) {
                showToastRes(R.string.please_input_short_msg_code)
            } else if (originalPassword.isEmpty()) {
                showToastRes(R.string.please_input_old_password)
            } else {
                // Compared locally before any view-model call. A mismatch stops the submission.
                if (oldPwd != sha1(originalPassword)) {
                    showToast("旧密码输入错误，请重新输入")
                } else {
                    // Uses the same identity split as the code request.
                    if (userIdentity == 1) {
                        viewModel.submitPhoneVerification(phone, code)
                    } else {
                        viewModel.bindPhone(phone, code)
                    }
                }
            }
        }
    }
}
