/*
 * First step of the reset flow: collects a phone number, requests an SMS code and checks it before
 * opening ForgetNewPasswordActivity. The is_from_manager flag selects the view model calls:
 * sendSmsCode and loginBySms when set, checkPhone and verifyCode otherwise. Either send result
 * disables the code button and starts a 60-second countdown that restores it. smsResult and
 * userInfo each open the next screen with the matching flag, and only smsResult passes the entered
 * code. Event 16, posted by the next screen after the password is saved, closes this one.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityForgetPhoneAuthBinding
import com.sollalin.manager.task.CountdownTask
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.UserViewModel

class ForgetPhoneAuthActivity : BasicActivity<UserViewModel, ActivityForgetPhoneAuthBinding>() {

    /**
     * Created in initView; the send observers and onDestroy use it, so they rely on initView
     * having run first.
     */
    private lateinit var countDown: CountdownTask
    private var isFromManager: Boolean = false

    override fun onParamsReceived(params: Bundle) {
        isFromManager = params.getBoolean("is_from_manager", false)
    }

    override fun initView() {
        // 60,000 ms in total, with a tick every 1000 ms.
        countDown = CountdownTask(60 * 1000, 1000)
        // Integer division floors the remaining time: with 59,400 ms left the label reads 59s.
        countDown.setOnTickCallback { millisUntilFinished ->
            binding.tvGetCode.text = "${millisUntilFinished / 1000}s后重新获取"
        }
        // Re-enables the button that the send observers disabled, so a new code can be requested
        // only after the countdown ends.
        countDown.setOnFinishCallback {
            binding.tvGetCode.text = getString(R.string.get_auth_code)
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.isClickable = true
        }
    }

    override fun loadData() {
        // 不需要加载数据
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun createBinding(): ActivityForgetPhoneAuthBinding {
        return ActivityForgetPhoneAuthBinding.inflate(layoutInflater)
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(what: Int, arg: Any?) {
        if (what == 16) {
            finish()
        }
    }

    override fun initListeners() {
        ViewClickUtils.setDebouncedClickListener(this, binding.tvNext)
        // Unlike tvNext, this button gets a plain listener; repeat requests are held off instead
        // by disabling it once a send result arrives.
        binding.tvGetCode.setOnClickListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted value is ignored; the extras come from the current text field and mark the
        // non-manager path, so no code is passed on.
        viewModel.userInfo.observe(this) { userInfo ->
            launchActivity(ForgetNewPasswordActivity::class.java, extras =  bundleOf(
                "mobile" to binding.etMobile.text.toString().trim(),
                "is_from_manager" to false
            ))
        }

        viewModel.changeResult.observe(this) {
            showToast("发送成功！")
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.isClickable = false
            countDown.start()
        }

        viewModel.updateResult.observe(this) { userInfo ->
            showToast("发送成功！")
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.isClickable = false
            countDown.start()
        }

        // The code field is read again when the result arrives, so the text present at that moment
        // is what the next screen receives.
        viewModel.smsResult.observe(this) {
            launchActivity(ForgetNewPasswordActivity::class.java, extras =  bundleOf(
                "mobile" to binding.etMobile.text.toString().trim(),
                "is_from_manager" to true,
                "code" to binding.etShortMsgCode.text.toString().trim()
            ))
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_get_code) {
            // Only emptiness is checked here, not the format of the number.
            val mobile = binding.etMobile.text.toString().trim()

            when {
                mobile.isEmpty() -> {
                    showToastRes(R.string.please_input_mobile)
                    return
                }
            }

            if (isFromManager) {
                viewModel.sendSmsCode(mobile)
            } else {
                viewModel.checkPhone(mobile)
            }

        } else if (v?.id == R.id.tv_next) {
            val shortMsgCode = binding.etShortMsgCode.text.toString().trim()
            val mobile = binding.etMobile.text.toString().trim()

            when {
                mobile.isEmpty() -> {
                    showToastRes(R.string.please_input_mobile)
                    return
                }

                shortMsgCode.isEmpty() -> {
                    showToastRes(R.string.please_input_short_msg_code)
                    return
                }

            }

            if (isFromManager) {
                viewModel.loginBySms(mobile, shortMsgCode)
            } else {
                viewModel.verifyCode(shortMsgCode, mobile)
            }


        }
    }

    /**
     * Cancelling stops later tick and finish callbacks from writing to the views of a destroyed
     * screen.
     */
    override fun onDestroy() {
        countDown.cancel()
        super.onDestroy()
    }
}
