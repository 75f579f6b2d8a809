/*
 * Exercises the workbench's management lists as an administrator. Each test starts from
 * workbench(), which resets the backend through AppHarness.launch, logs in, and opens the
 * workbench scrolled to its management entries. Changes go through add forms, row menus and
 * confirmations, and waitFor and waitForToast block until the asynchronous answers show. reopen
 * opens a list afresh, so assertions see what the backend kept rather than the list's local state.
 * The home field keeps the manager home from workbench(), so the last test can log out from its
 * settings.
 */
package com.sollalin.manager

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollalin.manager.AppHarness.click
import com.sollalin.manager.AppHarness.next
import com.sollalin.manager.AppHarness.texts
import com.sollalin.manager.AppHarness.toast
import com.sollalin.manager.AppHarness.waitUntil
import com.sollalin.manager.activity.ManagerHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Calendar

/** Students, groups, identities, roles and administrators, from the workbench. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ManageTest {
    /**
     * Set by workbench(); only the administrators test reads it again, after finishing the list
     * and the workbench above it.
     */
    private lateinit var home: Activity

    /**
     * Logs in as an administrator, opens 我的, then the workbench, scrolled to its management
     * group. The launcher's countdown starts once the version check answers, so time is let pass
     * until it opens the login screen.
     */
    private fun workbench(): Activity {
        val launcher = AppHarness.launch()
        click(launcher, "同意并继续")
        // Each check first lets 200 ms of looper time pass, so the countdown's timers can fire
        // while the condition is polled.
        waitUntil { AppHarness.idle(Duration.ofMillis(200)); shadowOf(launcher).peekNextStartedActivity() != null }
        home = signIn(next(launcher), "admin", "admin123")
        click(home, "我的")
        click(home, "工作台")
        return next(home).also {
            // Rows beyond the first screen are not laid out, so their texts cannot be found or
            // tapped until scrolled to.
            it.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(5)
            AppHarness.idle()
        }
    }

    /** Fills in the login screen as an administrator; returns the screen it opens. */
    private fun signIn(login: Activity, account: String, password: String): Activity {
        // Switches roles only when the trainee role is shown; otherwise the screen is taken to be
        // on the administrator role already.
        if (shows(login, "考生")) {
            tap(login, "考生")
            tap(login, "医院管理员")
        }
        type(login, R.id.et_account, account)
        type(login, R.id.et_password, password)
        login.findViewById<CompoundButton>(R.id.cb_agree).isChecked = true
        tap(login, "登录")
        return AppHarness.nextScreen(login)
    }

    /** Taps [text], then lets the tapped view's half-second double-tap guard pass. */
    private fun tap(activity: Activity, text: String) {
        click(activity, text)
        // click already idles 600 ms, so each tap lets 1.2 s pass in all.
        AppHarness.idle(Duration.ofMillis(600))
    }

    /** Taps [text] on [from] and returns the screen it opens. */
    private fun open(from: Activity, text: String): Activity {
        click(from, text)
        return next(from)
    }

    /**
     * Matches whole texts only, unlike the substring check in ExamManageTest.
     */
    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).contains(text)

    private fun waitFor(activity: Activity, text: String) = waitUntil { shows(activity, text) }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Taps the toolbar's add button and returns the form it opens. */
    private fun add(list: Activity): Activity {
        // The toolbar's second right-hand button adds; the first opens search.
        list.findViewById<View>(R.id.img_toolbar_right_two).performClick()
        return next(list)
    }

    /** Taps the row showing [row], then [action] in its menu. */
    private fun act(list: Activity, row: String, action: String) {
        tap(list, row)
        tap(list, action)
    }

    /** Deletes the row showing [row] (menu, then the confirmation). */
    private fun delete(list: Activity, row: String) {
        act(list, row, "删除")
        // Deletion confirms with 确认, not the 确定 used by forms.
        tap(list, "确认")
    }


    private fun waitForToast(text: String) = waitUntil { toast() == text }

    /** The list as the backend keeps it: the screen opened again from the workbench. */
    private fun reopen(bench: Activity, list: Activity, entry: String): Activity {
        // Finishing the stale list first leaves the workbench as the screen that opens the fresh
        // one.
        list.finish()
        // More than four texts means rows have loaded beyond the screen's fixed texts.
        return open(bench, entry).also { waitUntil { texts(it.window.decorView).size > 4 } }
    }

    @Test
    fun studentsAreLookedUpAddedEditedSearchedAndDeleted() {
        // The grade picker is expected to offer the current year.
        val year = Calendar.getInstance()[Calendar.YEAR].toString()
        val bench = workbench()
        var list = open(bench, "学员管理")
        waitFor(list, "李娜")
        val form = add(list)
        tap(form, "确定")
        assertEquals("请输入手机号", toast())
        type(form, R.id.et_mobile, "13800000001")
        // Typing a known mobile looks the user up, and the form shows the nickname it found.
        waitFor(form, "小张")
        type(form, R.id.et_real_name, "张伟")
        tap(form, "确定")
        // The backend refuses a mobile that already belongs to a student.
        waitForToast("该学员已存在")

        type(form, R.id.et_mobile, "13800000009")
        // An unknown mobile shows the lookup's message, and the form can go on to create the
        // account.
        waitFor(form, "查无此用户")
        type(form, R.id.et_real_name, "周敏")
        // The group picker takes a group, then a second entry, then its own confirmation.
        tap(form, "请选择分组")
        tap(form, "护理组")
        tap(form, "内科一组")
        tap(form, "确定")
        tap(form, "请选择年级")
        tap(form, year)
        tap(form, "请选择身份")
        tap(form, "护士")
        tap(form, "确定")
        waitFor(list, "周敏")
        assertTrue(texts(list.window.decorView).containsAll(listOf("13800000009", "护士", year, "内科一组", "护理组")))
        AppHarness.show(list)

        // The new account's nickname stays empty: the lookup's message is not taken for it.
        act(list, "周敏", "编辑")
        val edit = next(list)
        assertEquals("", edit.findViewById<TextView>(R.id.tv_nick_name).text.toString())
        tap(edit, "停用")
        tap(edit, "确定")
        waitFor(list, "停用")
        delete(list, "张伟")
        waitUntil { !shows(list, "张伟") }

        list.findViewById<View>(R.id.img_toolbar_right_one).performClick()
        val search = next(list)
        type(search, R.id.et_input, "周")
        tap(search, "搜索")
        waitFor(search, "周敏")
        assertFalse(shows(search, "李娜"))

        list = reopen(bench, list, "学员管理")
        // The reopened list must show the added and disabled student and no trace of the deleted
        // one.
        assertTrue(shows(list, "周敏") && shows(list, "停用") && !shows(list, "张伟"))
    }

    @Test
    fun groupsAreAddedEditedAndDeleted() {
        val bench = workbench()
        var list = open(bench, "科室分组")
        waitFor(list, "护理组")
        var form = add(list)
        tap(form, "确定")
        assertEquals("请输入分组名称", toast())
        type(form, R.id.et_group_name, "急诊科")
        tap(form, "确定")
        waitFor(list, "急诊科")

        act(list, "护理组", "编辑")
        form = next(list)
        type(form, R.id.et_group_name, "急诊科")
        tap(form, "确定")
        // Renaming to an existing group's name is refused.
        waitForToast("分组名称已存在")
        type(form, R.id.et_group_name, "护理一组")
        tap(form, "停用")
        tap(form, "确定")
        waitFor(list, "护理一组")
        delete(list, "内科一组")
        waitUntil { !shows(list, "内科一组") }

        list = reopen(bench, list, "科室分组")
        AppHarness.show(list)
        // Text 0 is skipped; each row then reads name, member count and status, so two rows fill
        // indices 1 to 6.
        assertEquals(listOf("护理一组", "1人", "停用", "急诊科", "0人", "正常"), texts(list.window.decorView).subList(1, 7))
    }

    @Test
    fun identitiesAreAddedEditedAndDeleted() {
        val bench = workbench()
        var list = open(bench, "身份管理")
        waitFor(list, "护士")
        var form = add(list)
        tap(form, "确定")
        assertEquals("请输入身份名称", toast())
        type(form, R.id.et_identity_name, "进修医师")
        tap(form, "确定")
        waitFor(list, "进修医师")

        act(list, "护士", "编辑")
        form = next(list)
        assertEquals("护士", form.findViewById<EditText>(R.id.et_identity_name).text.toString())
        type(form, R.id.et_identity_name, "护师")
        tap(form, "停用")
        tap(form, "确定")
        waitFor(list, "护师")
        delete(list, "住院医师")
        waitUntil { !shows(list, "住院医师") }

        list = reopen(bench, list, "身份管理")
        // Same layout as the groups list: name, member count and status for each row.
        assertEquals(listOf("护师", "1人", "停用", "进修医师", "0人", "正常"), texts(list.window.decorView).subList(1, 7))
    }

    @Test
    fun rolesAreAddedEditedAndDeletedButTheSuperAdminIsKept() {
        val bench = workbench()
        var list = open(bench, "角色管理")
        waitFor(list, "考务管理员")
        act(list, "超级管理员", "编辑")
        // The super administrator's row refuses editing before any form opens.
        assertEquals("超级管理员不可编辑", toast())
        var form = add(list)
        tap(form, "确定")
        assertEquals("请输入角色名称", toast())
        type(form, R.id.et_role_name, "带教老师")
        tap(form, "确定")
        waitFor(list, "带教老师")

        act(list, "带教老师", "编辑")
        form = next(list)
        type(form, R.id.et_role_name, "带教组长")
        tap(form, "停用")
        tap(form, "确定")
        waitFor(list, "带教组长")
        delete(list, "考务管理员")
        // A role that still has administrators cannot be deleted; deletion goes through only for
        // the new, unused role.
        waitForToast("该角色下有管理员，无法删除")
        delete(list, "带教组长")
        waitUntil { !shows(list, "带教组长") }

        list = reopen(bench, list, "角色管理")
        // Role rows carry only name and status, so two rows fill indices 1 to 4.
        assertEquals(listOf("超级管理员", "正常", "考务管理员", "正常"), texts(list.window.decorView).subList(1, 5))
    }

    @Test
    fun administratorsAreAddedEditedAndDeletedAndANewOneLogsIn() {
        val bench = workbench()
        val list = open(bench, "管理员管理")
        waitFor(list, "kaowu")
        val form = add(list)
        type(form, R.id.et_name, "liuyi")
        type(form, R.id.et_mobile, "13900000003")
        type(form, R.id.et_password, "liuyi123")
        tap(form, "确定")
        // A role must be picked before the form submits.
        assertEquals("请选择角色", toast())
        tap(form, "请选择角色")
        tap(form, "考务管理员")
        tap(form, "确定")
        waitFor(list, "liuyi")

        act(list, "kaowu", "编辑")
        val edit = next(list)
        tap(edit, "停用")
        tap(edit, "确定")
        waitFor(list, "停用")
        delete(list, "admin")
        // An administrator cannot delete their own account.
        waitForToast("不能删除自己")
        AppHarness.show(list)

        // Log out (我的, 设置, 退出登录) and log in as the new administrator.
        list.finish()
        // Finishing the list and the workbench leaves the manager home, kept in home, as the
        // screen that settings is opened from.
        bench.finish()
        val settings = open(home, "设置")
        tap(settings, "退出登录")
        tap(settings, "确定")
        // Logging out opens the login screen; signIn switches it to the administrator role if
        // needed.
        val newHome = signIn(AppHarness.nextScreen(settings), "liuyi", "liuyi123")
        assertTrue(newHome is ManagerHomeActivity)
    }
}
