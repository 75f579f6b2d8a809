/*
 * Drives the login, hospital choice and forgotten-password screens under Robolectric through
 * AppHarness, whose backend also hands out the SMS codes. Each reset first checks that a wrong
 * code and mismatched passwords are refused with their toasts. It then completes the reset and
 * logs in with the new password, once as a trainee and once as an administrator.
 */
package com.sollalin.manager

import android.app.Activity
import android.widget.CompoundButton
import android.widget.EditText
import com.sollalin.manager.activity.ForgetNewPasswordActivity
import com.sollalin.manager.activity.ForgetPhoneAuthActivity
import com.sollalin.manager.activity.ManagerHomeActivity
import com.sollalin.manager.activity.StudentHomeActivity
import com.sollalin.manager.util.getValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Choosing a hospital, and a new password by SMS code. */
@RunWith(RobolectricTestRunner::class)
class AccountRecoveryTest {
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * Resetting first means the toast read afterwards can only come from action, not from an
     * earlier step.
     */
    private fun toastAfter(action: () -> Unit): String {
        ShadowToast.reset()
        action()
        AppHarness.waitUntil { AppHarness.toast() != null }
        return AppHarness.toast()!!
    }

    @Test
    fun traineeOfTwoHospitalsPicksOneAndReachesHome() {
        // Login is expected to show a hospital list here; picking 市中心医院 must store hospital id 2
        // and set the login flag.
        val select = AppHarness.login("13800000002", "abc12345")
        AppHarness.waitUntil { AppHarness.texts(select.window.decorView).contains("市中心医院") }
        AppHarness.click(select, "市中心医院")
        assertTrue(AppHarness.next(select) is StudentHomeActivity)
        assertEquals("2", getValue("hospital_id", ""))
        assertTrue(getValue("is_login", false))
    }

    /** The forgotten-password screens from the login screen, then a login with the new password. */
    private fun resetByCode(admin: Boolean, mobile: String, account: String, home: Class<*>) {
        val login = AppHarness.loginScreen()
        if (admin) {
            // The administrator's form is reached by tapping the current role label, 考生, and then
            // 医院管理员.
            AppHarness.click(login, "考生")
            AppHarness.click(login, "医院管理员")
        }
        AppHarness.click(login, "忘记密码？")
        val auth = AppHarness.next(login) as ForgetPhoneAuthActivity
        type(auth, R.id.et_mobile, mobile)
        assertEquals("发送成功！", toastAfter { AppHarness.click(auth, "获取验证码") })
        val code = AppHarness.backend.smsCode(mobile)!!
        // Any code other than the real one will do; 999999 is used only when the real code is
        // 000000.
        type(auth, R.id.et_short_msg_code, if (code == "000000") "999999" else "000000")
        assertEquals("验证码错误", toastAfter { AppHarness.click(auth, "下一步") })
        // A refused code must not open the next screen.
        assertNull(shadowOf(auth).peekNextStartedActivity())

        type(auth, R.id.et_short_msg_code, code)
        AppHarness.click(auth, "下一步")
        val newPassword = AppHarness.nextScreen(auth) as ForgetNewPasswordActivity
        type(newPassword, R.id.et_password, "new12345")
        type(newPassword, R.id.et_again_password, "new54321")
        assertEquals("两次密码不一致", toastAfter { AppHarness.click(newPassword, "确定") })
        type(newPassword, R.id.et_again_password, "new12345")
        AppHarness.click(newPassword, "确定")
        // A finished reset closes both recovery screens, which leaves the login screen on top for
        // the new password.
        AppHarness.waitUntil { newPassword.isFinishing && auth.isFinishing }

        type(login, R.id.et_account, account)
        type(login, R.id.et_password, "new12345")
        login.findViewById<CompoundButton>(R.id.cb_agree).isChecked = true
        AppHarness.click(login, "登录")
        assertTrue(home.isInstance(AppHarness.nextScreen(login)))
    }

    /**
     * The two cases differ only in role, phone, account and the home screen expected.
     */
    @Test
    fun traineeResetsThePasswordBySmsCode() =
        resetByCode(false, "13800000001", "13800000001", StudentHomeActivity::class.java)

    @Test
    fun administratorResetsThePasswordBySmsCode() =
        resetByCode(true, "13900000001", "admin", ManagerHomeActivity::class.java)
}
