/*
 * Runs the settings screen. It shows the cache size, the notification switch, the version and the
 * theme label, and sends each click to onClick by view id. onClick opens dialogs, other screens or
 * the system notification settings. Logging out deletes the stored messages, disconnects push,
 * blanks the saved credentials and restarts at LoginActivity. Event codes 16 and 36 close the
 * screen, and code 52 re-reads the theme label.
 */
package com.sollalin.manager.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMPushClient
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.databinding.ActivitySettingBinding
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.util.CacheManager
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.NotificationUtil
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.UserViewModel
import kotlinx.coroutines.launch

/**
 * 设置界面
 */
class SettingActivity : BasicActivity<UserViewModel, ActivitySettingBinding>() {

    override fun loadData() {

    }

    override fun getTitleRes(): Int {
        return R.string.setting
    }

    override fun createBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    /**
     * The ViewModel is scoped to this activity through ViewModelProvider, so it survives
     * configuration changes.
     */
    override fun createViewModel(): UserViewModel {
        return ViewModelProvider(this)[UserViewModel::class.java]
    }

    /**
     * Returning true opts this screen into the base class's event delivery, whose codes arrive in
     * onMessageEvent below.
     */
    override fun needsEventBus() = true

    override fun onMessageEvent(code: Int, data: Any?) {
        when (code) {
            // Codes 16 and 36 take the same path and only close this screen.
            16, 36 -> {
                finish()
            }
            52 -> {
                // 主题发生变化，刷新显示
                val followSystem = getValue("follow_system", false)
                val darkMode = getValue("dark_mode", 1)
                // follow_system wins over dark_mode. With nothing stored, dark_mode defaults to 1
                // and the label reads normal mode. Any other stored value, such as 2, reads dark
                // mode.
                if (followSystem) {
                    binding.tvMode.text = "跟随系统"
                } else if (darkMode == 1) {
                    binding.tvMode.text = "普通模式"
                } else {
                    binding.tvMode.text = "深色模式"
                }
            }
        }
    }

    override fun initListeners() {
        // One debounced listener covers all six views, and each click is routed to onClick, which
        // tells them apart by id.
        setDebouncedClickListener(
            this, binding.llCleanCache,
            binding.rllAboutUs,
            binding.rllAccountSafe,
            binding.tvLoginOut,
            binding.swMsg,
            binding.llDarkMode
        )
        binding.tvCache.text = CacheManager.getCacheSize(this)
        // The switch mirrors the system's notification permission rather than a saved preference,
        // so tapping it opens system settings instead of toggling a value.
        binding.swMsg.isChecked = NotificationUtil.areNotificationsEnabled(this)
        // The version label is a fixed string, not read from the package info.
        binding.tvVersion.text = "版本2.4.4"
        
        // 初始化主题模式显示
        val followSystem = getValue("follow_system", false)
        val darkMode = getValue("dark_mode", 1)
        // This is the same three-way rule as in onMessageEvent, so a change to the labels or keys
        // must be made in both places.
        if (followSystem) {
            binding.tvMode.text = "跟随系统"
        } else if (darkMode == 1) {
            binding.tvMode.text = "普通模式"
        } else {
            binding.tvMode.text = "深色模式"
        }
    }

    /**
     * This runs on return from the settings page opened by the sw_msg branch. It re-syncs the
     * switch because the user may have changed the permission there.
     */
    override fun onStartActivityResult(result: ActivityResult) {
        binding.swMsg.isChecked = NotificationUtil.areNotificationsEnabled(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_clean_cache -> {
                EventTracker.trackEvent("YKB_MineSet_cleanHc")
                TwoButtonDialog(this).setTitle("温馨提示")
                    .setSubTitle("清除缓存可能会影响成绩回顾，请确认考试成绩可以回顾后再清除，是否继续清除？")
                    .setLeftText("取消").setRightText("确定").setRightClick { dialog ->
                        lifecycleScope.launch {
                            // This runs in lifecycleScope, so the work is cancelled if the
                            // activity is destroyed before it finishes.
                            CacheManager.clearCache(this@SettingActivity)
                            var cache = CacheManager.getCacheSize(this@SettingActivity)
                            // Success is judged by the size text starting with "0", for example
                            // "0.0KB". Only then is the toast shown and the size read again.
                            // Otherwise the leftover size is shown without a toast.
                            if (cache.startsWith("0")) {
                                showToast("清除成功")
                                cache = CacheManager.getCacheSize(this@SettingActivity)
                            }
                            binding.tvCache.text = cache
                        }
                    }.show()
            }
            R.id.rll_about_us -> {//关于我们
                EventTracker.trackEvent("YKB_MineSet_AboutMe")
                val bundle: Bundle = Bundle()
                // The about page address comes from a string resource and is passed to
                // CommonWebActivity as the "url" and "title" extras.
                bundle.putString("url", getString(R.string.about_us_url))
                bundle.putString("title", "关于我们")
                launchActivity(CommonWebActivity::class.java, extras = bundle)
            }
            R.id.rll_account_safe -> {//账户安全
                EventTracker.trackEvent("YKB_MineSet_Safety")
                launchActivity(AccountSafeActivity::class.java)
            }
            R.id.tv_login_out -> {
                EventTracker.trackEvent("YKB_MineSet_LogOut")
                TwoButtonDialog(this).setTitle("温馨提示")
                    .setSubTitle("是否确认退出登录")
                    .setLeftText("取消").setRightText("确定").setRightClick {
                        LogUtil.printLongDebug(className, "删除本地消息数据>>>>>>>")
                        // The !! throws if getDatabase returns null. Every stored message is
                        // removed row by row before logout starts, so none remain when the login
                        // screen opens.
                        val messageDao = CommonDatabase.getDatabase(this)!!.getMessageDao()
                        messageDao.getAllMessages().forEach { msg ->
                            messageDao.removeMessages(msg)
                        }
                        logout()
                    }.show()
            }
            R.id.sw_msg -> {
                EventTracker.trackEvent("YKB_MineSet_IsOpenMsg")
                val intent = Intent()
                try {
                    // This action and extra key are the literal values of
                    // Settings.ACTION_APP_NOTIFICATION_SETTINGS and Settings.EXTRA_APP_PACKAGE.
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        packageName
                    )
                    startActivityLauncher.launch(intent)
                } catch (e: Exception) {
                    // If the first launch throws, the same Intent is reused for the app details
                    // page, addressed by a package: URI. The earlier package extra stays on it.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivityLauncher.launch(intent)
                }
            }
            R.id.ll_dark_mode -> {
                EventTracker.trackEvent("YKB_MineSet_ColorMs")
                launchActivity(DarkModeActivity::class.java)
            }
        }
    }

    /** 退出登录 */
    private fun logout() {
        // The loading dialog stays up until one of the two disconnect callbacks runs, and each of
        // them dismisses it.
        showLoadingDialog()
        EMPushClient.getInstance().disconnect(true, object : EMCallBack {
            // Even when the push disconnect fails, the user is sent to login with is_login false.
            // As in onSuccess, token, secret, user_id and hospital_id are blanked first.
            override fun onError(code: Int, error: String) {
                LogUtil.printLongDebug(className, "环信推送退出失败！$code:$error")
                dismissLoadingDialog()
                setValue("token", "")
                setValue("secret", "")
                setValue("user_id", "")
                setValue("hospital_id", "")
                setValue("is_login", false)
                // NEW_TASK together with CLEAR_TASK empties the back stack, so LoginActivity
                // becomes the only activity and Back cannot return to the logged-in screens.
                launchActivity(
                    LoginActivity::class.java,
                    true,
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }

            override fun onSuccess() {
                LogUtil.printLongDebug(className, "环信推送退出成功！")
                dismissLoadingDialog()
                // These values are blanked before is_login is cleared.
                setValue("token", "")
                setValue("secret", "")
                setValue("user_id", "")
                setValue("hospital_id", "")
                setValue("is_login", false)
                launchActivity(
                    LoginActivity::class.java,
                    true,
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
        })
    }
}
