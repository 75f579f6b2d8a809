/*
 * Walks the administrator's question bank, test paper library and mock test through the UI against
 * the harness's backend. Each test reaches its screen by logging in step by step, narrows lists
 * with pop-up filters and waits for the expected row count or text. Helpers find the list that is
 * shown, click exact texts inside the topmost pop-up or the pager's current page, and find a web
 * view inside a layout. The paper analysis test also fetches the chart page's URL itself, because
 * Robolectric's WebView never renders the page. AppConfig.cachedQuestions is cleared before every
 * test because it is static and survives from one test to the next in the same process.
 */
package com.sollalin.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.core.BasePopupView
import com.sollalin.manager.AppHarness.click
import com.sollalin.manager.AppHarness.dialog
import com.sollalin.manager.AppHarness.idle
import com.sollalin.manager.AppHarness.nextScreen
import com.sollalin.manager.AppHarness.show
import com.sollalin.manager.AppHarness.texts
import com.sollalin.manager.AppHarness.toast
import com.sollalin.manager.AppHarness.waitUntil
import com.sollalin.manager.activity.ChapterStatisticsActivity
import com.sollalin.manager.activity.ExamPreviewActivity
import com.sollalin.manager.activity.TransparentWebAct
import com.sollalin.manager.fragment.ChapterDistributionFragment
import config.AppConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The question bank, the test papers and the mock test, as an administrator. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class QuestionPaperTest {
    /** A fresh process: no questions handed between screens by an earlier test. */
    @Before
    fun freshProcess() {
        // Static state on AppConfig: without this reset, questions left by one test would reach
        // the next.
        AppConfig.cachedQuestions = emptyList()
    }

    @Test
    fun questionBankFiltersAndPreview() {
        val store = workbench("题库")
        // Six questions unfiltered; each filter below narrows the list, to 3, then 2, then 1.
        awaitRows(store, 6)
        click(store, "来源")
        pick(store, "自建题库")
        awaitRows(store, 3)
        // All three rows carry the self-built tag.
        assertEquals(3, texts(list(store)).count { it == "自建" })
        click(store, "项目")
        pick(store, "护理三基训练")
        // pick looks up the topmost pop-up afresh each time, so the second choice is made in
        // whatever pop-up is shown after the first.
        pick(store, "护士")
        awaitRows(store, 2)
        click(store, "题型")
        pick(store, "多选题")
        awaitRows(store, 1)
        // Tapping the one remaining question opens its preview.
        click(store, "口服给药的注意事项包括")
        val preview = nextScreen(store)
        assertTrue("正确答案：ABD" in show(preview))
        // The basic info tab shows the question's chapter path, author and type.
        click(preview, "基本信息")
        val info = show(preview)
        assertTrue(info.containsAll(listOf("基础护理学/护理操作/给药", "赵老师", "多选题")))
    }

    @Test
    fun questionSearchNeedsAKeyword() {
        val store = workbench("题库")
        // The toolbar's right icon opens the question search.
        store.findViewById<View>(R.id.img_toolbar_right_one).performClick()
        val search = nextScreen(store)
        click(search, "搜索")
        // An empty search is refused with a toast and searches nothing.
        assertEquals("请输入关键词", toast())
        idle(Duration.ofSeconds(1))
        search.findViewById<EditText>(R.id.et_input).setText("肺")
        click(search, "搜索")
        // The one-character keyword matches two questions.
        awaitRows(search, 2)
        assertTrue("慢阻肺急性加重的常见诱因有" in show(search))
    }

    @Test
    fun testPaperDetailsPreviewAndAnalysis() {
        val home = adminHome()
        click(home, "试卷库")
        // Three papers unfiltered; the source filter leaves 2 and difficulty 1.
        awaitRows(home, 3)
        click(home, "来源")
        pick(home, "自建试卷")
        awaitRows(home, 2)
        click(home, "难度")
        pick(home, "适中")
        awaitRows(home, 1)
        click(home, "心内科出科试卷")
        click(home, "试卷详情")
        // The details dialog fills in after it opens; the author text marks it as loaded.
        waitUntil { dialog()?.let { "王主任" in texts(it.window!!.decorView) } == true }
        assertTrue(texts(dialog()!!.window!!.decorView).containsAll(listOf("100", "3", "心内科轮转结束考核")))
        dialog()!!.dismiss()
        idle(Duration.ofSeconds(1))
        // Dismissing the dialog closed the paper's menu, so the paper is tapped again for the
        // preview.
        click(home, "心内科出科试卷")
        click(home, "试卷预览")
        val preview = nextScreen(home)
        // The preview's pager is ready once its adapter holds all three questions.
        waitUntil { preview.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount == 3 }
        assertTrue("1.急性左心衰竭首选的体位是" in show(preview))
        click(preview, "答题卡")
        // The answer card dialog shows one entry per question number.
        assertTrue(texts(dialog()!!.window!!.decorView).containsAll(listOf("1", "2", "3")))
        dialog()!!.dismiss()
        click(preview, "试卷分析")
        val analysis = nextScreen(preview)
        waitUntil { "总分：100" in texts(analysis.window.decorView) }
        // Two of the three questions are single-choice, 66.67%, worth 70 of the 100 points, 70%;
        // the one judgement is 33.33%.
        assertTrue(show(analysis).containsAll(listOf("单选题", "2（66.67%）", "70（70%）", "判断题", "1（33.33%）")))
        click(analysis, "分值设置")
        // 2 single-choice questions totalling 70 points.
        assertTrue("单选题共2题，合计70分" in show(analysis))
        click(analysis, "章节分布")
        assertTrue(show(analysis).containsAll(listOf("循环系统疾病", "呼吸系统疾病")))

        // The chart is the backend's page for this paper; once it has loaded, a tap opens it full screen.
        val chapters = (analysis as FragmentActivity).supportFragmentManager.fragments.first { it is ChapterDistributionFragment }.requireView()
        val chart = webViewIn(chapters.findViewById(R.id.web_view_content))
        val url = shadowOf(chart).lastLoadedUrl
        // The chart URL points at the backend's chapter page and carries the hospital id 1, the
        // login token and this paper's examId=4.
        assertTrue(url, url.startsWith("${AppHarness.backend.url}h5/chapter?hospitalId=1&token=") && "examId=4" in url)
        // The page is fetched directly to check the backend's counts: 2 questions in one chapter
        // and 1 in the other.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        assertTrue(page, "循环系统疾病：2题" in page && "呼吸系统疾病：1题" in page)
        // Robolectric's WebView never finishes a load by itself, so the page-finished callback is
        // called by hand, which is what enables the tap.
        shadowOf(chart).webViewClient.onPageFinished(chart, url)
        idle(Duration.ofSeconds(1))
        // v_click lies over the chart and takes the tap that opens it full screen.
        chapters.findViewById<View>(R.id.v_click).performClick()
        val full = nextScreen(analysis)
        assertTrue(full is TransparentWebAct)
        // The full-screen page loads the very same URL, token included.
        assertEquals(url, shadowOf(webViewIn(full.window.decorView)).lastLoadedUrl)
    }

    @Test
    fun testPaperSearchNeedsAName() {
        val home = adminHome()
        click(home, "试卷库")
        awaitRows(home, 3)
        home.findViewById<View>(R.id.img_search).performClick()
        val search = nextScreen(home)
        click(search, "搜索")
        // A search with no name is refused with a toast.
        assertEquals("请输入试卷名称", toast())
        idle(Duration.ofSeconds(1))
        search.findViewById<EditText>(R.id.et_input).setText("内科")
        click(search, "搜索")
        awaitRows(search, 2)
        // Two papers contain the keyword; the usage line summarises hospitals, exams held, exam
        // takers and the average score.
        assertTrue(show(search).containsAll(listOf("心内科出科试卷", "内科综合试卷",
            "市第一人民医院等1家医院使用，共组织2场考试，考试人次1人，平均得分0分")))
    }

    @Test
    fun mockTestIsScoredAndCountedByChapter() {
        val home = adminHome()
        click(home, "试卷库")
        awaitRows(home, 3)
        click(home, "内科综合试卷")
        click(home, "模拟测试")
        val test = nextScreen(home)
        // The first question's text marks the test as loaded.
        waitUntil { "1.社区获得性肺炎最常见的病原体是" in texts(test.window.decorView) }
        answer(test, "A.肺炎链球菌")
        // This submit is refused for lack of a choice, and the options clicked next belong to the
        // second question, so the single-choice pick itself moved the test on.
        answer(test, "提交答案")
        assertEquals("请选择答案", toast())
        idle(Duration.ofSeconds(1))
        // Three options of the multiple-choice question, then one submit.
        answer(test, "A.呼吸道感染")
        answer(test, "B.空气污染")
        answer(test, "C.擅自停用吸入药物")
        answer(test, "提交答案")
        // The judgement is answered B, the wrong answer.
        answer(test, "B.错误")
        answer(test, "提交答案")
        // After the last question, the test asks whether to hand in the paper.
        assertTrue("太棒了，你已答完所有题目是否交卷" in show(test))
        click(test, "交卷")
        val stats = nextScreen(test)
        assertTrue(stats is ChapterStatisticsActivity)
        waitUntil { "循环系统疾病" in texts(stats.window.decorView) }
        // 30 + 40 of the paper's 100: the judgement was wrong; the backend finds the same by chapter.
        assertTrue(show(stats).containsAll(listOf("70", "呼吸系统疾病", "共2题", "错0题", "循环系统疾病", "共1题", "错1题", "100%")))
        // Back from the statistics screen leads to a review of the answers, not back to the test.
        stats.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK))
        val review = nextScreen(stats)
        assertTrue(review is ExamPreviewActivity)
        // The review marks the judgement: correct A, answered B.
        assertTrue("正确答案：A  你的答案：B" in show(review))
    }

    /** The shown list of the screen (the home's hidden tabs have theirs too). */
    private fun list(activity: Activity): RecyclerView {
        // Depth-first search for the first recycler_view that is shown; hidden tabs hold lists
        // with the same id, which isShown skips.
        fun find(v: View): RecyclerView? = if (v.id == R.id.recycler_view && v.isShown) v as RecyclerView
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // !! fails the test when no list is shown.
        return find(activity.window.decorView)!!
    }

    private fun webViewIn(root: View): WebView =
        root as? WebView ?: (0 until (root as ViewGroup).childCount).firstNotNullOf {
            runCatching { webViewIn(root.getChildAt(it)) }.getOrNull()
        }

    /** Waits for the list's rows: [count] of them. */
    private fun awaitRows(activity: Activity, count: Int) = waitUntil { list(activity).adapter!!.itemCount == count }

    /** Clicks the view showing [text] under [root], or its clickable parent. */
    private fun clickIn(root: View, text: String) {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText also matches texts that merely contain the string, so only an exact
        // match is taken; first throws if there is none.
        var view = found.first { (it as TextView).text.toString() == text }
        // Climbs to the nearest clickable ancestor; reaching a parent that is not a View throws.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Clicks [text] in the popup shown over [activity] (popups join its decor view). */
    private fun pick(activity: Activity, text: String) {
        val decor = activity.window.decorView as ViewGroup
        // Pop-ups are added as children of the decor view, so the last one is the topmost; last
        // throws if none is shown.
        clickIn((0 until decor.childCount).map { decor.getChildAt(it) }.last { it is BasePopupView }, text)
    }

    /** Clicks [text] on the question the mock test shows. */
    private fun answer(test: Activity, text: String) {
        val pager = test.findViewById<ViewPager2>(R.id.view_pager)
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which by
        // default is its position, so this finds the current page's fragment.
        clickIn((test as FragmentActivity).supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView(), text)
    }


    /**
     * The admin's home, logged in as AppHarness.login does, waiting for the launcher's version
     * check to answer before its one-second countdown.
     */
    private fun adminHome(): Activity {
        // Unlike the harness's own login, each step is done by hand from the launcher.
        val launcher = AppHarness.launch()
        click(launcher, "同意并继续")
        // Idles half a second per poll until the launcher has started the next screen, which it
        // does after the version check and its countdown.
        waitUntil { idle(Duration.ofMillis(500)); shadowOf(launcher).peekNextStartedActivity() != null }
        val login = AppHarness.next(launcher)
        // Switches the login screen from the trainee identity to the hospital administrator.
        click(login, "考生")
        click(login, "医院管理员")
        login.findViewById<EditText>(R.id.et_account).setText("admin")
        login.findViewById<EditText>(R.id.et_password).setText("admin123")
        login.findViewById<CompoundButton>(R.id.cb_agree).isChecked = true
        click(login, "登录")
        // Returns whatever screen the login started: the admin's home.
        return nextScreen(login)
    }

    /** The workbench's tool [tool], from the admin's home. */
    private fun workbench(tool: String): Activity {
        val home = adminHome()
        click(home, "我的")
        click(home, "工作台")
        val staging = nextScreen(home)
        // The tool is found by its text on the bench, and its screen is returned.
        click(staging, tool)
        return nextScreen(staging)
    }
}
