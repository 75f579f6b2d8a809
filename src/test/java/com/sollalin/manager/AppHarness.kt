package com.sollalin.manager

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * Runs the app as a phone would: the launcher activity from the manifest, then each screen it
 * opens, against one backend shared by the whole run (its address is the manager.server setting).
 */
object AppHarness {
    val backend: Backend by lazy {
        Backend().start().also { System.setProperty("manager.server", it.url) }
    }
    private var shot = 0

    /** Starts the backend and the launcher activity, as the home screen's icon would. */
    fun launch(): Activity {
        backend.url
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get().also { idle() }
    }

    /** The activity [from] started last, created and shown. */
    fun next(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} opened no screen")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get().also { idle() }
    }

    fun idle(time: Duration = Duration.ZERO) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (time.isZero) Thread.sleep(10)
        }
        if (!time.isZero) ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The visible texts of a view tree, in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val text = v.text?.toString().orEmpty().ifEmpty { if (v is EditText) v.hint?.toString().orEmpty() else "" }
                if (text.isNotBlank()) out.add(text.trim())
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Prints the screen (activity and dialog texts) and writes its picture under target/screens. */
    fun show(activity: Activity): List<String> {
        idle()
        val root = activity.window.decorView
        val dialogView = dialog()?.window?.decorView
        val texts = texts(root) + (dialogView?.let { texts(it) } ?: emptyList())
        println("== ${activity.javaClass.simpleName}${dialog()?.let { " + dialog" } ?: ""}: ${texts.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialogView != null && dialogView.width > 0) {
            canvas.drawColor(Color.argb(100, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - dialogView.width) / 2f, (root.height - dialogView.height) / 2f)
            dialogView.draw(canvas)
            canvas.restore()
        }
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "%02d-%s.png".format(++shot, activity.javaClass.simpleName)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return texts
    }

    /** Finds a shown view by its text in the activity or its dialog. */
    fun find(activity: Activity, text: String): View {
        val roots = listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)
        for (root in roots) {
            val found = ArrayList<View>()
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.firstOrNull { it.isShown }?.let { return it }
        }
        error("no \"$text\" on ${activity.javaClass.simpleName}")
    }

    fun click(activity: Activity, text: String) {
        find(activity, text).performClick()
        idle()
    }
}
