/*
 * Runs a timed mock exam. The launch bundle supplies the paper parameters, and ExamViewModel loads
 * the paper from testPaperUrl. When the question list arrives, the screen builds one
 * MockTestFragment page per question in a ViewPager2 and starts a one-second elapsed-time clock.
 * Question pages report answers through event ids 53 and 55; each report replaces the entry in
 * questions and moves the pager forward. The submit button, the back key, onLeftClick and an
 * all-answered last page all lead to submitPaper, which scores questions and opens a confirm
 * dialog; confirming builds per-question results and opens ChapterStatisticsActivity.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityMockTestBinding
import com.sollalin.manager.dialog.AnswerSheetDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.fragment.MockTestFragment
import com.sollalin.manager.model.CountDownShow
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.SubmitAnswerModel
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.NumberFormatUtils
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ExamViewModel
import config.AppConfig
import io.reactivex.rxjava3.disposables.Disposable as b_2
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class MockTestActivity : BasicActivity<ExamViewModel, ActivityMockTestBinding>() {

    private var title = ""
    private var testPaperUrl = ""
    private var appId = ""
    private var testPaperId = ""
    private var examId = ""
    private var isPlatform: Boolean = false

    /**
     * The loaded paper in page order. questions[i] belongs to fragments[i], so event handlers and
     * the answer sheet address both lists by the same index, and scoring and submission read
     * answers only from here.
     */
    private var questions = arrayListOf<ExamQuestionModel>()
    /**
     * Filled only by the questionDetail observer. The adapter is given this same list, which is
     * why notifyDataSetChanged there is enough to show the new pages.
     */
    private val fragments = arrayListOf<Fragment>()
    private lateinit var viewPagerAdapter: CommonViewPagerAdapter
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Both start times are set at the same moment once questions arrive. examStartTime feeds the
     * reported exam time, and timerStartTime feeds the on-screen clock.
     */
    private var examStartTime = 0L//考试开始时间
    private var timerStartTime = 0L//计时开始时间，考页加载完成后开始计时
    private var submitType: Int = 0

    private val disposables = arrayListOf<b_2>()

    override fun onParamsReceived(params: Bundle) {
        title = params.getString("title", "")
        testPaperUrl = params.getString("test_paper_url", "")
        appId = params.getString("app_id", "")
        testPaperId = params.getString("test_paper_id", "")
        // The default is the field's own initial value, so a bundle without "exam_id" leaves
        // examId as it was.
        examId = params.getString("exam_id", examId)
        isPlatform = params.getBoolean("is_platform", false)
    }

    override fun getTitleText(): String {
        return title
    }

    override fun initView() {
        viewPagerAdapter = CommonViewPagerAdapter(
            fragments,
            supportFragmentManager,
            lifecycle
        )
    }

    override fun initListeners() {
        binding.apply {
            viewPager.apply {
                adapter = viewPagerAdapter
                // Keeps up to three pages on each side of the current one created, so nearby
                // questions keep their views while the user swipes.
                offscreenPageLimit = 3
                // Turns off ViewPager2's own state saving, so the pager does not restore pages
                // from saved state; pages exist only once the questions load.
                isSaveEnabled = false
                registerOnPageChangeCallback(pagerCallback)
            }

            ViewClickUtils.setDebouncedClickListener(
                this@MockTestActivity,
                llSubmitPaper,
                llAnswerSheet
            )

            tvTimeCount.text = "00：00：00"
        }
    }

    private val pagerCallback: ViewPager2.OnPageChangeCallback = object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // This fires once when the last page becomes selected. If every question has
            // an answer, it opens the all-answered submit dialog.
            if (position == fragments.size - 1) {
                //最后一题，判断是否都已经做完，否则提示未做完交卷
                val results = arrayListOf<Boolean>()
                // Adds one false per unanswered question, so an empty list means every ownAns is
                // filled.
                for (question in questions) {
                    if (question.ownAns.isEmpty()) {
                        //未做
                        results.add(false)
                    }
                }

                if (results.isEmpty()) {
                    //已做完
                    submitPaper(3)
                } else {
                    showToast("已为最后一题")
                }
            }
        }
    }

    /**
     * Creates the Timer and task only when they are null, so repeated calls keep a single tick
     * running. The task runs on the Timer's background thread and therefore only posts message 0
     * to handler, which updates the view on the main thread. With a delay of 0 and a period of
     * 1000 ms, the first tick is immediate.
     */
    private fun startTimer() {

        if (timer == null) {
            timer = Timer()
        }

        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    val message = Message()
                    message.what = 0
                    handler.sendMessage(message)
                }
            }

            timer!!.schedule(timerTask, 0, 1000)
        }

    }

    /**
     * A cancelled TimerTask cannot be scheduled again, so both references are cleared and the next
     * startTimer builds fresh ones. A second call finds both null and does nothing.
     */
    private fun stopTimer() {

        timer?.let {
            it.cancel()
            timer = null
        }

        timerTask?.let {
            it.cancel()
            timerTask = null
        }

    }

    /**
     * Returning true registers this screen for the answer events (53, 55) its question pages post.
     */
    override fun needsEventBus(): Boolean {
        return true
    }

    /**
     * The title bar's left button ends the exam through the same confirm dialog as the submit
     * button, so it never leaves without asking.
     */
    override fun onLeftClick(view: View) {
        submitPaper(1)
    }

    /**
     * 处理用户提交考试内容
     */
    private fun submitPaper(type: Int) {
        //交卷方式
        submitType = type
        //计算总分
        val totalScoreStr = calculateScore()

        // The score is computed when the dialog opens, and that same string is what the confirm
        // click submits.
        LogUtil.printLongDebug(className, "最终得分：$totalScoreStr")

        // Type 1 is the manual path from the button, back key or left click: it counts blank
        // answers for the prompt. Any other type, which is 3 from the last-page paths, skips the
        // count and shows the all-answered prompt.
        if (type == 1) {
            //手动交卷，弹框提示
            //统计未答题数据
            var count = 0
            for (question in questions) {
                if (question.ownAns == "") {
                    count++
                }
            }

            var reminder = ""

            if (count == 0) {
                //全部答完了
                reminder = "交卷将结束此次考试，是否交卷？"
            } else {
                //提示
                reminder = "您还有" + count + "题未作答，交卷将结束此次考试，是否交卷?"
            }

            // Only the right button has a click action here, and only that action records the
            // tracking event and calls submitAnswers.
            TwoButtonDialog(this)
                .setTitle("温馨提示")
                .setSubTitle(reminder)
                .setLeftText("取消")
                .setRightText("交卷")
                .setRightClick {
                    EventTracker.trackEvent("YKB_PracticeTest_HandPaper")
                    submitAnswers(
                        totalScoreStr
                    )
                }
                .show()

        } else {
            //已答完所有题目，弹框确认交卷
            TwoButtonDialog(this)
                .setTitle("温馨提示")
                .setSubTitle("太棒了，你已答完所有题目是否交卷")
                .setLeftText("取消")
                .setRightText("交卷")
                .setRightClick {
                    EventTracker.trackEvent("YKB_PracticeTest_HandPaper")
                    submitAnswers(
                        totalScoreStr
                    )
                }
                .show()
        }
    }

    /**
     * 交卷后统计考试结果
     * 计算总分
     */
    private fun calculateScore(): String {
        // Sums one score per question. A blank own answer or a missing key scores 0. Type "8"
        // questions under the listed appIds get partial credit. All other questions score their
        // full value only when isRight is "1", a flag set outside this method; no answer
        // comparison is done for them.
        var totalScore = 0.0
        val df = DecimalFormat(".00", DecimalFormatSymbols(Locale.ROOT))
        val isCalcMultiScore: Boolean =
            "60" == appId || "61" == appId || "62" == appId || "82" == appId
        for (question in questions) {
            val questionScore =
                if (TextUtils.isEmpty(question.ownAns) || TextUtils.isEmpty(question.answer)) {
                    //未作答
                    0.0
                } else {
                    //多选题选择部分正确则计算部分分值
                    if (isCalcMultiScore && "8" == question.type) {
                        // Partial credit applies only to type "8" questions when appId is 60, 61,
                        // 62 or 82. With answer "ABC" and score 3, "AB" gives (2 - 0) / 3 * 3 =
                        // 2.0, "ABD" gives (2 - 1) / 3 * 3 = 1.0, and "AD" gives (1 - 1) / 3 * 3 =
                        // 0. The divisor is the number of correct options, commas excluded.
                        val rightStr = question.answer ?: ""
                        // Divisor for partial credit: the count of characters in the key with
                        // commas removed and ends trimmed. For "A,B,C" that is 3.
                        val rightLength = rightStr.replace(",", "").trim().length
                        val ownChars = question.ownAns.replace(",", "").trim().toCharArray()
                        val rightChars = rightStr.replace(",", "").trim().toCharArray()
                        ownChars.sort()
                        rightChars.sort()
                        // Both answers are sorted before the comparison, so "C,A" and "A,C" both
                        // become "AC" and count as fully correct.
                        if (TextUtils.equals(String(ownChars), String(rightChars))) {
                            //完全正确
                            df.format(question.score.toDouble()).toDouble()
                        } else {
                            //存在选错项，按公式计算分数：{正确数—(选错数*1)}/{正确分值数}*{题目分值}
                            //判断正确项个数
                            var rightCount = 0
                            // Each chosen option found anywhere in the key counts as one correct
                            // pick. A letter chosen twice counts twice.
                            for (rightChar in ownChars) {
                                if (rightStr.contains(rightChar.toString())) {
                                    rightCount++
                                }
                            }

                            //错误项个数，个数等于多选题个数减去正确数
                            var wrongChars = String(ownChars)
                            // Removes every key letter from the chosen letters; what is left are
                            // the wrong picks. Own "ABD" against key "ABC" leaves "D", so
                            // wrongCount is 1.
                            for (ownChar in rightChars) {
                                wrongChars = wrongChars.replace(ownChar.toString(), "")
                            }
                            val wrongCount = wrongChars.length

                            val tempScore =
                                ((rightCount + 0.0) - (wrongCount * 1.0)) / rightLength.toDouble() * question.score.toDouble()
                            // A result of zero or below becomes 0.0, so wrong picks never reduce
                            // the total below what other questions earned.
                            val partScore = if (tempScore > 0) {
                                df.format(tempScore).toDouble()
                            } else 0.0

                            LogUtil.printLongDebug(
                                className,
                                "分数：" + question.score + "，答案数：" + rightChars.size + "，正确答案：" + String(
                                    rightChars
                                )
                                        + "，用户答案：" + String(ownChars)
                                        + "，得分：" + df.format(tempScore)
                            )
                            partScore
                        }
                    } else {
                        //非多选题
                        if (question.isRight == "1") {
                            // The question's score is converted to Double and counted as is,
                            // without the two-decimal rounding used for type "8".
                            question.score.toDouble()
                        } else 0.0
                    }
                }

            totalScore += questionScore
        }

        // The raw double sum is passed to NumberFormatUtils for the string that is shown and
        // submitted.
        return NumberFormatUtils.formatNumber(totalScore)
    }

    /**
     * Runs on the main looper, so it may touch binding. Each message 0 shows the whole seconds
     * since timerStartTime. Returning true marks the message as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 0) {
            val countDownShow =
                buildCountDown((System.currentTimeMillis() - timerStartTime) / 1000)
            val timeCount = countDownShow.hourShow + ":" + countDownShow.minShow + ":" +
                    countDownShow.secShow
            binding.tvTimeCount.text = timeCount
        }
        true
    }

    /**
     * 生成计时器显示数据
     */
    private fun buildCountDown(diff: Long): CountDownShow {
        val countDown = CountDownShow()
        val hours = (diff / 3600).toInt()
        val left = diff % 3600
        val minutes = (left / 60).toInt()
        val seconds = (left % 60).toInt()

        //客户端显示使用
        countDown.hour = hours
        val hourShow = if (hours > 0) {
            if (hours < 10) {
                "0$hours"
            } else {
                "" + hours
            }
        } else {
            "00"
        }
        countDown.hourShow = hourShow

        countDown.min = minutes
        val minuteShow = if (minutes > 0) {
            if (minutes < 10) {
                "0$minutes"
            } else {
                "" + minutes
            }
        } else {
            "00"
        }
        countDown.minShow = minuteShow

        countDown.sec = seconds
        val secondShow = if (seconds > 0) {
            if (seconds < 10) {
                "0$seconds"
            } else {
                "" + seconds
            }
        } else {
            "00"
        }
        countDown.secShow = secondShow

        return countDown
    }

    /**
     * Stores questions in AppConfig.cachedQuestions, stops the clock, then makes one
     * SubmitAnswerModel per question with the raw ownAns and the question id. Unlike
     * calculateScore, is_right comes from comparing answers directly: both strings lose their
     * commas and are sorted, so "A,C" against "C,A" gives "1". A blank answer or a missing key
     * gives "0".
     */
    private fun submitAnswers(totalScoreStr: String) {
        //提交的答案列表
        val rightList = arrayListOf<SubmitAnswerModel>()
        AppConfig.cachedQuestions = questions
        //停止计时器
        stopTimer()
        for (index in questions.indices) {
            val answer = SubmitAnswerModel()
            answer.answer = questions[index].ownAns
            val ownAnswerSize = questions[index].ownAns.length

            //计算正确还是错误
            val ownAnswer = if (questions[index].ownAns.isEmpty())
                null
            else
                questions[index].ownAns
            val rightAnswer = questions[index].answer

            if (ownAnswer == null || rightAnswer == null) {
                answer.is_right = "0"
            } else {
                //从小到大排序处理多选题，需要相等判断，否则为0错误
                //先替换逗号，再以字符替换显示
                val ownChars = ownAnswer.replace(",", "").toCharArray()
                val rightChars = rightAnswer.replace(",", "").toCharArray()
                ownChars.sort()
                rightChars.sort()
                if (String(ownChars) != String(rightChars)) {
                    //错误
                    answer.is_right = "0"
                } else {
                    //正确
                    answer.is_right = "1"
                }
            }

            //是否正确
            val isAnswerRight = questions[index].isRight == "1"
            //题干id
            answer.question_id = questions[index].id

            rightList.add(answer)
        }

        //跳转统计页，传递此次考试所有题目以及所用考试时间
        val answerJson = JsonUtil.toJson(rightList)
        //所用考试时间,单位：s
        val examTime = (System.currentTimeMillis() - examStartTime) / 1000
        // Arguments for the statistics screen: the answers go as the JSON of rightList, the score
        // as the formatted string, and the time as a decimal string.
        val pairs = arrayOf<Pair<String, Any?>>(
            "test_paper_id" to testPaperId,
            "from_manager" to true,
            "answer" to answerJson,
            "score" to totalScoreStr,
            "examTime" to examTime.toString(),
            "title" to title,
            "exam_id" to examId,
            "is_platform" to isPlatform
        )

        launchActivity(
            ChapterStatisticsActivity::class.java, true,
            bundleOf(*pairs)
        )

    }

    override fun loadData() {
        // Only starts the load; the questions arrive later through the questionDetail observer.
        viewModel.downloadAudio(testPaperUrl)
    }

    override fun createBinding(): ActivityMockTestBinding {
        return ActivityMockTestBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ExamViewModel {
        return ViewModelProvider(this)[ExamViewModel::class.java]
    }

    override fun observeViewModel() {
        super.observeViewModel()

        //试卷题干
        viewModel.questionDetail.observe(this) {
            // Copies the emitted list into the local one element by element, and also stores the
            // emitted list in AppConfig.
            AppConfig.cachedQuestions = it
            questions.clear()
            for (question in it) {
                this.questions.add(question)
            }

            //开始计算考试时长
            examStartTime = System.currentTimeMillis()
            // Timing starts here, after the questions arrive, so load time is not counted in the
            // exam time.
            timerStartTime = System.currentTimeMillis()
            startTimer()

            //生成每道题的页面
            for (index in questions.indices) {
                val question = questions[index]
                val bundle = Bundle()
                // Each page gets its question id, its index and the total count; questions[index]
                // is the slot that events 53 and 55 overwrite.
                bundle.putString("question_id", question.id)
                bundle.putInt("position", index)
                bundle.putInt("question_count", questions.size)
                this.fragments.add(MockTestFragment.newInstance(bundle))
            }

            // Pages were added, so the whole list is refreshed.
            viewPagerAdapter.notifyDataSetChanged()
        }

        //交卷结果
        viewModel.answerResult.observe(this) {
            // Any result from answerResult closes this screen.
            finish()
        }
    }

    override fun onMessageEvent(eventId: Int, data: Any?) {
        when (eventId) {
            53,
            55 -> {
                // The payload must be a HashMap holding an Int "index" and an ExamQuestionModel
                // "question". Any other shape throws at these casts.
                val map = data as HashMap<*, *>
                val index = map["index"] as Int
                val question = map["question"] as ExamQuestionModel

                // The index must be within questions; the page's new copy replaces the old entry,
                // so scoring sees the updated answer.
                questions[index] = question

                //1.默认作答完自动上滑
                //2.处理最后一题后续逻辑，如果答题完毕，则直接提交结果，否则，toast提示未作答完，且不需要上滑
                if (index < questions.size - 1) {
                    // Any question before the last one moves straight to the next page after it is
                    // answered.
                    binding.viewPager.setCurrentItem(index + 1)
                } else {
                    //最后一题处理l
                    val results = arrayListOf<Boolean>()
                    var allAnswerCount = 0

                    for (item in questions) {
                        if (item.ownAns.isEmpty()) {
                            //未做
                            allAnswerCount++
                            results.add(false)
                        }
                    }

                    if (results.isEmpty()) {
                        //已做完
                        submitPaper(3)
                    } else {
                        //已作答完当前，根据题目类型提示
                        //仅选择题目最后一题回答后提示tosat
                        val lastQuestion = questions[questions.size - 1]

                        // With blanks left, a last question of type "1" gives a toast with the
                        // number of blank answers; other types only say this is the last question.
                        if (lastQuestion.type == "1") {
                            //提示未作答完数量
                            if (allAnswerCount > 0) {
                                showToast(
                                    "已到最后一题，前面还有" + allAnswerCount + "题未作做"
                                )
                            }
                        } else {
                            //仅提示已为最后一题
                            showToast("已为最后一题")
                        }
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_submit_paper -> {
                //交卷，统计所做答案计算结果
                submitPaper(1)
            }

            R.id.ll_answer_sheet -> {
                //答题卡
                EventTracker.trackEvent("YKB_PracticeTest_AnswerSheet")
                AnswerSheetDialog(this)
                    .setScoreVisible(false)
                    .setData(questions)
                    .setItemClickListener { index, question ->
                        if (index in 0..fragments.size - 1) {
                            // Passing false jumps to the page without the smooth-scroll animation.
                            binding.viewPager.setCurrentItem(index, false)
                        } else {
                            LogUtil.printLongDebug(className, "选择角标不合法，请检查角标数据！$index")
                        }
                    }.show()
            }
        }
    }

    /**
     * Stopping the timer here means the TimerTask posts no more ticks to handler after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        for (disposable in disposables) {
            if (disposable.isDisposed) {
                disposable.dispose()
            }
        }
        disposables.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The first back press opens the manual submit dialog and consumes the key, so back never
        // leaves the exam directly. Key repeats from a held button go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            submitPaper(1)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
