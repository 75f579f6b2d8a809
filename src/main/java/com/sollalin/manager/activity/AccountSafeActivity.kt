/*
 * Shows the account and security screen: a masked stored phone number plus four rows that open the
 * authentication or web screens. The base class drives setup through createBinding,
 * createViewModel and the hooks overridden here. Row clicks go through a debounced listener into
 * onClick, and event-bus codes 16 and 36 close the screen.
 */
package com.sollalin.manager.activity

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityAccountSafeBinding
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getAsyncData
import com.sollalin.manager.view_model.UserViewModel
import kotlinx.coroutines.launch

class AccountSafeActivity : BasicActivity<UserViewModel, ActivityAccountSafeBinding>() {
    override fun loadData() {
    }

    override fun initView() {
    }

    override fun getTitleRes(): Int = R.string.account_and_safe

    override fun createBinding(): ActivityAccountSafeBinding {
        return ActivityAccountSafeBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this).get(UserViewModel::class.java)
    }

    /**
     * Must be true, or onMessageEvent never receives codes.
     */
    override fun needsEventBus(): Boolean = true

    /**
     * Codes 16 and 36 both close the screen; any other code is ignored.
     */
    override fun onMessageEvent(code: Int, obj: Any?) {
        when (code) {
            16,
            36 -> {
                finish()
            }
        }
    }

    override fun initListeners() {
        this.lifecycleScope.launch {
            // The flow is collected for as long as lifecycleScope lives, so each new stored value
            // rewrites the label.
            getAsyncData("phone_number", "").collect {
                // For 13812345678, the first three characters, four stars and everything from
                // index 7 give 138****5678; an empty value shows the placeholder text instead.
                val phone = if (it.isEmpty()) "暂无手机号" else "${it.substring(0, 3)}****${it.substring(7)}"
                binding.phoneNumberView.text = phone
            }
        }
        // The activity is the listener for these four rows, so each row id needs a matching branch
        // in onClick.
        ViewClickUtils.setDebouncedClickListener(
            this, binding.llChangePassword, binding.llChangePhone,
            binding.llPrivacyPolicy, binding.llUserAgreement,
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_change_password -> {
                EventTracker.trackEvent("YKB_MineSet_ChangePhone")
                launchActivity(AuthenticationActivity::class.java)
            }
            R.id.ll_change_phone -> {
                EventTracker.trackEvent("YKB_MineSet_ChangePwd")
                // The same AuthenticationActivity serves both flows; the is_change_phone extra set
                // to true selects the phone change.
                launchActivity(AuthenticationActivity::class.java, extras = bundleOf("is_change_phone" to true))
            }
            R.id.ll_privacy_policy -> {
                // CommonWebActivity gets the page address under the url key and the heading under
                // the title key.
                launchActivity(CommonWebActivity::class.java, extras = bundleOf("url" to getString(R.string.privacy_policy_url), "title" to "隐私政策"))
            }
            R.id.ll_user_agreement -> {
                //用户协议
                launchActivity(CommonWebActivity::class.java, extras = bundleOf("url" to getString(R.string.user_agreement_url), "title" to "用户协议"))
            }

        }
    }

}
