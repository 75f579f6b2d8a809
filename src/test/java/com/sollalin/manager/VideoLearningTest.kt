/*
 * Exercises the explanation video of a reviewed question and the course-learning screens under
 * Robolectric at a fixed phone size. opened() reads the intent a screen started and builds the
 * target activity by hand with an ActivityController, so a test can later pause, stop and destroy
 * it or change its configuration as the system would. openLearning() sets home and learning, which
 * openCourse, filter and the search test rely on, so it must run first in those tests. Waits go
 * through await, which moves the clock one step before each check so that timers and playback go
 * on.
 */
package com.sollalin.manager

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.sollalin.manager.activity.LearnVideoDetailActivity
import com.sollalin.manager.activity.VideoPlayActivity
import com.sollalin.manager.activity.VideoSearchActivity
import com.sollalin.manager.fragment.StudentLearningFragment
import com.sollalin.manager.widget.LandVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** A question's explanation video, and learning from the course videos, logged in as a trainee. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class VideoLearningTest {
    /**
     * Set by openLearning; reading either before then throws, since both are lateinit.
     */
    private lateinit var home: FragmentActivity
    private lateinit var learning: View

    /**
     * The trainee's home with the learning fragment in its content area: the home has no tab for
     * it, so the test puts it where the exam tab shows.
     */
    private fun openLearning() {
        home = AppHarness.login("13800000001", "abc12345") as FragmentActivity
        val fragments = home.supportFragmentManager
        val fragment = StudentLearningFragment.newInstance(null)
        // Hides the fragment tagged "exam" and adds the learning fragment to the same container;
        // commitNow makes its view exist before requireView below.
        fragments.beginTransaction().hide(fragments.findFragmentByTag("exam")!!)
            .add(R.id.fl_content, fragment, "learn").commitNow()
        learning = fragment.requireView()
        // The learning list is ready once it shows all four courses.
        await { titles(learning).size == 4 }
    }

    /** Waits, time passing as for a user, until [condition] holds. */
    private fun await(step: Long = 50, condition: () -> Boolean) =
        AppHarness.waitUntil { AppHarness.idle(Duration.ofMillis(step)); condition() }

    /** The course titles a list shows. */
    private fun titles(root: View): List<String> {
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        // Counts only the rows laid out now, and skips any row without a title view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    /** The screen [from] opened, kept by its controller so that it can be closed as the system would. */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): ActivityController<T> {
        // Takes the intent that the screen started off the queue, so each started screen can be
        // opened only once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume before the test uses it.
        return Robolectric.buildActivity(type, intent).setup().also { AppHarness.idle() }
    }

    private fun openCourse(title: String): ActivityController<LearnVideoDetailActivity> {
        AppHarness.click(home, title)
        val detail = opened(home, LearnVideoDetailActivity::class.java)
        // The detail is loaded once its bound title matches the tapped course.
        await { detail.get().binding.tvTitle.text == title }
        return detail
    }

    /** Taps a filter box and, once its choices show (time passing as for a user), one of them. */
    private fun filter(box: Int, choice: String) {
        learning.findViewById<View>(box).performClick()
        await { AppHarness.texts(home.window.decorView).contains(choice) }
        AppHarness.click(home, choice)
    }

    @Test
    fun explanationVideoOfAReviewedQuestionPlaysAndTurnsToFullScreen() {
        val url = AppHarness.backend.url + "videos/1/SD.mp4"
        // Registers the video URL with Robolectric's media player so that preparing it succeeds: a
        // 30 000 ms duration and a 500 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(30_000, 500))
        // The ended exam's review: its first question has an explanation video.
        val home = AppHarness.login("13800000001", "abc12345")
        await { AppHarness.texts(home.window.decorView).contains("新入职岗前考试") }
        AppHarness.click(home, "新入职岗前考试")
        val detail = AppHarness.nextScreen(home)
        AppHarness.click(detail, "拒绝")
        await { AppHarness.texts(detail.window.decorView).contains("回顾考试") }
        AppHarness.click(detail, "回顾考试")
        val review = AppHarness.nextScreen(detail)
        // Searches the view tree depth first for the shown explanation-video card.
        fun card(v: View): View? = if (v.id == R.id.fl_single && v.isShown) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
        await { card(review.window.decorView) != null }
        card(review.window.decorView)!!.performClick()
        val intent = shadowOf(review).nextStartedActivity
        // The play screen gets the very URL registered above, so its player can prepare.
        assertEquals(url, intent.getStringExtra("video_url"))
        val controller = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup()
        val play = controller.get()
        val player = play.findViewById<LandVideoPlayer>(R.id.land_video_player)
        fun turn(qualifier: String) {
            // Changes the device qualifiers and hands the new configuration to the running
            // activity, as a real rotation would.
            RuntimeEnvironment.setQualifiers(qualifier)
            controller.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
            AppHarness.idle()
        }
        // Turning the phone before the video is prepared changes nothing.
        turn("+land")
        // Before the video has played, turning to landscape opens no full-window player.
        assertNull(player.fullWindowPlayer)
        turn("+port")

        play.findViewById<View>(R.id.start).performClick()
        // Three seconds of playback move the current position off 00:00.
        AppHarness.idle(Duration.ofSeconds(3))
        assertNotEquals("00:00", play.findViewById<TextView>(R.id.current).text.toString())
        turn("+land")
        assertNotNull(player.fullWindowPlayer)
        turn("+port")
        assertNull(player.fullWindowPlayer)

        player.fullscreenButton.performClick()
        AppHarness.idle()
        // The fullscreen button asks for landscape itself; the turn that follows matches the
        // device to it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.requestedOrientation)
        assertEquals(intent.getStringExtra("title"), player.fullWindowPlayer!!.titleTextView.text.toString())
        turn("+land")
        // Back leaves full screen, not the video.
        play.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        AppHarness.idle()
        assertNull(player.fullWindowPlayer)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.requestedOrientation)
        assertTrue(!play.isFinishing)
        // Tears the screen down so the player is released at the end of the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun courseIsWatchedInAnotherDefinitionAndItsProgressIsShownAgain() {
        openLearning()
        val stats = AppHarness.texts(learning)
        // The learning summary counts one course done, one in progress and two not started.
        assertTrue(stats.containsAll(listOf("1 个\n总完成学习", "1 个\n学习中视频", "2 个\n未开始学习")))

        val detail = openCourse("心肺复苏操作规范")
        val screen = detail.get()
        assertEquals("视频分类：急救技能", screen.binding.tvVideoClassification.text.toString())
        // Tapping the current definition opens the choices; picking "超清" switches the video to the
        // HD file.
        AppHarness.click(screen, "高清")
        AppHarness.click(screen, "超清")
        assertEquals("超清", screen.binding.tvVideoDefinition.text.toString())
        assertTrue(screen.currentUrl.endsWith("videos/1/HD.mp4"))
        await { screen.mVideoPlayer.playbackState == Player.STATE_READY }
        screen.binding.ivCenterPausePlay.performClick()
        // Checks every 500 ms until playback reaches five seconds.
        await(500) { screen.binding.tvCurrent.text == "00:00:05" }
        // Leaving the detail returns to the list, which saves the watched time.
        screen.onBackPressedDispatcher.onBackPressed()
        detail.pause().stop().destroy()

        // The list saved the progress; the backend keeps it and both screens show it again.
        await { AppHarness.texts(learning).contains("2 个\n学习中视频") }
        // The backend keeps the record for course 1: five seconds, matching 00:00:05.
        assertEquals(5, AppHarness.backend.edit { video_records.single { it.video_id == "1" }.viewing_duration })
        assertTrue(AppHarness.texts(learning).contains("已观看 00:00:05"))
        val again = openCourse("心肺复苏操作规范").get()
        assertEquals("已观看 00:00:05", again.binding.tvViewTime.text.toString())
        AppHarness.click(again, "继续播放")
        AppHarness.idle(Duration.ofSeconds(1))
        // Continuing resumes at or after the saved five seconds (5000 ms).
        assertTrue(again.mVideoPlayer.currentPosition >= 5000L)
    }

    @Test
    fun filtersNarrowTheCourses() {
        openLearning()
        filter(R.id.rb_status, "进行中")
        await { titles(learning) == listOf("院感防控基础") }
        // Status goes back to all before the category is chosen, so the later results reflect only
        // category and project.
        filter(R.id.rb_status, "全部")
        filter(R.id.rb_classification, "护理操作")
        await { titles(learning) == listOf("院感防控基础", "静脉输液护理要点", "无菌技术操作流程") }
        filter(R.id.rb_project, "护理三基训练")
        // The project filter keeps two of the three nursing courses.
        await { titles(learning) == listOf("静脉输液护理要点", "无菌技术操作流程") }
    }

    @Test
    fun searchFindsCoursesByTitleAndIgnoresAnEmptySearch() {
        openLearning()
        learning.findViewById<View>(R.id.img_search).performClick()
        val search = opened(home, VideoSearchActivity::class.java).get()
        val input = search.findViewById<EditText>(R.id.et_input)
        await { titles(search.window.decorView).size == 4 }
        input.setText("护理")
        AppHarness.click(search, "搜索")
        await { titles(search.window.decorView) == listOf("静脉输液护理要点") }
        // An empty search is ignored; after a second the earlier result still shows.
        input.setText("")
        AppHarness.click(search, "搜索")
        AppHarness.idle(Duration.ofSeconds(1))
        assertEquals(listOf("静脉输液护理要点"), titles(search.window.decorView))
        AppHarness.click(search, "静脉输液护理要点")
        // Tapping a result starts the detail with that course's id.
        assertEquals("3", shadowOf(search).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun courseTakenOffTheShelfSaysSoAndCloses() {
        openLearning()
        // Takes course 4 off the shelf on the backend after the list has loaded, so the list still
        // shows it.
        AppHarness.backend.edit { videos.single { it.id == "4" }.status = 0 }
        AppHarness.click(home, "院感防控基础")
        val detail = opened(home, LearnVideoDetailActivity::class.java).get()
        await { AppHarness.texts(detail.window.decorView).contains("该视频已下架") }
        AppHarness.click(detail, "确定")
        // Confirming the notice closes the detail.
        assertTrue(detail.isFinishing)
    }
}
