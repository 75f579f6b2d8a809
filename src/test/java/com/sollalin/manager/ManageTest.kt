package com.sollalin.manager

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollalin.manager.AppHarness.click
import com.sollalin.manager.AppHarness.next
import com.sollalin.manager.AppHarness.texts
import com.sollalin.manager.AppHarness.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J19-J23: students, groups, identities, roles and administrators, from the workbench. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ManageTest {
    private fun workbench(account: String = "admin", password: String = "admin123"): Activity {
        val home = AppHarness.login(account, password, admin = true)
        click(home, "我的")
        click(home, "工作台")
        return next(home).also {
            // The management group is the workbench's last: scroll down to it.
            it.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(5)
            AppHarness.idle()
        }
    }

    /** Taps [text], then lets the tapped view's half-second double-tap guard pass. */
    private fun tap(activity: Activity, text: String) {
        click(activity, text)
        AppHarness.idle(Duration.ofMillis(600))
    }

    /** Taps [text] on [from] and returns the screen it opens. */
    private fun open(from: Activity, text: String): Activity {
        click(from, text)
        return next(from)
    }

    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).contains(text)

    private fun waitFor(activity: Activity, text: String) = waitUntil { shows(activity, text) }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Taps the toolbar's add button and returns the form it opens. */
    private fun add(list: Activity): Activity {
        list.findViewById<View>(R.id.img_toolbar_right_two).performClick()
        return next(list)
    }

    /** Taps the row showing [row], then [action] in its menu, and returns the screen opened, if any. */
    private fun act(list: Activity, row: String, action: String) {
        tap(list, row)
        tap(list, action)
    }

    /** The latest toast's text (the app's toasts have their own layout). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun identitiesAreAddedEditedAndDeleted() {
        val bench = workbench()
        AppHarness.show(bench)
        var list = open(bench, "身份管理")
        waitFor(list, "护士")
        var form = add(list)
        tap(form, "确定")
        assertEquals("请输入身份名称", toast())
        type(form, R.id.et_identity_name, "进修医师")
        tap(form, "确定")
        waitFor(list, "进修医师")
        assertTrue(form.isFinishing)

        act(list, "护士", "编辑")
        form = next(list)
        assertEquals("护士", form.findViewById<EditText>(R.id.et_identity_name).text.toString())
        type(form, R.id.et_identity_name, "护师")
        tap(form, "停用")
        tap(form, "确定")
        waitFor(list, "护师")
        AppHarness.show(list)

        act(list, "住院医师", "删除")
        tap(list, "确认")
        waitUntil { !shows(list, "住院医师") }
        AppHarness.show(list)

        list.finish()
        list = open(bench, "身份管理")
        waitFor(list, "护师")
        AppHarness.show(list)
        assertEquals(listOf("护师", "进修医师"), texts(list.window.decorView).filter { it == "进修医师" || it.startsWith("护") || it == "住院医师" })
    }
}
