package com.sollalin.manager

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.sollalin.manager.database.CommonDatabase
import event.EventBusHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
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

    /** Starts the backend (back to the seed's data unless [reset] is false) and the launcher activity, as the home screen's icon would. */
    fun launch(reset: Boolean = true): Activity {
        val context = RuntimeEnvironment.getApplication()
        if (reset) {
            backend.reset()
            // A fresh install: the screens of earlier tests (never destroyed) stop listening to the
            // event bus, and the process-wide database holds no earlier messages or answers.
            (EventBusHelper::class.java.getDeclaredField("subscribers").apply { isAccessible = true }.get(EventBusHelper) as MutableSet<*>).clear()
            CommonDatabase.getDatabase(context)!!.clearAllTables()
        }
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

    /**
     * Runs the main looper until [condition] holds: the app's requests answer on other threads.
     * With [advance], the app's clock moves on too (for its timers).
     */
    fun waitUntil(timeoutMs: Long = 10_000, advance: Boolean = false, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting; last toast: ${toast()}" }
            if (advance) ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        idle()
    }

    /** From a fresh start: consent, then the login screen once the launcher's countdown is over. */
    fun loginScreen(): Activity {
        val launcher = launch()
        click(launcher, "同意并继续")
        waitUntil(advance = true) { shadowOf(launcher).peekNextStartedActivity() != null }
        return next(launcher)
    }

    /** The screen [from] opens next, once it has opened one. */
    fun nextScreen(from: Activity): Activity {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return next(from)
    }

    /** From a fresh start: consent, then the login screen filled in and sent; returns the screen it opens. */
    fun login(account: String, password: String, admin: Boolean = false): Activity {
        val login = loginScreen()
        if (admin) {
            click(login, "考生")
            click(login, "医院管理员")
        }
        login.findViewById<EditText>(R.id.et_account).setText(account)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<CompoundButton>(R.id.cb_agree).isChecked = true
        click(login, "登录")
        return nextScreen(login)
    }

    fun idle(time: Duration = Duration.ZERO) {
        repeat(50) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        if (!time.isZero) ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    /** The text of the latest toast (the app's toasts are laid out views with android.R.id.message). */
    fun toast(): String? = ShadowToast.getLatestToast()?.let {
        it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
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

    /** Finds a shown view by its text (an exact match first) in the activity or its dialog. */
    fun find(activity: Activity, text: String): View {
        val roots = listOfNotNull(dialog()?.window?.decorView, activity.window.decorView)
        for (root in roots) {
            val found = ArrayList<View>()
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            val shown = found.filter { it.isShown }
            (shown.firstOrNull { (it as? TextView)?.text?.toString() == text } ?: shown.firstOrNull())?.let { return it }
        }
        error("no \"$text\" on ${activity.javaClass.simpleName}")
    }

    /**
     * Clicks the shown view with [text], or its nearest clickable parent, then lets the time of a
     * user's next tap pass (the app's buttons stay disabled for half a second after a tap).
     */
    fun click(activity: Activity, text: String) {
        var view = find(activity, text)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        idle(Duration.ofMillis(600))
    }
}
