/*
 * Opens every activity the app's manifest declares with Robolectric, one at a time, and records
 * each screen that throws or leaves its content view empty. The test passes only when that record
 * is empty, and the record names every failing screen with its exception, not only the first.
 * Before the loop the backend is reset and the inputs some screens read at start are set: the
 * current question's options and one screen's rate extra.
 */
package com.sollalin.manager

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import config.AppConfig

/** Every screen the manifest declares opens with its layout, even with no data to show. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun everyDeclaredScreenOpensWithItsLayout() {
        AppHarness.backend.reset()
        // What the callers always hand in: the grade row's rate and the chosen question's options.
        AppConfig.currentQuestion.option = "[]"
        val extras = mapOf("GradesDetailActivity" to Intent().putExtra("right_rate", "0%"))
        val app = RuntimeEnvironment.getApplication()
        // GET_ACTIVITIES makes the package info list every declared activity; !! fails if there
        // are none.
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        val failures = screens.mapNotNull { screen ->
            runCatching {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(screen.name) as Class<Activity>
                // Screens without an entry in extras get an empty Intent, so putExtras adds
                // nothing.
                val intent = Intent(app, type).putExtras(extras[type.simpleName] ?: Intent())
                val controller = Robolectric.buildActivity(type, intent).setup()
                AppHarness.idle()
                // A child under android.R.id.content means the screen set a layout.
                check(controller.get().findViewById<ViewGroup>(android.R.id.content).childCount > 0) { "no layout" }
                // Each screen is paused, stopped and destroyed before the next one is built.
                controller.pause().stop().destroy()
            }.exceptionOrNull()?.let { "${screen.name.substringAfterLast('.')}: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
