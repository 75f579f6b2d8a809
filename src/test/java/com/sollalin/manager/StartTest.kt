/*
 * Checks the launcher: it asks for consent before anything else, and only an accepted consent is
 * stored. Accepting leads to the login screen; refusing finishes the launcher and leaves the
 * consent unstored. With consent and a login already stored and the backend reporting version 245,
 * the launcher shows an update dialog naming 245; declining it leads to the manager home.
 */
package com.sollalin.manager

import android.Manifest
import com.sollalin.manager.activity.LoginActivity
import com.sollalin.manager.activity.ManagerHomeActivity
import com.sollalin.manager.dialog.BasicDialog
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Consent, the version check and the routing of the start. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun freshLaunchAsksConsentThenOpensLogin() {
        val launcher = AppHarness.launch()
        // The consent dialog is open before anything is clicked.
        assertTrue(AppHarness.texts(AppHarness.dialog()!!.window!!.decorView).contains("同意并继续"))
        AppHarness.click(launcher, "同意并继续")
        // Accepting stores the consent flag.
        assertTrue(getValue("agree_use", false))
        AppHarness.waitUntil(advance = true) { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val launcher = AppHarness.launch()
        AppHarness.click(launcher, "不同意")
        assertTrue(launcher.isFinishing)
        // Refusing finishes the launcher and stores no consent.
        assertFalse(getValue("agree_use", false))
    }

    @Test
    fun newerVersionOffersTheUpdateThenLoggedInAdminGoesHome() {
        AppHarness.backend.reset()
        // These stored values let the launcher skip consent and route as a user already logged in.
        setValue("agree_use", true)
        setValue("is_login", true)
        setValue("user_identity", 2)
        AppHarness.backend.edit {
            // The backend reports version 245 with a download link; the update dialog is
            // recognised by showing that number.
            app_version.addProperty("version", 245)
            app_version.addProperty("download_url", "https://download.example/app.apk")
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
        )
        // reset = false, so the backend edits and stored values set above are kept for this
        // launch.
        val launcher = AppHarness.launch(reset = false)
        AppHarness.waitUntil { AppHarness.dialog() is BasicDialog && AppHarness.texts(AppHarness.dialog()!!.window!!.decorView).contains("245") }
        AppHarness.click(launcher, "暂不更新")
        AppHarness.waitUntil(advance = true) { shadowOf(launcher).peekNextStartedActivity() != null }
        // After the update is declined, the stored login routes straight to the manager home, not
        // to login.
        assertEquals(ManagerHomeActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }
}
