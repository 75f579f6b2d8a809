/*
 * Drives the trainee's exam flow through the app's real screens under Robolectric, logging in
 * through AppHarness against its backend and checking the text shown on screen and in any open
 * dialog. The helpers chain together: home() logs in and waits for the list, detail() opens an
 * exam past the permission prompt, and startExam() goes on into the examination. Every step waits
 * for shown text before the next tap, because screens load their data asynchronously. Backend
 * state changes either through the harness (exam pushes) or, for removing a trainee, through
 * adminPost's HTTP calls made with an admin token. The tests share no fields, and each one logs in
 * again.
 */
package com.sollalin.manager

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.exam.model.MessageInfo
import com.google.gson.Gson
import com.sollalin.manager.AppHarness.backend
import com.sollalin.manager.AppHarness.click
import com.sollalin.manager.AppHarness.dialog
import com.sollalin.manager.AppHarness.nextScreen
import com.sollalin.manager.AppHarness.texts
import com.sollalin.manager.AppHarness.toast
import com.sollalin.manager.AppHarness.waitUntil
import com.sollalin.manager.activity.ExamReviewActivity
import com.sollalin.manager.activity.ExaminationActivity
import com.sollalin.manager.activity.MarkStatisticsActivity
import com.sollalin.manager.activity.SelectHospitalActivity
import com.sollalin.manager.activity.StudentExamDetailActivity
import com.sollalin.manager.database.CommonDatabase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The trainee's exam list and exam code, taking an exam, and reviewing it with its statistics. */
@RunWith(RobolectricTestRunner::class)
class TraineeExamTest {
    /**
     * Joins the activity's texts with those of the dialog showing now, so checks also see dialog
     * content; with no dialog only the activity's texts count.
     */
    private fun screen(a: Activity) = texts(a.window.decorView) + (dialog()?.let { texts(it.window!!.decorView) } ?: emptyList())

    /**
     * Matches substrings, so "题" matches any text that contains it, such as "3题".
     */
    private fun shows(a: Activity, text: String) = screen(a).any { it.contains(text) }


    /** Taps the last shown view with [text]: a filter popup's entry drawn over the list. */
    private fun clickLast(a: Activity, text: String) {
        // findViewsWithText matches on containment, so the exact-equality filter below drops
        // longer labels that merely include the text.
        val found = ArrayList<View>()
        a.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // Throws if no shown TextView has exactly this text, which fails the test at the tap
        // instead of later.
        var view = found.last { it.isShown && (it as TextView).text.toString() == text }
        // The row's label may not take clicks itself, so the tap goes to its nearest clickable
        // ancestor.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Lets the click's posted work run before the caller checks the screen.
        AppHarness.idle()
    }

    /**
     * The test trainee's login; waiting for exam 1's title means every caller starts from a loaded
     * list.
     */
    private fun home(): Activity = AppHarness.login("13800000001", "abc12345").also { h -> waitUntil { shows(h, "内科出科考试") } }

    /** Opens an exam of the list, declines the location permission, and waits for its detail and questions. */
    private fun detail(home: Activity, title: String): Activity {
        click(home, title)
        return nextScreen(home).also { d ->
            click(d, "拒绝")
            // Both texts appear only after the question count and the duration have loaded.
            waitUntil { shows(d, "题") && shows(d, "分钟") }
        }
    }

    /** From the home list: exam 1's detail, start, confirm; the detail and the examination once its questions show. */
    private fun startExam(home: Activity): Pair<Activity, Activity> {
        val detail = detail(home, "内科出科考试")
        // Exam 1 has three questions; waiting for "3题" makes sure the real count has loaded before
        // the start button is used.
        waitUntil { shows(detail, "3题") }
        // The button label carries the attempts left; after handing in, that single attempt is
        // used and the detail offers a review instead.
        click(detail, "开始考试(剩余1次)")
        click(detail, "确认")
        // The examination counts as ready once the first question's text shows.
        return detail to nextScreen(detail).also { e -> waitUntil { shows(e, "社区获得性肺炎最常见的病原体是") } }
    }

    /** What an administrator's own device sends: log in, then call an admin endpoint. */
    private fun adminPost(path: String, body: Map<String, String>) {
        val client = OkHttpClient()
        // Sends the map as a JSON body, adds a bearer header only when a token is given, and
        // returns the response text.
        fun post(path: String, body: Map<String, String>, token: String?) = client.newCall(
            Request.Builder().url(backend.url + path).post(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
                .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        ).execute().body!!.string()
        // The login call carries no token; the token is read from data.access_token in its JSON
        // reply.
        val login = Gson().fromJson(post("appbackend/login", mapOf("username" to "admin", "password" to "admin123"), null), Map::class.java)
        // The reply is ignored; the effect is checked through what the app shows.
        post(path, body, (login["data"] as Map<*, *>)["access_token"] as String)
    }

    @Test
    fun examListFiltersSearchAndExamCode() {
        val home = home()
        // The list starts without the exam that is joined by code further down.
        assertFalse(shows(home, "护理三基月考"))
        click(home, "状态")
        // Filtering by status "已结束" removes the running exam 1 and keeps the ended one.
        clickLast(home, "已结束")
        waitUntil { !shows(home, "内科出科考试") }
        assertTrue(shows(home, "新入职岗前考试"))

        // Search opens as its own screen and filters by title; finishing it returns to the home
        // list.
        home.findViewById<View>(R.id.img_search).performClick()
        val search = AppHarness.next(home)
        search.findViewById<EditText>(R.id.et_input).setText("岗前")
        click(search, "搜索")
        waitUntil { shows(search, "新入职岗前考试") }
        assertFalse(shows(search, "内科出科考试"))
        search.finish()

        home.findViewById<View>(R.id.img_more).performClick()
        AppHarness.idle()
        // The exam-code dialog's input; a code the backend doesn't know only gives an error toast.
        dialog()!!.findViewById<EditText>(R.id.et_input).setText("000000")
        click(home, "确定")
        waitUntil { toast() == "考试码错误，请核对后重新输入" }
        home.findViewById<View>(R.id.img_more).performClick()
        AppHarness.idle()
        // A valid code goes straight to that exam's detail screen.
        dialog()!!.findViewById<EditText>(R.id.et_input).setText("527716")
        click(home, "确定")
        val joined = nextScreen(home)
        assertTrue(joined is StudentExamDetailActivity)
        assertEquals("护理三基月考", joined.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        // Its countdown to the start moves on with the clock.
        click(joined, "拒绝")
        waitUntil { shows(joined, "分钟") }
        val countdown = joined.findViewById<TextView>(R.id.tv_operator).text.toString()
        // advance = true lets the clock move, so the countdown text must change while the screen
        // is open.
        waitUntil(advance = true) { joined.findViewById<TextView>(R.id.tv_operator).text.toString() != countdown }
        // Back on the list, the joined exam counts down to its start, under a day away.
        joined.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        click(home, "状态")
        // The status filter is still on "已结束", so it is reset before the joined exam can show.
        clickLast(home, "全部")
        waitUntil { shows(home, "护理三基月考") }
        // "23" must be a whole text on screen; containment on the list needs exact equality.
        assertTrue(screen(home).contains("23"))
    }

    @Test
    fun mineTabShowsTheTraineeUnreadMessagesAndSwitchesHospital() {
        val home = home()
        // Puts one unread message straight into the local database before the tab opens, so the
        // badge's 1 comes from local storage.
        CommonDatabase.getDatabase(home)!!.getMessageDao().insertMessages(MessageInfo(title = "考试通知", isRead = 0))
        click(home, "我的")
        waitUntil { shows(home, "市第一人民医院") }
        assertTrue(shows(home, "小张"))
        assertEquals("1", home.findViewById<TextView>(R.id.tv_msg).text.toString())
        click(home, "切换医院")
        assertTrue(AppHarness.next(home) is SelectHospitalActivity)
    }

    @Test
    fun takeExamAnswerWarnAndHandIn() {
        val (detail, exam) = startExam(home())
        // Taps the options and the submit button in this order, leaving one of the three questions
        // unanswered, as the hand-in warning later reports.
        listOf("A.肺炎链球菌", "A.呼吸道感染", "B.空气污染", "C.擅自停用吸入药物", "提交答案").forEach { click(exam, it) }
        click(exam, "答题卡")
        // The answer card lists each question number, 1 to 3.
        assertTrue(screen(exam).containsAll(listOf("1", "2", "3")))
        dialog()!!.dismiss()

        // Taking the examination off the top for 11 seconds is enough for it to warn about leaving
        // the exam once it returns to the top.
        exam.onTopResumedActivityChanged(false)
        AppHarness.idle(Duration.ofSeconds(11))
        exam.onTopResumedActivityChanged(true)
        assertTrue(shows(exam, "检测到您离开了考试页面"))
        click(exam, "我知道了")

        // The first tap only warns about the unanswered question; the second, on the warning's
        // button with the same label, hands the answers in.
        click(exam, "交卷")
        assertTrue(shows(exam, "您还有1题未作答"))
        click(exam, "交卷")
        val mark = nextScreen(exam)
        assertTrue(mark is MarkStatisticsActivity)
        // With these answers the exam scores 70, a pass.
        assertTrue(screen(mark).containsAll(listOf("70", "及格")))

        // Back on the detail, its one attempt is used; the review shows the backend's marking.
        mark.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitUntil { shows(detail, "回顾考试") }
        click(detail, "回顾考试")
        val review = nextScreen(detail)
        waitUntil { shows(review, "你的答案：ABC") }
        click(review, "答题卡")
        // The review's answer card splits the three questions into 2 right and 1 wrong, matching
        // the 70 points.
        waitUntil { shows(review, "做对（2）") }
        assertTrue(screen(review).containsAll(listOf("70分", "做错（1）")))
        dialog()!!.dismiss()
        click(review, "排名统计")
        // Ranks of an exam still running are held back until it ends.
        assertTrue(shows(review, "待考试结束后统一公布排名"))
    }

    @Test
    fun answersCachedWhenTheAppClosesAreHandedInOnReturn() {
        val home = home()
        val (detail, exam) = startExam(home)
        // Question 1 gets B here instead of A, so the cached answers score 40 instead of 70.
        listOf("B.金黄色葡萄球菌", "A.呼吸道感染", "B.空气污染", "C.擅自停用吸入药物", "提交答案").forEach { click(exam, it) }
        // Both screens close without handing in, so the answers exist only in the app's cache.
        exam.finish()
        detail.finish()
        AppHarness.idle()
        // Opening the same exam again hands the cached answers in by itself and says so.
        val again = detail(home, "内科出科考试")
        waitUntil { shows(again, "已自动提交考试答案") }
        click(again, "确认")
        val mark = nextScreen(again)
        assertTrue(mark is MarkStatisticsActivity)
        assertTrue(shows(mark, "40"))
    }

    @Test
    fun pushesExtendTheExamThenRemoveTheTrainee() {
        val home = home()
        val exam = startExam(home).second
        // The push needs an open socket for exam 1, so the test waits until the examination has
        // connected.
        waitUntil { backend.examSockets("1") > 0 }
        backend.extendExam("1", 10)
        waitUntil { shows(exam, "本场考试结束时间延长10分钟") }
        click(exam, "确认")
        // The remaining time now starts with "01:0" after the 10 extra minutes.
        assertTrue(shows(exam, "01:0"))

        // The admin endpoint removes this user from exam 1, and the server pushes the removal to
        // the open examination.
        adminPost("appbackend/exam/delUserExam", mapOf("exam_id" to "1", "user_id" to "1001"))
        waitUntil { shows(exam, "你已被移除考试") }
        click(exam, "确认")
        assertTrue(exam.isFinishing)
        // After removal the exam no longer appears on the trainee's list.
        waitUntil { !shows(home, "内科出科考试") }
    }

    @Test
    fun pushCancelsTheExam() {
        val home = home()
        val exam = startExam(home).second
        waitUntil { backend.examSockets("1") > 0 }
        // A cancel push also closes the examination and takes the exam off the list.
        backend.cancelExam("1")
        waitUntil { shows(exam, "本场考试已取消") }
        click(exam, "确认")
        assertTrue(exam.isFinishing)
        waitUntil { !shows(home, "内科出科考试") }
    }

    @Test
    fun reviewEndedExamWithScoreChapterAndRankStatistics() {
        val detail = detail(home(), "新入职岗前考试")
        click(detail, "回顾考试")
        val review = nextScreen(detail)
        assertTrue(review is ExamReviewActivity)
        // Each reviewed question shows the right answer next to the trainee's, then the answers of
        // all examinees.
        waitUntil { shows(review, "正确答案：ABC  你的答案：AB") }
        waitUntil { shows(review, "全部考生答1次，对0次，正确率0%。") }

        click(review, "成绩统计")
        val mark = nextScreen(review)
        // Score statistics open as their own screen, with time used, score and pass.
        waitUntil { shows(mark, "用时：25分0秒") }
        assertTrue(screen(mark).containsAll(listOf("60", "及格")))

        click(review, "章节统计")
        val chapters = nextScreen(review)
        waitUntil { shows(chapters, "呼吸系统疾病") }
        // A chapter with 2 questions and 1 wrong shows 50%.
        assertTrue(screen(chapters).containsAll(listOf("循环系统疾病", "共2题", "错1题", "50%")))
        // Tapping a chapter expands its questions with the score and full marks of each.
        click(chapters, "呼吸系统疾病")
        assertTrue(screen(chapters).containsAll(listOf("慢性阻塞性肺疾病", "得分：0分", "满分：40分")))

        click(review, "排名统计")
        val rank = nextScreen(review)
        waitUntil { shows(rank, "张伟") }
        assertTrue(shows(rank, "成绩：60分"))
    }
}
