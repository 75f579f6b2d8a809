/*
 * Lets the user choose how to verify identity before changing a password or phone number, either
 * by a code sent to the stored phone or by the old password. The is_change_phone flag from the
 * launch bundle decides the tip text and which screen the password option opens. It is also
 * forwarded to the phone option. Event codes 16 and 36 close this screen.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityAuthenticationBinding
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getAsyncData
import com.sollalin.manager.view_model.UserViewModel
import kotlinx.coroutines.launch

class AuthenticationActivity : BasicActivity<UserViewModel, ActivityAuthenticationBinding>() {

    private var isChangePhone = false

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun initView() {

    }

    override fun createBinding(): ActivityAuthenticationBinding {
        return ActivityAuthenticationBinding.inflate(layoutInflater)
    }

    override fun needsEventBus(): Boolean = true

    override fun initListeners() {
        // Collects the stored phone_number value, which defaults to empty, and rewrites the label
        // each time it emits.
        lifecycleScope.launch {
            getAsyncData("phone_number", "").collect {
                // An empty value shows a no-number placeholder. Otherwise the first three
                // characters and those from the eighth on are kept, so 12345678901 becomes
                // 123****8901.
                binding.tvPsdAuth.text = if (it.isEmpty()) "暂无手机号" else {
                    // Mask the middle digits of the stored phone number
                    val s = it.substring(0, 3) + "****" + it.substring(7)
                    "通过${s}接收手机号验证码"
                }
            }
        }
        ViewClickUtils.setDebouncedClickListener(this, binding.llPhoneAuth, binding.llPsdAuth)
        // The tip is set once here from isChangePhone and is not updated if the flag changes
        // later.
        if (isChangePhone) {
            binding.tvPwdTip.text = "通过旧密码验证修改手机号"
        } else {
            binding.tvPwdTip.text = "通过旧密码验证修改密码"
        }
    }

    override fun loadData() {

    }

    override fun onParamsReceived(params: Bundle) {
        isChangePhone = params.getBoolean("is_change_phone", false)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.ll_phone_auth -> {
                launchActivity(PhoneAuthActivity::class.java, extras = bundleOf("is_change_phone" to isChangePhone))
            }
            R.id.ll_psd_auth -> {
                if (isChangePhone) {
                    launchActivity(SetNewPhoneActivity::class.java)
                } else {
                    launchActivity(SetNewPasswordActivity::class.java)
                }
            }
        }
    }

    override fun onMessageEvent(code: Int, value: Any?) {
        when(code) {
            16, 36 -> {
                finish()
            }
        }
    }

}
