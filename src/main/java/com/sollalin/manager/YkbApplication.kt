/*
 * Sets up the app process: MultiDex is installed before anything else, the Application is stored
 * as a global context, and SDK, library, network and analytics setup runs only in the process
 * whose name equals the package name. Analytics pre-init always runs in that process, but crash
 * reporting, push and full analytics init wait until a stored agreement flag is true. The memory
 * callbacks pass trims on to Glide's cache.
 */
package com.sollalin.manager

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Process
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.hyphenate.chat.EMPushClient
import com.hyphenate.chat.EMPushClientOptions
import com.hyphenate.push.EMPushConfig
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.sollalin.manager.network.DefaultHttpErrorHandler
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.getValue
import config.AppConfig
import okhttp3.OkHttpClient
import factory.MapFactory
import sdk.SdkInit
import library.LibraryInit
import text.classifier.CodeClassifier

class YkbApplication : Application() {
    companion object {
        /**
         * Assigned at the start of onCreate, in every process; reading it before that throws
         * because it is lateinit.
         */
        lateinit var context: Context
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        val processName = getProcessNameByPid(Process.myPid())
        // A process such as com.sollalin.manager:remote fails this comparison and skips all setup
        // below, and so does an empty name.
        if (!packageName.equals(processName, ignoreCase = true)) {
            LogUtil.printLongDebug("MineApplication","非主线程，不进行初始化操作")
            return
        }

        SdkInit.init(this)

        CodeClassifier.startTraining(this)

        LibraryInit.init(this)

        //初始化网络请求
        initNetwork()

        //友盟预初始化
        UMConfigure.setLogEnabled(AppConfig.isDebug())
        // Pre-init only; the full UMConfigure.init call in initThirdPartySdks finishes setup after
        // consent.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng")

        //根据协议是否同意，在进行推送等其他SDK操作
        val userAgree = if (!getValue("agree_use", false)) false else true
        // Without a stored true value for agree_use, crash reporting, push and full analytics stay
        // uninitialised until something else calls initThirdPartySdks.
        if (userAgree == true) {
            initThirdPartySdks()
        }
    }

    /**
     * 获得进程名字
     */
    fun getProcessNameByPid(pid: Int): String {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in am.runningAppProcesses) {
            if (process.pid == pid) {
                return process.processName
            }
        }
        // Empty when no running process has the pid, which onCreate then treats as a non-main
        // process.
        return ""
    }

    /**
     * 初始化网络请求
     */
    private fun initNetwork() {
        //请求配置
        val okHttpClient = OkHttpClient.Builder().build()
        val errorHandler = DefaultHttpErrorHandler()

        // The HTTP client, debug flag, base URL and error handler are handed to MapFactory once,
        // at startup.
        MapFactory.create(okHttpClient)
            .setDebug(AppConfig.isDebug())
            .setBaseUrl("https://www.wanandroid.com/")
            .setErrorHandler(errorHandler)
            .build()
    }

    /**
     * 初始化第三方SDK
     */
    private fun initThirdPartySdks() {
        // Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", AppConfig.isDebug())
        // 环信推送
        val options = EMPushClientOptions()
        val pushConfig = EMPushConfig.Builder(this).build()
        options.setEMPushConfig(pushConfig)
        // The push config must be set on the options before init, which reads them.
        EMPushClient.getInstance().init(this, options)
        // UM初始化
        UMConfigure.init(
            this,
            1,
            "YOUR_UMENG_APP_KEY"
        );
        //开启友盟日志
        UMConfigure.setLogEnabled(AppConfig.isDebug())
        // With manual mode, pages are recorded only where screens report them.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
    }

    /**
     * 低内存时，清理
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory();
    }

    /**
     * 内存紧张，进行处理
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, the whole Glide memory cache is cleared; every level is also
        // passed to Glide to trim by its own rules.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).onTrimMemory(level)
    }
}
