package com.sollalin.manager

import com.sollalin.manager.activity.LoginActivity
import com.sollalin.manager.util.getValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1: a fresh install asks for consent; agreeing keeps it and leads to the login screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun freshLaunchAsksConsentThenOpensLogin() {
        val launcher = AppHarness.launch()
        assertTrue(AppHarness.texts(AppHarness.dialog()!!.window!!.decorView).contains("同意并继续"))
        AppHarness.click(launcher, "同意并继续")
        assertTrue(getValue("agree_use", false))
        AppHarness.idle(Duration.ofSeconds(1))
        assertEquals(LoginActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }
}
