package com.sollalin.manager

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.sollalin.manager.AppHarness.backend
import com.sollalin.manager.AppHarness.click
import com.sollalin.manager.AppHarness.dialog
import com.sollalin.manager.AppHarness.idle
import com.sollalin.manager.AppHarness.next
import com.sollalin.manager.AppHarness.texts
import com.sollalin.manager.AppHarness.toast
import com.sollalin.manager.AppHarness.waitUntil
import com.sollalin.manager.activity.ManagerExamActivity
import com.sollalin.manager.activity.ManagerHomeActivity
import com.sollalin.manager.activity.ShortcutsActivity
import com.sollalin.manager.activity.StagingActivity
import com.sollalin.manager.util.getValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The administrator's home, the workbench and its shortcuts, the own profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ManagerHomeTest {
    @Test
    fun firstLoginAsksForANewPasswordThatWorksNextTime() {
        val home = AppHarness.login("kaowu", "kaowu123", admin = true)
        // The new-password form arrives as a dialog some time after login, so it is awaited before
        // its fields are read.
        waitUntil { dialog() != null }
        val form = dialog()!!
        form.findViewById<EditText>(R.id.et_first).setText("kaowu2024")
        form.findViewById<EditText>(R.id.et_second).setText("kaowu2025")
        // Two different entries: the form answers with a mismatch toast and stays open, which is
        // why the same form's second field can be corrected and confirmed again below.
        click(home, "确定")
        assertEquals("两次密码输入不一致，请重新输入", toast())
        form.findViewById<EditText>(R.id.et_second).setText("kaowu2024")
        click(home, "确定")
        waitUntil { toast() == "修改成功" }
        // Roles 10, 14 and 22: no test paper tab, the exam tab and the latest exams.
        assertFalse("试卷库" in texts(home.window.decorView))
        assertTrue("考试" in texts(home.window.decorView))
        assertTrue("护理三基月考" in texts(home.window.decorView))

        // The second login uses the new password; reaching the home screen proves it was stored.
        val again = logOutAndIn(home, "kaowu", "kaowu2024")
        assertTrue(again is ManagerHomeActivity)
        // A second of idling gives a first-login form time to appear if it were still going to, so
        // the null check that follows means something.
        idle(Duration.ofSeconds(1))
        assertEquals(null, dialog())
    }

    @Test
    fun dashboardCountsFollowTheProjectFilterAndBackAsksBeforeLeaving() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        // The online-exam count reaching 3 marks the dashboard as loaded; the list's item count is
        // only read after that.
        waitUntil { home.findViewById<TextView>(R.id.tv_online_ex_num)?.text?.toString() == "3" }
        // The header and the two latest exams of the hospital's three.
        assertEquals(3, home.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertTrue("护理三基月考" in texts(home.window.decorView))

        click(home, "项目")
        waitUntil { "住院医师规范化培训" in texts(home.window.decorView) }
        // The project's name in the pop-up, below the exam rows that name it too.
        val found = ArrayList<View>()
        home.window.decorView.findViewsWithText(found, "住院医师规范化培训", View.FIND_VIEWS_WITH_TEXT)
        // Walks from the matched text up through its parents and clicks the nearest clickable one;
        // first throws if no ancestor takes clicks.
        generateSequence(found.last { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        idle(Duration.ofMillis(600))
        // After the project is chosen, the count drops from 3 to 2, and the list swaps one exam
        // for another.
        waitUntil { home.findViewById<TextView>(R.id.tv_online_ex_num).text.toString() == "2" }
        assertTrue("内科出科考试" in texts(home.window.decorView))
        assertFalse("护理三基月考" in texts(home.window.decorView))

        // The back key is sent straight to the activity's onKeyDown, not through the window, so
        // the exit prompt must come from the activity's own key handling.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        assertTrue("是否确定退出应用程序？" in texts(dialog()!!.window!!.decorView))
        click(home, "确定")
        assertTrue(home.isFinishing)
    }

    @Test
    fun workbenchOpensPermittedToolsAndKeepsShortcuts() {
        val home = AppHarness.login("kaowu", "kaowu123", admin = true)
        waitUntil { dialog() != null }
        // Cancel dismisses the first-login password form; the rest of the test does not depend on
        // changing it.
        click(home, "取消")
        click(home, "我的")
        click(home, "工作台")
        val bench = next(home) as StagingActivity
        click(bench, "题库")
        assertEquals("暂无题库权限", toast())
        // nextStartedActivity takes the next started intent off Robolectric's queue, so null here
        // proves the refused tool started nothing.
        assertEquals(null, shadowOf(bench).nextStartedActivity)
        click(bench, "考试列表")
        assertEquals(ManagerExamActivity::class.java.name, shadowOf(bench).nextStartedActivity.component!!.className)

        // The settings icon opens the shortcut editor; next returns the screen it started.
        bench.findViewById<View>(R.id.img_setting).performClick()
        val shortcuts = next(bench) as ShortcutsActivity
        // Each tap toggles a tool in the shortcut list: the question bank and the exam list are
        // added, then the question bank's added copy is tapped away.
        click(shortcuts, "题库")
        click(shortcuts, "考试列表")
        click(shortcuts, "题库") // the added one, in the first row: removes it
        shortcuts.findViewById<View>(R.id.img_toolbar_left).performClick()
        idle()
        // The saved shortcut JSON is scanned for every "id":"…" value; exactly one id, 10, must be
        // left, so a leftover removed entry or a duplicate would show as an extra id.
        assertEquals(listOf("10"), Regex("\"id\":\"(\\d*)\"").findAll(getValue("shortcut", "")).map { it.groupValues[1] }.toList())
        // With one shortcut saved, the bench no longer shows its empty hint.
        assertFalse("还没有添加快捷方式" in texts(bench.window.decorView))
        click(bench, "考试列表") // the shortcut, first on the bench
        // The same class name as the tool opened from the full list: the shortcut leads to the
        // same screen.
        assertEquals(ManagerExamActivity::class.java.name, shadowOf(bench).nextStartedActivity.component!!.className)
    }

    @Test
    fun profileShowsTheHospitalAndRole() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        click(home, "我的")
        // The profile tab loads the name asynchronously; the dollar sign is part of the text that
        // is matched and then clicked.
        waitUntil { "王主任$" in texts(home.window.decorView) }
        click(home, "王主任$")
        val info = next(home)
        // Compared as a whole list, so an extra, missing or reordered text fails the test.
        assertEquals(listOf("查看资料", "所属医院", "市第一人民医院", "所属角色", "超级管理员"), texts(info.window.decorView))
    }

    /** The test plays the phone's other apps: the permission dialog, the album, and the crop app. */
    @Test
    fun traineeChangesTheAvatarWithACroppedAlbumPicture() {
        // No admin flag: this account logs in as a trainee.
        val home = AppHarness.login("13800000001", "abc12345")
        click(home, "我的")
        home.findViewById<View>(R.id.ll_change_info).performClick()
        val info = next(home)
        waitUntil { "小张" in texts(info.window.decorView) }
        // The picture is written into the cache before the provider is registered, so the
        // provider's first openFile finds it.
        val picture = picture(info, Color.MAGENTA)
        Robolectric.setupContentProvider(AlbumProvider::class.java, "album")

        info.findViewById<View>(R.id.ll_avatar).performClick()
        idle()
        // After the app's own allow button, the system's request is answered by granting every
        // permission asked for and replaying onRequestPermissionsResult; the all-zero result array
        // equals PERMISSION_GRANTED for each entry.
        click(info, "允许")
        val asked = shadowOf(info).lastRequestedPermission
        shadowOf(info.application).grantPermissions(*asked.requestedPermissions)
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        idle()
        cropFromAlbum(info, picture)
        waitUntil { toast() == "修改成功！" }
        // The stored avatar's last path segment is the key of the upload that holds its bytes.
        val avatar = backend.edit { trainees.first { it.mobile == "13800000001" }.avatar }
        val uploaded = backend.edit { uploads[avatar.substringAfterLast('/')]!! }
        // The uploaded bytes equal the crop file byte for byte, so the crop is sent unchanged.
        assertTrue(uploaded.bytes.contentEquals(picture))
        // The pixel at (5, 5) turning magenta shows the new picture is what the avatar view
        // displays.
        waitUntil { (info.findViewById<ImageView>(R.id.img_avatar).drawable as? BitmapDrawable)?.bitmap?.getPixel(5, 5) == Color.MAGENTA }

        // Permissions granted: the picker opens at once; a crop of 4 MB is not sent.
        info.findViewById<View>(R.id.ll_avatar).performClick()
        idle()
        // 4 shl 20 is 4,194,304 bytes of zeros, which the app refuses before any upload.
        cropFromAlbum(info, ByteArray(4 shl 20))
        waitUntil { toast() == "文件过大，请重新选择！" }
        // Still the first upload only: the oversized crop never reached the backend.
        assertEquals(1, backend.edit { uploads.size })

        // The screen is recreated while the crop app is open: the crop that its reply names goes up.
        info.findViewById<View>(R.id.ll_avatar).performClick()
        idle()
        // Here the reply goes to a rebuilt copy of the screen, which must find its output through
        // the saved state or the reply's data.
        cropFromAlbum(info, picture, recreated = true)
        waitUntil { toast() == "修改成功！" }
        // A second upload, made by the rebuilt screen.
        assertEquals(2, backend.edit { uploads.size })
    }

    companion object {
        /** A 300×300 PNG of one [color], in the album provider's folder (the app's cache). */
        fun picture(context: Context, color: Int): ByteArray {
            val out = java.io.ByteArrayOutputStream()
            // A 300×300 ARGB bitmap filled with the one color; for PNG the quality argument of 100
            // has no effect, since the format is lossless.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, out)
            // The file name matches the last segment of the URI the album reply names, which is
            // how AlbumProvider finds it.
            return out.toByteArray().also { File(context.cacheDir, "avatar.png").writeBytes(it) }
        }

        /** From the picker: the album hands back its picture, and the crop app writes [cropped] to the app's output. */
        fun cropFromAlbum(info: Activity, cropped: ByteArray, recreated: Boolean = false) {
            click(info, "从相册选择")
            // nextStartedActivityForResult yields the intent and request code together, which the
            // replies below need.
            val album = shadowOf(info).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, album.intent.action)
            shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://album/avatar.png")))
            idle()
            val crop = shadowOf(info).nextStartedActivityForResult
            // The crop request must carry the picked URI: its type is resolved through
            // AlbumProvider.
            assertEquals("image/png", info.contentResolver.getType(crop.intent.data!!))
            // The output URI the app put in the crop request; writing the cropped bytes there
            // stands for the crop app's work.
            val output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
            info.contentResolver.openOutputStream(output)!!.use { it.write(cropped) }
            if (recreated) {
                // The old screen's state is saved into a Bundle, and a new instance of the same
                // class is built from the same intent and that state.
                val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(info, it) }
                val again = Robolectric.buildActivity(info.javaClass, info.intent).setup(state).get() as ComponentActivity
                // The result is dispatched through the new instance's ActivityResultRegistry under
                // the crop's request code, with data naming the output.
                again.activityResultRegistry.dispatchResult(crop.requestCode, Activity.RESULT_OK, Intent().setData(output))
            } else shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null)
            idle()
        }

        /** From a home screen: mine, settings, log out, then the login screen with [account]. */
        fun logOutAndIn(home: Activity, account: String, password: String): Activity {
            click(home, "我的")
            click(home, "设置")
            // next returns the settings screen the mine tab started.
            val settings = next(home)
            click(settings, "退出登录")
            click(settings, "确定")
            val login = next(settings)
            // Leaves on the screen that the new login opens, which the caller checks.
            return logIn(login, account, password)
        }

        fun logIn(login: Activity, account: String, password: String): Activity {
            login.findViewById<EditText>(R.id.et_account).setText(account)
            login.findViewById<EditText>(R.id.et_password).setText(password)
            // The agreement box is ticked before pressing log in.
            login.findViewById<android.widget.CompoundButton>(R.id.cb_agree).isChecked = true
            click(login, "登录")
            // nextScreen returns the activity the login screen started.
            return AppHarness.nextScreen(login)
        }
    }
}

/** The phone's album: serves the pictures in the app's cache as image/png. */
class AlbumProvider : ContentProvider() {
    /**
     * Nothing to set up; returning true marks the provider as loaded.
     */
    override fun onCreate() = true
    /**
     * Every URI reports image/png, whatever it names.
     */
    override fun getType(uri: Uri) = "image/png"
    /**
     * The URI's last path segment is taken as a file name in the app's cache and opened read-only;
     * open throws FileNotFoundException when no such file exists.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Query, insert, update and delete are no-ops: the flows here only read a type and open a
     * file.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
