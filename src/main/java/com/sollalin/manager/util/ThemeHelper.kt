/*
 * Decides whether the app should look dark. When the stored follow_system flag is set, it trusts
 * the system night mode. Otherwise it compares the stored dark_mode choice with
 * AppCompatDelegate.MODE_NIGHT_YES.
 */
package com.sollalin.manager.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    /**
     * 判断当前是否深色模式
     */
    fun isDarkMode(context: Context): Boolean {
        val isFollowSystem = getValue("follow_system", false)
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        return if (isFollowSystem) {
            // Either the configuration's night bits or the UiModeManager setting being YES is
            // enough for dark.
            currentNightMode == Configuration.UI_MODE_NIGHT_YES || uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            // With nothing stored, the default 1 differs from MODE_NIGHT_YES, so the result is
            // light.
            when (getValue("dark_mode", 1)) {
                AppCompatDelegate.MODE_NIGHT_YES -> true
                else -> false
            }
        }

    }
}
