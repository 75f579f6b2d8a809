/*
 * Checks that an expired session sends the user back to the login screen: after an admin login,
 * the backend is reset, which the server answers with 401. A freshly built home screen then starts
 * the login screen with the expiry message, the login flag is cleared, and the stored token is
 * left as an empty string.
 */
package com.sollalin.manager

import com.sollalin.manager.activity.LoginActivity
import com.sollalin.manager.activity.ManagerHomeActivity
import com.sollalin.manager.util.getValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A request that the server refuses with 401 (an expired session) logs the user out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun expiredSessionLogsOutToTheLoginScreen() {
        AppHarness.login("admin", "admin123", admin = true)
        AppHarness.backend.reset()
        // A new home screen, built directly, makes the first request after the reset.
        val home = Robolectric.buildActivity(ManagerHomeActivity::class.java).setup().get()
        val login = AppHarness.nextScreen(home)
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertEquals("当前登录信息过期或在其他设备登录，请重新登录", login.intent.getStringExtra("message"))
        // The default true means only a stored false passes.
        assertFalse(getValue("is_login", true))
        // The default "x" makes a missing key fail; only a stored empty string passes.
        assertEquals("", getValue("token", "x"))
    }
}
