/*
 * Reports whether the user allows notifications for this app, using NotificationManagerCompat on
 * the given context.
 */
package com.sollalin.manager.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {

fun areNotificationsEnabled(context: Context): Boolean {
    val notificationManagerCompat: NotificationManagerCompat =
        NotificationManagerCompat.from(context)
    return notificationManagerCompat.areNotificationsEnabled()
}
}
