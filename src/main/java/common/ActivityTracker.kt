package common

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activities alive in this process, in the order they were created.
 */
object ActivityTracker {
    private val activities = ArrayList<WeakReference<Activity?>>()

    fun register(reference: WeakReference<Activity?>) {
        activities.add(reference)
    }

    fun unregister(reference: WeakReference<Activity?>) {
        activities.remove(reference)
    }

    /**
     * Finishes every tracked activity that is still alive.
     */
    fun finishAll() {
        activities.toList().forEach { it.get()?.finish() }
        activities.clear()
    }
}
