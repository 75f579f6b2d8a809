/*
 * Each test starts from a fresh launch, so the backend holds its seed data and stored settings
 * come only from the login under test; results are read back through getValue.
 */
package com.sollalin.manager

import com.sollalin.manager.activity.ManagerHomeActivity
import com.sollalin.manager.activity.SelectHospitalActivity
import com.sollalin.manager.activity.StudentHomeActivity
import com.sollalin.manager.util.getValue
import android.widget.CompoundButton
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging in as a trainee or a hospital administrator. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun traineeWithOneHospitalReachesTheTraineeHome() {
        val home = AppHarness.login("13800000001", "abc12345")
        assertTrue(home is StudentHomeActivity)
        assertTrue(getValue("is_login", false))
        // Identity 1 is what a trainee's login stores.
        assertEquals(1, getValue<Int>("user_identity", 0))
        assertTrue(getValue("token", "").isNotEmpty())
        // Only checks that the password is not stored as typed.
        assertNotEquals("abc12345", getValue("password", ""))
    }

    @Test
    fun traineeWithTwoHospitalsChoosesOne() {
        assertTrue(AppHarness.login("13800000002", "abc12345") is SelectHospitalActivity)
        // A hospital still has to be chosen, so the session is not yet marked logged in.
        assertTrue(!getValue("is_login", false))
    }

    @Test
    fun emptyFieldsAndAWrongPasswordGiveTheAppsMessages() {
        val login = AppHarness.loginScreen()
        login.findViewById<CompoundButton>(R.id.cb_agree).isChecked = true
        AppHarness.click(login, "登录")
        // With agreement ticked, the account is checked first, then the password, and only then is
        // the server asked.
        assertEquals(login.getString(R.string.login_please_input_account), AppHarness.toast())
        login.findViewById<EditText>(R.id.et_account).setText("13800000001")
        AppHarness.click(login, "登录")
        assertEquals(login.getString(R.string.login_please_input_password), AppHarness.toast())
        login.findViewById<EditText>(R.id.et_password).setText("wrong123")
        AppHarness.click(login, "登录")
        // The wrong-password answer comes back from the backend asynchronously, so this waits for
        // its toast.
        AppHarness.waitUntil { AppHarness.toast() == "密码错误" }
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun administratorReachesTheManagerHomeWithRoles() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        assertTrue(home is ManagerHomeActivity)
        // all_roles is stored as text; the role id 10 appears quoted in it.
        assertTrue(getValue("all_roles", "").contains("\"10\""))
        assertNotEquals("admin123", getValue("password", ""))
    }
}
