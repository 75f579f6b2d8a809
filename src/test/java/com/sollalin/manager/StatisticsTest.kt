/*
 * Checks the exercise and course statistics opened from the administrator's workbench: lists,
 * filter pop-ups, date ranges, searches, detail screens and the chart page. Each test starts with
 * open, which logs in and scrolls the bench until the statistics tools exist as views, then waits
 * on the screen's texts with waitFor, which needs every given text shown and the gone text absent.
 * pick taps an exact text in the topmost pop-up, and tapDay works out where a date lies in the
 * calendar pop-up and taps it there. The chart test fetches the chart's URL itself, since
 * Robolectric's WebView renders nothing.
 */
package com.sollalin.manager

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.sollalin.manager.activity.CourseStatisticsAnalysisActivity
import com.sollalin.manager.activity.ExerciseDetailActivity
import com.sollalin.manager.activity.StagingActivity
import com.sollalin.manager.activity.StatisticsAnalysisActivity
import com.sollalin.manager.activity.StudentDetailsActivity
import com.sollalin.manager.network.ApiConfig
import com.sollalin.manager.util.getValue
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** Exercise statistics and course statistics, opened from the administrator's workbench. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StatisticsTest {
    /** Logs in as the administrator, opens the mine tab's workbench and one of its statistics. */
    private fun open(title: String): Activity {
        val home = AppHarness.login("admin", "admin123", admin = true)
        AppHarness.click(home, "我的")
        AppHarness.click(home, "工作台")
        val staging = AppHarness.nextScreen(home) as StagingActivity
        // A RecyclerView only creates views for rows near those shown, so the bench is scrolled to
        // position 4 before a statistics tool can be clicked by its text.
        staging.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(4)
        AppHarness.idle()
        AppHarness.click(staging, title)
        return AppHarness.nextScreen(staging)
    }

    private fun texts(a: Activity) = AppHarness.texts(a.window.decorView)

    private fun waitFor(a: Activity, vararg shown: String, gone: String? = null) =
        AppHarness.waitUntil { texts(a).containsAll(shown.toList()) && gone !in texts(a) }

    /** Taps an entry of the popup that is showing (the list behind it may show the same text). */
    private fun pick(a: Activity, text: String) {
        val decor = a.window.decorView as ViewGroup
        // Waits until a pop-up is attached to the decor view, since the tap that opens it may not
        // show it at once.
        AppHarness.waitUntil { (0 until decor.childCount).any { decor.getChildAt(it) is BasePopupView } }
        val popup = (0 until decor.childCount).map(decor::getChildAt).last { it is BasePopupView }
        val found = ArrayList<View>()
        popup.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view = found.first { (it as TextView).text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Idles 600 ms after the tap, before the caller reads the screen.
        AppHarness.idle(Duration.ofMillis(600))
    }

    /** Taps the day [daysAgo] days before today in the calendar popup, as a finger would. */
    private fun tapDay(a: Activity, daysAgo: Int) {
        val now = Calendar.getInstance()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        val months = a.window.decorView.findViewById<ViewGroup>(R.id.calendar_view).getChildAt(1) as RecyclerView
        // The last month in the calendar's list is taken as the current one; the gap in months is
        // subtracted, for example now in January and the day in the previous December: 12 + 0 − 11
        // = 1, so position is itemCount − 2.
        val position = months.adapter!!.itemCount - 1 -
            ((now.get(Calendar.YEAR) - day.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - day.get(Calendar.MONTH))
        months.scrollToPosition(position)
        AppHarness.idle()
        val month = (months.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(1)
        // DAY_OF_WEEK runs 1 to 7 from Sunday, so first is the blank cells before the 1st, taking
        // Sunday as the first column.
        val first = (day.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK) - 1
        val cell = first + day.get(Calendar.DAY_OF_MONTH) - 1
        // Rows needed, rounded up: for a month whose 1st is a Wednesday (first = 3) with 31 days,
        // (3 + 31 + 6) / 7 = 5; its 10th is cell 12, row 1, column 5.
        val rows = (first + day.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7
        // Only an up event is sent, at the centre of the cell: column width times (cell % 7 + 0.5)
        // and row height times (cell / 7 + 0.5).
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
            (cell % 7 + 0.5f) * month.width / 7, (cell / 7 + 0.5f) * month.height / rows, 0))
        AppHarness.idle()
    }

    private fun search(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.et_input).setText(text)
        // Clears earlier toasts so the toast read afterwards is this search's.
        ShadowToast.reset()
        a.findViewById<View>(R.id.tv_search).performClick()
        AppHarness.idle(Duration.ofMillis(600))
    }

    @Test
    fun exerciseStatisticsByGroupThenOneTraineesSubjectsAndChart() {
        val stats = open("做题统计")
        // The last month of the default project: 张伟's practice of 45 days ago is left out.
        waitFor(stats, "张伟", "40", "77.5%", "李娜", "15", "80%")
        AppHarness.click(stats, "分组")
        pick(stats, "内科一组")
        // The group filter keeps only that group's trainee.
        waitFor(stats, "张伟", gone = "李娜")

        AppHarness.click(stats, "张伟")
        val detail = AppHarness.nextScreen(stats) as ExerciseDetailActivity
        waitFor(detail, "科目：内科学", "栏目：章节练习", "栏目：模拟试题", "科目：基础护理学")
        AppHarness.click(detail, "科目")
        pick(detail, "内科学")
        waitFor(detail, "栏目：模拟试题", gone = "科目：基础护理学")
        AppHarness.click(detail, "栏目")
        pick(detail, "模拟试题")
        // The two filters leave one column, with 10 done and 60% right.
        waitFor(detail, "10", "60%", gone = "栏目：章节练习")

        AppHarness.click(detail, "栏目：模拟试题")
        val chart = AppHarness.nextScreen(detail) as StatisticsAnalysisActivity
        assertTrue(texts(chart).containsAll(listOf("张伟", "所属分组：内科一组", "科目：内科学", "栏目：模拟试题", "60%")))
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val url = shadowOf(web(chart.findViewById(R.id.web_view_content))).lastLoadedUrl
        // The chart URL is exact, parameters in order, ending with the stored login token.
        assertEquals(ApiConfig.baseUrl + "?app_id=10&column_id=2&user_id=1001&search_type=2&subject_id=1&hospitalId=1&token=" +
            getValue("token", ""), url)
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        // The fetched page shows the trainee and the same 10 and 60% in its table.
        assertTrue(page, page.contains("张伟") && page.contains("<td>10</td><td>60%</td>"))

        // Another subject drops the first one's column.
        AppHarness.click(detail, "科目")
        pick(detail, "基础护理学")
        waitFor(detail, "科目：基础护理学", gone = "科目：内科学")
    }

    @Test
    fun exerciseDateRangeEmptyRangeAndProject() {
        val stats = open("做题统计")
        waitFor(stats, "40", "77.5%")
        AppHarness.click(stats, "时间")
        // Two taps choose a range's start and end: three days ago, then today.
        tapDay(stats, 3)
        tapDay(stats, 0)
        AppHarness.click(stats, "确定")
        // Today and three days ago: 20 (16 right) and 10 (6 right).
        waitFor(stats, "30", "73.3%", "15", gone = "40")

        // A range cleared and confirmed falls back to the last month, with a word to the user.
        AppHarness.click(stats, "时间")
        // img_delete clears the chosen range in the calendar pop-up.
        stats.window.decorView.findViewById<View>(R.id.img_delete).performClick()
        AppHarness.click(stats, "确定")
        assertEquals("未选择时间，使用系统默认时间", AppHarness.toast())
        // The totals return to the unfiltered month's 40 and 77.5%.
        waitFor(stats, "40", "77.5%", gone = "30")

        AppHarness.click(stats, "项目")
        pick(stats, "住院医师规范化培训")
        waitFor(stats, "李娜", "项目：住院医师规范化培训", "8", "50%", gone = "张伟")
        // Her detail offers the subjects of that project.
        AppHarness.click(stats, "李娜")
        val detail = AppHarness.nextScreen(stats)
        waitFor(detail, "科目：外科学")
        AppHarness.click(detail, "科目")
        // The subject pop-up offers only the new project's subjects, plus all.
        waitFor(detail, "全部", "外科学", gone = "内科学")
    }

    @Test
    fun exerciseSearchThenCollectionsByCategory() {
        val stats = open("做题统计")
        waitFor(stats, "张伟")
        stats.findViewById<View>(R.id.img_toolbar_right_one).performClick()
        val find = AppHarness.nextScreen(stats)
        // A blank name is refused like an empty one.
        search(find, " ")
        assertEquals("请输入姓名或者手机号", AppHarness.toast())
        search(find, "张伟")
        // A search has no date range: all of 张伟's practice.
        waitFor(find, "13800000001", "70", "65.7%")
        // The search keeps only the matching trainee.
        assertFalse("李娜" in texts(find))

        AppHarness.click(find, "13800000001")
        val detail = AppHarness.nextScreen(find)
        // The statistics tab lists the trainee's question sets with their counts and rates.
        AppHarness.click(detail, "试题统计")
        waitFor(detail, "心血管高频考点", "50", "62%", "内科综合冲刺", "60%")
        AppHarness.click(detail, "分类")
        pick(detail, "易错题")
        // The category filter drops the set outside it.
        waitFor(detail, "内科综合冲刺", gone = "心血管高频考点")
    }

    @Test
    fun courseStatisticsLearnersAndOneLearnersAnalysis() {
        val courses = open("课程统计")
        waitFor(courses, "心内科规培系列课", "合集", "学员总数：2", "护理礼仪", "急救技能直播")
        AppHarness.click(courses, "项目")
        pick(courses, "住院医师规范化培训")
        // A project filter swaps the course list; choosing the other project brings the first list
        // back.
        waitFor(courses, "住培政策解读", gone = "护理礼仪")
        AppHarness.click(courses, "项目")
        pick(courses, "医学题库")
        waitFor(courses, "心内科规培系列课")

        AppHarness.click(courses, "学员详情")
        val learners = AppHarness.nextScreen(courses) as StudentDetailsActivity
        // Video learning over the collection's two videos of 60 and 40 minutes; one live of one.
        waitFor(learners, "张伟", "75%", "100%", "李娜", "30%")
        AppHarness.click(learners, "分组")
        pick(learners, "护理组")
        // The group filter keeps only that group's learner; all restores both.
        waitFor(learners, "李娜", gone = "张伟")
        AppHarness.click(learners, "分组")
        pick(learners, "全部")
        waitFor(learners, "张伟")

        AppHarness.click(learners, "张伟")
        val analysis = AppHarness.nextScreen(learners) as CourseStatisticsAnalysisActivity
        // This week: 60 minutes of the ECG video, 45 of the 90-minute live.
        waitFor(analysis, "心电图判读", "60分钟", "心衰诊疗直播", "直播参与场次：1/1", "45分钟", "50%")
        AppHarness.click(analysis, "周期")
        pick(analysis, "按日")
        // The daily period shows 30 minutes and no live attended, where the weekly one showed 45
        // minutes and one live.
        waitFor(analysis, "30分钟", "直播参与场次：0/1", gone = "45分钟")
        AppHarness.click(analysis, "课程")
        pick(analysis, "心电图判读")
        // The course filter leaves only that video.
        waitFor(analysis, "心电图判读", gone = "心衰诊疗直播")
    }

    @Test
    fun courseSearchAndLearnerSearch() {
        val courses = open("课程统计")
        waitFor(courses, "心内科规培系列课")
        courses.findViewById<View>(R.id.img_toolbar_right_one).performClick()
        val find = AppHarness.nextScreen(courses)
        search(find, "")
        // An empty course search is refused with a toast.
        assertEquals("请输入课程名称", AppHarness.toast())
        search(find, "直播")
        // Only whole courses: the live inside the collection is not one.
        waitFor(find, "急救技能直播", gone = "心衰诊疗直播")
        search(find, "心内科")
        // Searching by the collection's name shows its learner total and drops the earlier result.
        waitFor(find, "学员总数：2", gone = "急救技能直播")

        AppHarness.click(find, "学员详情")
        val learners = AppHarness.nextScreen(find)
        waitFor(learners, "张伟", "李娜")
        learners.findViewById<View>(R.id.img_toolbar_right_one).performClick()
        val findLearner = AppHarness.nextScreen(learners)
        search(findLearner, "")
        // An empty learner search is refused with a toast.
        assertEquals("请输入学员姓名", AppHarness.toast())
        search(findLearner, "李")
        // The one-character search finds the second trainee's phone and not the first trainee.
        waitFor(findLearner, "13800000002", gone = "张伟")
        AppHarness.click(findLearner, "13800000002")
        val analysis = AppHarness.nextScreen(findLearner)
        // The learner found by search opens the same analysis screen: 30 minutes of the ECG video,
        // 50%.
        waitFor(analysis, "心电图判读", "30分钟", "50%")
    }
}
