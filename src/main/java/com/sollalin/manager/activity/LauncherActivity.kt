/*
 * Runs a splash flow that checks a stored agreement flag, asks the view model to reload the
 * session, and then either offers an app update or waits out a one-second countdown before routing
 * to a home or login screen. Debug builds show a server selection dialog before the agreement
 * check. The loginResult observer compares the returned version with a built-in number and, when
 * it is newer, requests storage or media permissions. The permission callback then shows the
 * update dialog, whose dismissal starts the countdown. Each branch shown here that does not finish
 * the activity ends in countTimer.start(), so the countdown's finish callback is the way forward
 * to the next screen.
 */
package com.sollalin.manager.activity

import android.Manifest
import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.hyphenate.chat.EMPushClient
import com.hyphenate.chat.EMPushClientOptions
import com.hyphenate.push.EMPushConfig
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityLauncherBinding
import com.sollalin.manager.dialog.AgreementDialog
import com.sollalin.manager.dialog.ServerSelectDialog
import com.sollalin.manager.dialog.UpdateDialog
import com.sollalin.manager.model.AppVersionModel
import com.sollalin.manager.task.CountdownTask
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.UserViewModel
import config.AppConfig

class LauncherActivity : BasicActivity<UserViewModel, ActivityLauncherBinding>() {

    /**
     * Lateinit and assigned in initView, while the observers, the permission callback and
     * onDestroy all call it, so initView has to run before any of them.
     */
    private lateinit var countTimer: CountdownTask
    /**
     * Update details are cached from the version response so that onPermissionsResult can build
     * the update dialog after the asynchronous permission request. An empty downloadUrl there
     * means no dialog is shown.
     */
    private var downloadUrl: String = ""
    private var clientDetails = ""
    private var versionName: String = ""
    private var forceUpdate = false

    override fun isFullScreen(): Boolean = true

    override fun createBinding(): ActivityLauncherBinding = ActivityLauncherBinding.inflate(layoutInflater)

    override fun createViewModel(): UserViewModel =
        ViewModelProvider(this)[UserViewModel::class.java]

    override fun loadData() = Unit

    override fun initView() {
        // After one second, open the home screen for the logged-in role, or the login screen
        countTimer = CountdownTask(1000L, 1000L)
        // Reads the stored login flag when the countdown ends. A missing is_login defaults to
        // false, which opens the login screen.
        countTimer.onFinishCallback = {
            when (getValue("is_login", false)) {
                true -> {
                    // user_identity defaults to 1, so a logged-in user with no stored role goes to
                    // the student home. Any other value opens the manager home.
                    if (getValue("user_identity", 1) == 1)
                        launchActivity(StudentHomeActivity::class.java, true)
                    else
                        launchActivity(ManagerHomeActivity::class.java, true)
                }
                else -> launchActivity(LoginActivity::class.java, true)
            }
        }
        countTimer.onTickCallback = {
        }
    }

    override fun initListeners() {
        when (AppConfig.isDebug()) {
            true -> ServerSelectDialog(this).setOnSelectListener { checkAgreement() }.show()
            false -> checkAgreement()
        }
    }
    override fun observeViewModel() {
        super.observeViewModel()
        // A nickname result is shown as a toast and then starts the countdown, with no version
        // check on this path.
        viewModel.nicknameResult.observe(this) {
            showToast(it as String)
            countTimer.start()
        }
        // The payload is cast to AppVersionModel, and the cast throws if another type arrives.
        viewModel.loginResult.observe(this) { it as AppVersionModel
            when {
                // The examine flag is checked first, so with examine true the countdown starts
                // even when a newer version is reported. For example, version 250 with examine
                // false takes the update branch, while 244 or lower starts the countdown.
                it.examine -> countTimer.start()
                // The installed build has version code 244
                244 < it.version -> {
                    downloadUrl = it.download_url
                    clientDetails = it.client_details
                    versionName = it.version.toString()
                    // Only an is_force of exactly 1 makes the update mandatory, and every other
                    // value leaves it optional.
                    forceUpdate = it.is_force == 1
                    when {
                        // Below API 33 the legacy external storage permissions are requested,
                        // while API 33 and up asks for the per-type media permissions instead.
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> requestPermissions(
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        )
                        else -> requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                            )
                        )
                    }
                }
                else -> countTimer.start()
            }
        }
    }

    override fun onPermissionsResult(results: Map<String, Boolean>) {
        // A single denied permission is enough to skip the update dialog and go on with the
        // countdown.
        if (results.any { !it.value }) {
            showToast("有相关权限被拒绝，请去设置界面手动开启")
            countTimer.start()
            return
        }
        when (downloadUrl.isEmpty()) {
            true -> countTimer.start()
            else -> UpdateDialog(this)
                .setClientDetails(clientDetails)
                .setDownloadUrl(downloadUrl)
                .setVersionName(versionName)
                .setForceUpdate(forceUpdate)
                .setOnDismissListener { countTimer.start() }
                .show()
        }
    }

    override fun onClick(view: View) = Unit

    /**
     * A user who has already agreed goes straight to reloadSession. Otherwise the agreement dialog
     * opens, and its two links open the agreement or policy URL in CommonWebActivity.
     */
    private fun checkAgreement() {
        when (getValue("agree_use", false)) {
            true -> viewModel.reloadSession()
            false -> AgreementDialog(this)
                .setAgreementClick {
                    launchActivity(
                        CommonWebActivity::class.java,
                        extras = bundleOf(
                            "url" to getString(R.string.user_agreement_url),
                            "title" to "用户协议"
                        )
                    )
                }
                .setPolicyClick {
                    launchActivity(
                        CommonWebActivity::class.java,
                        extras = bundleOf(
                            "url" to getString(R.string.privacy_policy_url),
                            "title" to "隐私政策"
                        )
                    )
                }
                .setAgreeClick {
                    // The flag is saved before the SDKs start, so the next launch takes the
                    // reloadSession branch without the dialog.
                    setValue("agree_use", true)
                    initSdks()
                    viewModel.reloadSession()
                }
                .setDisagreeClick {
                    // Declining reports a refused policy grant to the analytics SDK, tells it the
                    // process is ending, and closes the activity.
                    UMConfigure.submitPolicyGrantResult(this, false)
                    MobclickAgent.onKillProcess(this)
                    finish()
                }
                .show()
        }
    }

    /**
     * Starts crash reporting, push and analytics after consent. Analytics logging follows the
     * debug flag, and page collection is set to manual.
     */
    private fun initSdks() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        val options = EMPushClientOptions().apply {
            val pushConfig = EMPushConfig.Builder(this@LauncherActivity)
                .build()
            setEMPushConfig(pushConfig)
        }
        EMPushClient.getInstance().init(this, options)
        UMConfigure.setLogEnabled(AppConfig.isDebug())
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY")
        UMConfigure.submitPolicyGrantResult(this, true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so its finish callback cannot launch a screen after this activity
        // is destroyed.
        countTimer.cancel()
    }
}
