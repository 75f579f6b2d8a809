/*
 * Runs the settings flows end to end against AppHarness's backend: password and phone changes for
 * both roles, cache clearing, the notification switch, logout, dark mode, pushed messages and the
 * web pages. Screens are opened by tapping their visible text and taking the next started
 * activity. SMS codes are read back from the backend, and pushes are posted to it over plain HTTP.
 * Each test logs in on its own, and the two account tests change their credentials partway, so
 * later steps must use the new ones.
 */
package com.sollalin.manager

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.sollalin.manager.AppHarness.backend
import com.sollalin.manager.AppHarness.click
import com.sollalin.manager.AppHarness.idle
import com.sollalin.manager.AppHarness.next
import com.sollalin.manager.AppHarness.nextScreen
import com.sollalin.manager.AppHarness.texts
import com.sollalin.manager.AppHarness.waitUntil
import com.sollalin.manager.ManagerHomeTest.Companion.logOutAndIn
import com.sollalin.manager.AppHarness.toast
import com.sollalin.manager.activity.LoginActivity
import com.sollalin.manager.activity.ManagerHomeActivity
import com.sollalin.manager.activity.StudentHomeActivity
import com.sollalin.manager.base.BasicWebActivity
import com.sollalin.manager.database.CommonDatabase
import com.sollalin.manager.util.getValue
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** Account safety, settings, messages by push, web pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AccountSettingsTest {
    @Test
    fun administratorChangesPasswordAndPhoneAndLogsInWithThem() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        val safe = accountSafe(home)
        // The administrator changes the password by giving the old one; the trainee test below
        // goes through the SMS code instead.
        val form = open(open(safe, "修改密码"), "密码验证")
        form.type(R.id.et_old_password, "admin999")
        form.type(R.id.et_new_password, "newpass99")
        form.type(R.id.et_again_password, "newpass99")
        click(form, "确定")
        assertEquals("输入的旧密码错误", toast())
        form.type(R.id.et_old_password, "admin123")
        click(form, "确定")
        waitUntil { form.isFinishing }
        // Success also closes the account screen, which is why the phone change reopens it from
        // home.
        assertTrue(safe.isFinishing)

        val sms = open(open(accountSafe(home), "更换手机号"), "手机号验证")
        val code = sendCode(sms, "13900000001")
        // Flipping the lowest bit gives a different code; for example 123456 becomes 123457.
        sms.type(R.id.et_short_msg_code, (code.toInt() xor 1).toString())
        click(sms, "下一步")
        waitUntil { toast() == "验证码错误" }
        sms.type(R.id.et_short_msg_code, code)
        click(sms, "下一步")
        val phone = nextScreen(sms)
        phone.type(R.id.et_mobile, "13900000009")
        phone.type(R.id.et_code, sendCode(phone, "13900000009"))
        click(phone, "确定")
        waitUntil { phone.isFinishing }

        val again = logOutAndIn(home, "admin", "newpass99")
        assertTrue(again is ManagerHomeActivity)
        // The new number must show in its masked form.
        assertTrue("139****0009" in texts(accountSafe(again).window.decorView))
    }

    @Test
    fun traineeChangesPasswordBySmsAndPhoneByOldPassword() {
        val home = AppHarness.login("13800000001", "abc12345")
        val sms = open(open(accountSafe(home), "修改密码"), "手机号验证")
        sms.type(R.id.et_short_msg_code, sendCode(sms, "13800000001"))
        click(sms, "下一步")
        val form = nextScreen(sms)
        form.type(R.id.et_old_password, "abc12345")
        form.type(R.id.et_new_password, "newpass99")
        form.type(R.id.et_again_password, "newpass99")
        click(form, "确定")
        waitUntil { form.isFinishing }

        val phone = open(open(accountSafe(home), "更换手机号"), "密码验证")
        phone.type(R.id.et_mobile, "13800000009")
        phone.type(R.id.et_code, sendCode(phone, "13800000009"))
        phone.type(R.id.et_old_password, "abc12345")
        click(phone, "确定")
        // abc12345 was replaced by newpass99 earlier in this test, so it is now refused.
        assertEquals("旧密码输入错误，请重新输入", toast())
        phone.type(R.id.et_old_password, "newpass99")
        click(phone, "确定")
        waitUntil { phone.isFinishing }

        // The new phone number now serves as the account.
        assertTrue(logOutAndIn(home, "13800000009", "newpass99") is StudentHomeActivity)
    }

    @Test
    fun settingsClearTheCacheFollowNotificationsAndLogOutClearingLocalData() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        // 4 KB in the cache folder, so the shown size cannot start with 0 before clearing.
        File(home.cacheDir, "paper.json").writeText("x".repeat(4096))
        val dao = CommonDatabase.getDatabase(home)!!.getMessageDao()
        // A stored message lets the logout step check that local messages are wiped.
        dao.insertMessages(app.exam.model.MessageInfo(title = "考试通知", message = "明天考试"))
        click(home, "我的")
        click(home, "设置")
        val settings = next(home)
        val cache = settings.findViewById<TextView>(R.id.tv_cache)
        assertFalse(cache.text.startsWith("0"))
        click(settings, "清除缓存")
        click(settings, "确定")
        waitUntil { toast() == "清除成功" }
        assertTrue(cache.text.startsWith("0"))

        // The switch opens the system's page and then shows what the system says.
        val switch = settings.findViewById<CompoundButton>(R.id.sw_msg)
        assertTrue(switch.isChecked)
        switch.performClick()
        val system = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.intent.action)
        shadowOf(settings).receiveResult(system.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(switch.isChecked)

        click(settings, "退出登录")
        click(settings, "确定")
        assertTrue(next(settings) is LoginActivity)
        assertEquals("", getValue("token", "x"))
        assertFalse(getValue("is_login", true))
        assertTrue(dao.getAllMessages().isEmpty())
    }

    @Test
    fun darkModeFollowsTheSystemOrTheChoiceAndRestartsTheHome() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        click(home, "我的")
        click(home, "设置")
        val settings = next(home)
        var mode = open(settings, "深色模式")
        mode.findViewById<View>(R.id.cb_follow_system).performClick()
        // Following the system hides the manual choices.
        assertEquals(View.GONE, mode.findViewById<View>(R.id.rl_other_mode).visibility)
        click(mode, "完成")
        assertTrue(mode.isFinishing)
        assertEquals("跟随系统", settings.findViewById<TextView>(R.id.tv_mode).text.toString())

        // The settings row now reads 跟随系统, so that text opens the screen again.
        mode = open(settings, "跟随系统")
        mode.findViewById<View>(R.id.cb_follow_system).performClick()
        mode.findViewById<View>(R.id.rb_dark).performClick()
        click(mode, "完成")
        // Dark is saved as 2, and following the system is turned off.
        assertEquals(2, getValue<Int>("dark_mode", 1))
        assertFalse(getValue("follow_system", true))
        // Completing a changed mode starts the home screen again.
        assertTrue(next(home) is ManagerHomeActivity)

        // Opened again and completed untouched, the dark choice stays.
        mode = open(settings, settings.findViewById<TextView>(R.id.tv_mode).text.toString())
        click(mode, "完成")
        assertTrue(mode.isFinishing)
        assertEquals(2, getValue<Int>("dark_mode", 1))
    }

    @Test
    fun pushedMessagesAreListedNewestFirstReadAndDeleted() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        val dao = CommonDatabase.getDatabase(home)!!.getMessageDao()
        // Starts from an empty table so that the counts below are exact.
        dao.removeMessages(*dao.getAllMessages().toTypedArray())
        push("1", "考试通知", "内科出科考试将于明天开始")
        // Waiting for the first message fixes which of the two is newer.
        waitUntil { dao.getAllMessages().size == 1 }
        push("1", "成绩发布", "护理三基月考成绩已发布")
        push("1002", "学员消息", "只发给学员")
        // Three pushes but two rows: the push to user 1002 is expected to stay out of this login's
        // messages.
        waitUntil { dao.getAllMessages().size == 2 }
        click(home, "我的")
        click(home, "消息")
        val list = next(home)
        waitUntil { "成绩发布" in texts(list.window.decorView) }
        // The titles must appear newest first.
        assertEquals(listOf("成绩发布", "考试通知"), texts(list.window.decorView).filter { it == "成绩发布" || it == "考试通知" })

        click(list, "成绩发布")
        // Sorted by title, 成绩发布 (U+6210) comes before 考试通知 (U+8003), so [1, 0] means only the
        // opened message is read.
        assertEquals(listOf(1, 0), dao.getAllMessages().sortedBy { it.title }.map { it.isRead })
        val detail = next(list)
        assertTrue(texts(detail.window.decorView).containsAll(listOf("成绩发布", "护理三基月考成绩已发布")))

        // findViewById returns the first row's button, which belongs to the newest message, the
        // one just opened.
        list.findViewById<View>(R.id.img_delete).performClick()
        idle()
        assertEquals("删除成功", toast())
        assertEquals(listOf("考试通知"), dao.getAllMessages().map { it.title })
        // The toolbar action marks every remaining message as read.
        list.findViewById<View>(R.id.img_toolbar_right_one).performClick()
        waitUntil { toast() == "未读消息清除成功" }
        assertEquals(1, dao.getAllMessages().single().isRead)
    }

    @Test
    fun webPagesShowAboutTheAgreementAndPrivacy() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        click(home, "我的")
        click(home, "设置")
        val settings = next(home)
        val safe = open(settings, "账号与安全")
        for ((from, label, url) in listOf(
            Triple(settings, "关于我们", R.string.about_us_url),
            Triple(safe, "用户协议", R.string.user_agreement_url),
            Triple(safe, "隐私政策", R.string.privacy_policy_url)
        )) {
            val page = open(from, label) as BasicWebActivity
            assertTrue(label in texts(page.window.decorView))
            assertEquals(page.getString(url), shadowOf(page.webView).lastLoadedUrl)
            // The page stays hidden until it has finished loading.
            assertEquals(View.GONE, page.webView.visibility)
            // Robolectric loads nothing, so the finish callback is called by hand.
            shadowOf(page.webView).webViewClient.onPageFinished(page.webView, page.getString(url))
            // The page is expected to show within 400 ms of that callback, so the looper is run
            // that far.
            idle(Duration.ofMillis(400))
            assertEquals(View.VISIBLE, page.webView.visibility)
        }
    }

    /**
     * Always starts from the 我的 tab, so it works after earlier screens have closed.
     */
    private fun accountSafe(home: Activity): Activity {
        click(home, "我的")
        click(home, "设置")
        return open(next(home), "账号与安全")
    }

    private fun open(from: Activity, text: String): Activity {
        click(from, text)
        return next(from)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps "get code" and returns the code the backend sent to [mobile]. */
    private fun sendCode(screen: Activity, mobile: String): String {
        click(screen, "获取验证码")
        // The code arrives asynchronously, so this polls until the backend has one for the number.
        waitUntil { backend.smsCode(mobile) != null }
        return backend.smsCode(mobile)!!
    }

    /** Posts a notification for [user] to the backend's push service, as the server's own side would. */
    private fun push(user: String, title: String, content: String) {
        val body = FormBody.Builder().add("username", user).add("title", title).add("content", content)
            .add("extras", "{\"push_type\":0}").build()
        // execute runs the call synchronously, and close releases the response.
        OkHttpClient().newCall(Request.Builder().url(backend.url + "push/send").post(body).build()).execute().close()
    }
}
