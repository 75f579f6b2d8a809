/*
 * Lets the user change or bind a phone number by requesting an SMS code and then confirming it
 * with that code. initView reads a stored identity value and builds a 60-second countdown. The
 * click handler then picks one of two view-model paths for each button, depending on whether that
 * identity is 1. Either code-request result disables the get-code button and starts the countdown,
 * and the countdown's finish callback re-enables it. A successful confirm stores the number under
 * "phone_number", posts events 36 and 32, and closes the screen.
 */
package com.sollalin.manager.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityChangePhoneBinding
import com.sollalin.manager.task.CountdownTask
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.UserViewModel
import event.EventBusHelper

class ChangePhoneActivity : BasicActivity<UserViewModel, ActivityChangePhoneBinding>(){
    /**
     * Read once in initView; 1 selects checkPhone and submitPhoneVerification, and any other value
     * selects sendSmsCode and bindPhone.
     */
    private var userIdentity = 0
    private lateinit var timer:CountdownTask

    override fun loadData() {
    }

    override fun initView() {
        userIdentity = getValue("user_identity", 0)
        timer = CountdownTask(60 * 1000L, 1000L)
        // Integer division truncates, so a tick with 42,300 ms left shows 42 seconds.
        timer.setOnTickCallback { millisUntilFinished: Long ->
            binding.tvGetCode.text = "${millisUntilFinished / 1000}s后重新获取"
        }
        timer.setOnFinishCallback {
            binding.tvGetCode.isEnabled = true
            binding.tvGetCode.text = getString(R.string.get_auth_code)
        }
    }

    override fun createBinding(): ActivityChangePhoneBinding {
        return ActivityChangePhoneBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun initListeners() {
        setDebouncedClickListener(this, binding.tvConfirm)
        binding.tvGetCode.setOnClickListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both code-request results are handled the same way, and the button stays locked until
        // the countdown's finish callback runs. The timer must already exist from initView when
        // these results arrive.
        viewModel.changeResult.observe(this){
            showToast("发送成功")
            binding.tvGetCode.isEnabled = false
            timer.start()
        }

        viewModel.updateResult.observe(this){
            showToast("发送成功")
            binding.tvGetCode.isEnabled = false
            timer.start()
        }

        viewModel.passwordLiveData.observe(this){
            showToast("修改成功")
            // The emitted value is saved as the new number before the events are posted and the
            // screen finishes.
            setValue("phone_number",it)
            EventBusHelper.post(36)
            EventBusHelper.post(32)
            finish()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_confirm -> {
                val phone = binding.etMobile.text.toString().trim()
                val code = binding.etCode.text.toString().trim()

                // The empty checks run on trimmed text, so input made only of spaces is rejected
                // too.
                if (phone.isEmpty()) {
                    showToastRes(R.string.please_input_mobile)
                    return
                }

                if (code.isEmpty()) {
                    showToastRes(R.string.please_input_short_msg_code)
                    return
                }

                if (userIdentity == 1){
                    viewModel.submitPhoneVerification(phone,code)
                } else{
                    viewModel.bindPhone(phone,code)
                }
            }
            R.id.tv_get_code ->{
                val phone = binding.etMobile.text.toString().trim()
                if (phone.isEmpty()){
                    showToastRes(R.string.please_input_mobile)
                } else{
                    if (userIdentity == 1){
                        viewModel.checkPhone(phone)
                    } else{
                        viewModel.sendSmsCode(phone)
                    }
                }
            }
        }
    }

    /**
     * Stops the countdown before the screen is torn down.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

}
