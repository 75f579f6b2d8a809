/*
 * Lets a user prove they own the stored phone number with an SMS code before moving on to change
 * the phone or set a new password. The phone and the user identity are read through getValue, and
 * identity 1 picks a different pair of view-model calls from every other identity, both for
 * sending the code and for checking it. Either send result disables the get-code button and starts
 * a 60-second countdown, whose finish callback enables the button again. Either verify result
 * opens the next screen with the typed code. countDownTimer is lateinit, so initView must run
 * before initListeners or onDestroy touch it.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityPhoneAuthBinding
import com.sollalin.manager.task.CountdownTask
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.view_model.UserViewModel

class PhoneAuthActivity : BasicActivity<UserViewModel, ActivityPhoneAuthBinding>() {

    // 是否是更换手机号流程
    private var isChangePhone = false
    // 用户身份
    private var userIdentity = 0
    // 倒计时任务
    private lateinit var countDownTimer: CountdownTask

    /**
     * 处理从上一个Activity传递过来的参数
     */
    override fun onParamsReceived(params: Bundle) {
        // 获取是否是更换手机号流程的参数
        isChangePhone = params.getBoolean("is_change_phone", false)
    }

    override fun initView() {
        // The countdown runs 60000 ms in total and ticks every 1000 ms, so the button label counts
        // down about once a second.
        countDownTimer = CountdownTask(60 * 1000L, 1000L)
        // 获取用户身份
        userIdentity = getValue("user_identity", 0) as Int
    }

    override fun createBinding(): ActivityPhoneAuthBinding =
        ActivityPhoneAuthBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel =
        ViewModelProvider(this).get(UserViewModel::class.java)

    override fun initListeners() {
        val phone = getValue("phone_number", "") as String
        // Masks the middle digits. For example, "13812345678" becomes "138" + "****" + "5678".
        // This assumes at least 7 characters, because substring(7) throws on a shorter, non-empty
        // number.
        val displayPhone = if (phone.isEmpty()) "" else "%s****%s".format(phone.substring(0, 3), phone.substring(7))
        binding.tvCodeTip.text = if (phone.isEmpty()) "暂无手机号" else "请输入${displayPhone}收到的短信验证码"
        // 设置倒计时回调
        countDownTimer.setOnTickCallback { millisUntilFinished ->
            val seconds = millisUntilFinished / 1000
            // Integer division drops the fraction, so 59500 ms remaining shows as "59s".
            binding.tvGetCode.text = "${seconds}s后重新获取"
        }
        // 设置倒计时结束回调
        countDownTimer.setOnFinishCallback {
            binding.tvGetCode.text = getString(R.string.get_auth_code)
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.isClickable = true
        }
        // 设置确认按钮的点击监听
        setDebouncedClickListener(
            this, binding.tvConfirm
        )
        // The get-code button uses a plain listener, while confirm goes through the debounced one;
        // both end up in onClick.
        binding.tvGetCode.setOnClickListener(this)
    }

    override fun loadData() {}

    override fun observeViewModel() {
        super.observeViewModel()
        // 验证码发送成功，开始倒计时
        viewModel.changeResult.observe(this) {
            showToast("发送成功")
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.isClickable = false
            // The button stays disabled until the finish callback set in initListeners runs.
            countDownTimer.start()
        }
        // 验证码发送成功，开始倒计时
        viewModel.updateResult.observe(this) {
            showToast("发送成功")
            binding.tvGetCode.isEnabled = false
            binding.tvGetCode.isClickable = false
            countDownTimer.start()
        }
        // 验证通过，跳转下一步
        viewModel.userInfo.observe(this) {
            val params = Bundle()
            params.putString("auth_code", binding.etShortMsgCode.text.toString().trim())
            // The code is read from the input at the moment the result arrives, not when confirm
            // was pressed. isChangePhone chooses ChangePhoneActivity over SetNewPasswordActivity.
            launchActivity(if (isChangePhone) ChangePhoneActivity::class.java else SetNewPasswordActivity::class.java, extras = params)
        }
        // 验证通过，跳转下一步
        viewModel.smsResult.observe(this) {
            val params = Bundle()
            params.putString("auth_code", binding.etShortMsgCode.text.toString().trim())
            launchActivity(if (isChangePhone) ChangePhoneActivity::class.java else SetNewPasswordActivity::class.java, extras = params)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                val shortMsgCode = binding.etShortMsgCode.text.toString().trim()
                if (shortMsgCode.isEmpty()) {
                    showToastRes(R.string.please_input_short_msg_code)
                    return
                }
                // Identity 1 verifies the code with verifyMobileCode; any other identity logs in
                // with loginBySms.
                if (userIdentity == 1) {
                    val phone = getValue("phone_number", "") as String
                    viewModel.verifyMobileCode(phone, shortMsgCode)
                } else {
                    val phone = getValue("phone_number", "") as String
                    viewModel.loginBySms(phone, shortMsgCode)
                }
            }

            R.id.tv_get_code -> {
                // 调用获取短信验证码
                val phone = getValue("phone_number", "") as String
                // Must match the branch in the confirm case: identity 1 uses checkPhone to send
                // the code, and others use sendSmsCode.
                if (userIdentity == 1) {
                    viewModel.checkPhone(phone)
                } else {
                    viewModel.sendSmsCode(phone)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending tick and finish callbacks from writing to the binding after the screen is
        // gone.
        countDownTimer.cancel()
    }

    override fun needsEventBus(): Boolean = true

    override fun onMessageEvent(eventType: Int, data: Any?) {
        // 收到这两类事件时关闭页面
        if (eventType == 16 || eventType == 36) {
            finish()
        }
    }

}
