/*
 * Login screen that checks the typed credentials and the agreement box, then signs the user in by
 * one of two routes picked by the stored identity. Identity 1 posts mobile, an MD5 password and a
 * device id through postParams, and identity 2 calls login with account and password. Results
 * arrive through three observers on UserViewModel: avatarResult handles a LoginModel and routes by
 * hospital count, sendCodeResult stores a manager token and calls loadSettings, and bindResult
 * stores manager details and opens ManagerHomeActivity. Session fields are persisted with setValue
 * and some are read back with getValue the next time this screen opens.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityLoginBinding
import com.sollalin.manager.dialog.HospitalIdentityDialog
import com.sollalin.manager.dialog.LoginAgreementDialog
import com.sollalin.manager.model.LoginModel
import com.sollalin.manager.model.ManagerLoginModel
import com.sollalin.manager.model.ManagerUserModel
import com.sollalin.manager.util.DeviceIdUtils
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.Md5Util
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.util.setValue
import com.sollalin.manager.util.sha1
import com.sollalin.manager.view_model.UserViewModel

class LoginActivity : BasicActivity<UserViewModel, ActivityLoginBinding>() {
    private var agreementChecked = false
    /**
     * Every value other than 1 takes the manager branch in the labels, keyboard type and login
     * request, while the forget-password flag is true only for exactly 2.
     */
    private var userIdentity = 1// 1=考生，2=管理员
    /**
     * Filled from the launch bundle and shown once as a toast in initListeners; an empty string
     * means no toast.
     */
    private var message = ""
    override fun onMessageEvent(code: Int, data: Any?) {
        // Event code 35 closes this screen; all other codes are ignored.
        if (code == 35) {
            finish()
        }
    }

    override fun onParamsReceived(params: Bundle) {
        message = params.getString("message", "")
    }

    override fun isLeftVisible() = false
    override fun createBinding() = ActivityLoginBinding.inflate(layoutInflater)
    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun needsEventBus() = true
    override fun initView() {
        // Restores the identity saved by the last login attempt, so the screen reopens in the same
        // mode.
        userIdentity = getValue("user_identity", 1) as Int
    }

    override fun initListeners() {

        // Both login routes store phone_number, so the account field is prefilled with the last
        // account used.
        getValue("phone_number", "").apply {
            if (isNotEmpty()) binding.etAccount.setText(this)
        }
        if (message.isNotEmpty()) showToast(message)
        binding.tvSelectIdentity.text =
            getString(if (userIdentity == 1) R.string.entrant else R.string.hospital)
        // Entrant accounts get a numeric keyboard and manager accounts a free-text one.
        binding.etAccount.inputType =
            if (userIdentity == 1) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        // Taps on these three views are handled in onClick below.
        setDebouncedClickListener(
            this,
            binding.btnLogin,
            binding.tvSelectIdentity,
            binding.tvForgetPassword
        )

        // 设置复选框监听
        binding.cbShowPassword.setOnCheckedChangeListener { _, isChecked ->
            binding.etPassword.transformationMethod = if (!isChecked) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
        }
        // The login button reads this flag rather than the checkbox; the agreement dialog's agree
        // action ticks cbAgree, which updates the flag through this listener.
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            agreementChecked = isChecked
        }
        // The callback receives the keyword that was tapped, so the strings in the when branches
        // must match the array entries exactly or the tap does nothing.
        val text = getString(R.string.privacy_policy_user_agreement)

        // 创建可点击的文本
        val clickableText = HtmlUtil.highlightKeywords(
            text, arrayOf("《用户协议》", "《隐私政策》")
        ) { clicked ->
            when (clicked) {
                "《用户协议》" -> {
                    launchActivity(
                        CommonWebActivity::class.java, false, bundleOf(
                            "url" to getString(R.string.user_agreement_url), "title" to "用户协议"
                        )
                    )
                }

                "《隐私政策》" -> {
                    launchActivity(
                        CommonWebActivity::class.java, false, bundleOf(
                            "url" to getString(R.string.privacy_policy_url), "title" to "隐私政策"
                        )
                    )
                }
            }
        }

        // Without LinkMovementMethod the highlighted spans would not react to taps.
        binding.tvPpua.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPpua.text = clickableText
        binding.tvLoginTip.text = "您好，欢迎来到${getString(R.string.app_name)}"
    }


    override fun loadData() {
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.apply {
            // Entrant result: the session fields are stored before navigation so the next screen
            // can read them.
            avatarResult.observe(this@LoginActivity) { user -> user as LoginModel
                setValue("token", user.token)
                setValue("secret", user.secret)
                setValue("user_id", user.user_id)
                setValue("avatar", user.avatar ?: "")
                setValue("username", user.realname)
                setValue("phone_number", binding.etAccount.text.toString())
                // The stored value is SHA-1 of the typed password, while the entrant request
                // carried its MD5.
                setValue("password", sha1(binding.etPassword.text.toString()))
                // Zero hospitals opens hospital selection with no hospital_id; more than one
                // stores the first id as a default and still opens selection; exactly one sets
                // is_login and goes to StudentHomeActivity. For example, a list of 3 hospitals
                // stores hospital[0].id and lets the user choose.
                when {
                    user.hospital.isEmpty() -> launchActivity(
                        SelectHospitalActivity::class.java, false, bundleOf("from_login" to true)
                    )

                    user.hospital.size > 1 -> {
                        setValue("hospital_id", user.hospital[0].id)
                        launchActivity(
                            SelectHospitalActivity::class.java, false, bundleOf("from_login" to true)
                        )
                    }

                    else -> {
                        setValue("is_login", true)
                        setValue("hospital_id", user.hospital[0].id)
                        launchActivity(StudentHomeActivity::class.java, true)
                    }
                }
            }

            // Manager result: the token and is_login are stored before the user details are
            // fetched with loadSettings.
            sendCodeResult.observe(this@LoginActivity) { response -> response as ManagerLoginModel
                setValue("token", response.access_token)
                setValue("token_type", response.token_type)
                setValue("password", sha1(binding.etPassword.text.toString()))
                setValue("is_login", true)
                viewModel.loadSettings()//这里请求登录信息
            }

            // This manager step overwrites phone_number with the server value rather than the
            // typed account.
            bindResult.observe(this@LoginActivity) { userSet -> userSet as ManagerUserModel
                setValue("hospital_id", userSet.hospital_id)
                setValue("phone_number", userSet.phoneNumber)
                setValue("user_id", userSet.userId)
                // The role list is turned into a JSON string so it can be saved as one value.
                setValue("all_roles", JsonUtil.toJson(userSet.all_roles))
                launchActivity(ManagerHomeActivity::class.java, true)
            }
        }

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_select_identity -> {
                // Switching identity clears the account field because the two identities use
                // different keyboard types.
                HospitalIdentityDialog(this).selectIdentity(userIdentity)
                    .setOnIdentitySelectListener { identity, _ ->
                        userIdentity = identity
                        binding.etAccount.setText("")
                        binding.tvSelectIdentity.text =
                            getString(if (identity == 1) R.string.entrant else R.string.hospital)
                        binding.etAccount.inputType =
                            if (identity == 1) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
                    }.show()

            }

            R.id.btn_login -> {
                val account = binding.etAccount.text.toString()
                val pwd = binding.etPassword.text.toString()
                // Only emptiness is checked, account first, so a field holding only spaces passes.
                when {
                    account.isEmpty() -> {
                        showToastRes(R.string.login_please_input_account)
                        return
                    }

                    pwd.isEmpty() -> {
                        showToastRes(R.string.login_please_input_password)
                        return
                    }
                }
                // Without agreement the request is dropped; agreeing in the dialog only ticks the
                // box, so the user must tap login again.
                if (!agreementChecked) {
                    LoginAgreementDialog(this@LoginActivity).setOnAgreeClick {
                        binding.cbAgree.isChecked = true
                    }.setPolicyClick {
                        launchActivity(
                            CommonWebActivity::class.java, false, bundleOf(
                                "url" to getString(R.string.privacy_policy_url),
                                "title" to "隐私政策"
                            )
                        )
                    }.setAgreementClick {
                        launchActivity(
                            CommonWebActivity::class.java, false, bundleOf(
                                "url" to getString(R.string.user_agreement_url),
                                "title" to "用户协议"
                            )
                        )
                    }.show()
                    return
                }
                // The identity is saved before the request, whether or not the login then
                // succeeds.
                setValue("user_identity", userIdentity)
                if (userIdentity == 1) {
                    // Entrant request: mobile, MD5 of the password and the device id.
                    val hashMap = hashMapOf<String, String>().apply {
                        put("mobile", account)
                        put("password", Md5Util.md5(pwd))
                        put("device", DeviceIdUtils.getDeviceId(this@LoginActivity))
                    }
                    viewModel.postParams(hashMap)
                } else {
                    // The manager route receives the password exactly as typed.
                    viewModel.login(
                        account, pwd
                    )
                }
            }

            // The reset flow is told whether it started from the manager identity, which is true
            // only when the identity is 2.
            R.id.tv_forget_password -> launchActivity(
                ForgetPhoneAuthActivity::class.java, false, bundleOf(
                    "is_from_manager" to (userIdentity == 2)

                )
            )
        }
    }

}
