package com.sollalin.manager

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * The start (see README): the app on a phone, from its icon: the consent dialog, "agree", and
 * the login screen after the launcher's one-second countdown. Each screen is printed and drawn to
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val launcher = AppHarness.launch()
        AppHarness.show(launcher)
        AppHarness.click(launcher, "同意并继续")
        AppHarness.waitUntil(advance = true) { shadowOf(launcher).peekNextStartedActivity() != null }
        AppHarness.show(AppHarness.next(launcher))
    }
}
