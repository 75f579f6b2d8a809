/*
 * Drives the administrator's exam screens through AppHarness with one fresh login per test, so
 * every test starts from the backend's seed data and an empty local database. Steps tap shown
 * texts. Checks read the activity window's visible texts, the latest toast, the latest dialog and
 * the clipboard. screen and shows read and wait on those texts, and pick and confirm work popups
 * and row menus. One test edits the backend mid-flow, so the server's answer differs from what the
 * list last showed.
 */
package com.sollalin.manager

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollalin.manager.AppHarness.click
import com.sollalin.manager.AppHarness.idle
import com.sollalin.manager.AppHarness.next
import com.sollalin.manager.AppHarness.texts
import com.sollalin.manager.AppHarness.toast
import com.sollalin.manager.AppHarness.waitUntil
import com.sollalin.manager.activity.ExamLinkActivity
import com.sollalin.manager.activity.ExamSearchActivity
import com.sollalin.manager.activity.GradesDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import backend.ExamAttempt
import java.time.Duration

/** Managing exams (list, filters, search, code, participants), and their grades and statistics. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ExamManageTest {
    /**
     * Only the activity's own window is read; a dialog's texts need AppHarness.dialog, as the
     * participants test does.
     */
    private fun screen(a: Activity) = texts(a.window.decorView)

    /**
     * Matches substrings, so a row reading more than the text still counts; waits up to the
     * harness's default timeout, then fails with the last toast.
     */
    private fun shows(a: Activity, text: String) = waitUntil { screen(a).any { it.contains(text) } }


    /** Picks [text] in the popup shown over the list: the last shown view with that text. */
    private fun pick(a: Activity, text: String) {
        val found = ArrayList<View>()
        a.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // Compares whole texts, so an option whose label merely contains [text] is passed over;
        // last throws if no shown view matches.
        var view = found.last { it.isShown && (it as TextView).text.toString() == text }
        // Climbs until a clickable ancestor is found, since the label itself may take no clicks.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle(Duration.ofSeconds(1))
    }

    /** Opens the row's menu (its "more" button) and confirms [action]. */
    private fun confirm(a: Activity, row: Int, action: String) {
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        // The row must be laid out: findViewHolderForAdapterPosition gives null for rows off
        // screen, and the !! then fails.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.img_more).performClick()
        idle()
        click(a, action)
        click(a, "确定")
    }

    /** The admin's exams tab, with the exam [title] tapped: its menu is open. */
    private fun examMenu(title: String): Activity {
        val home = AppHarness.login("admin", "admin123", admin = true)
        click(home, "考试")
        shows(home, title)
        click(home, title)
        return home
    }

    @Test
    fun examsTabFiltersByStatusAndCopiesTheExamCode() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        click(home, "考试")
        shows(home, "内科出科考试")
        click(home, "状态")
        pick(home, "已结束")
        // `in` on the text list compares whole texts, so this waits until no text equals the first
        // exam's title.
        waitUntil { "内科出科考试" !in screen(home) }
        assertTrue("新入职岗前考试" in screen(home))
        assertFalse("护理三基月考" in screen(home))

        click(home, "新入职岗前考试")
        click(home, "考试链接")
        val link = next(home) as ExamLinkActivity
        assertTrue(screen(link).containsAll(listOf("640218", "60分钟")))
        click(link, "640218")
        val clipboard = link.getSystemService(ClipboardManager::class.java)
        assertEquals("640218", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", toast())
    }

    @Test
    fun examListFiltersByProjectAndSearchNeedsAKeyword() {
        val home = AppHarness.login("admin", "admin123", admin = true)
        shows(home, "考试列表")
        click(home, "考试列表")
        val exams = next(home)
        shows(exams, "内科出科考试")
        click(exams, "项目")
        shows(exams, "全部")
        // Two picks in one popup, a project and then a second option, narrow the list.
        pick(exams, "护理三基训练")
        pick(exams, "护士")
        waitUntil { "内科出科考试" !in screen(exams) }
        assertTrue("护理三基月考" in screen(exams))

        exams.findViewById<View>(R.id.img_toolbar_right_one).performClick()
        val search = next(exams) as ExamSearchActivity
        click(search, "搜索")
        assertEquals("请输入考试名称", toast())
        idle(Duration.ofSeconds(1))
        search.findViewById<EditText>(R.id.et_input).setText("考试")
        click(search, "搜索")
        shows(search, "新入职岗前考试")
        // The keyword sits inside titles: both titles containing it show, and the one without it
        // does not.
        assertTrue("内科出科考试" in screen(search))
        assertFalse("护理三基月考" in screen(search))
    }

    @Test
    fun participantsAreFilteredResetAndRemoved() {
        val home = examMenu("新入职岗前考试")
        click(home, "参考学员")
        val list = next(home)
        shows(list, "李娜")
        click(list, "状态")
        pick(list, "已参加")
        waitUntil { "李娜" !in screen(list) }
        assertTrue("已参加" in screen(list))

        click(list, "状态")
        pick(list, "全部")
        shows(list, "李娜")
        // Row 0 is the trainee who had taken part: after the reset both rows read as not taken.
        confirm(list, 0, "重置考试")
        waitUntil { toast() == "重置成功" }
        assertEquals(listOf("未参加", "未参加"), screen(list).filter { it.endsWith("参加") })
        // Meanwhile 李娜's exam is handed in as her answer time runs out: her reset is refused.
        AppHarness.backend.edit {
            exam_attempts += ExamAttempt("3", "1002", mapOf("1" to "B"), "3600", submit_type = 1)
            exams.first { it.id == "3" }.submitted += "1002"
        }
        // Row 1 still shows as not taken, but the backend now holds a submitted attempt for it, so
        // the app answers with a dialog rather than a toast.
        confirm(list, 1, "重置考试")
        waitUntil { AppHarness.dialog() != null }
        assertTrue(texts(AppHarness.dialog()!!.window!!.decorView).any { it.startsWith("李娜学员上次考试时长已用完") })
        // find searches the shown dialog before the activity, so this taps the dialog's button.
        click(list, "确定")

        list.findViewById<View>(R.id.img_toolbar_right_one).performClick()
        val search = next(list)
        search.findViewById<EditText>(R.id.et_input).setText("李")
        click(search, "搜索")
        shows(search, "13800000002")
        confirm(search, 0, "移除考试")
        waitUntil { toast() == "移除成功！" }
        assertFalse("13800000002" in screen(search))

        // The list, reloaded, keeps both changes.
        click(list, "状态")
        pick(list, "全部")
        waitUntil { "李娜" !in screen(list) }
        // The remaining trainee still shows as not taken, so the earlier reset was kept.
        assertTrue(screen(list).containsAll(listOf("张伟", "未参加")))
    }

    @Test
    fun gradesShowScoresFromTheKeysAndStatistics() {
        val home = examMenu("新入职岗前考试")
        click(home, "成绩查询")
        val grades = next(home)
        // The grades are loaded once this text appears; the checks below read one snapshot of the
        // screen.
        shows(grades, "漏考")
        val texts = screen(grades)
        assertTrue(texts.containsAll(listOf("2人", "1人", "得分：60", "答题时长：25分0秒", "及格", "得分：0")))
        // Per question and per type: the multiple-choice question 2 was answered wrong.
        assertTrue(texts.containsAll(listOf("第2题", "0%", "100%", "单选题", "多选题", "判断题", "占比：33%", "错误：1次")))
        click(grades, "试题统计")
        click(grades, "第2题")
        assertTrue("题号：2" in screen(grades))

        // Switches back from the question statistics to the grades list before names are tapped.
        grades.findViewById<View>(R.id.tv_grades).performClick()
        click(grades, "李娜")
        // A trainee who missed the exam opens no detail screen, only a toast.
        assertEquals("因该学员漏考，所以暂无答题详情", toast())
        click(grades, "张伟")
        val detail = next(grades) as GradesDetailActivity
        shows(detail, "正确（2）")
        assertTrue(screen(detail).containsAll(listOf("错误（1）", "得分：60", "67")))
    }
}
