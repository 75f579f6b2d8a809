/*
 * Runs one timed exam session: it loads questions from a file, shows each one as a page in a
 * ViewPager2, saves each answer as it is given and counts down to submission. Question fragments
 * report answers back through onMessageEvent, which updates questionModels; that list is the one
 * source that scoring, the answer sheet and upload all read. A background Timer posts a message to
 * a main-looper Handler every second, and the handler shrinks the remaining time and grows
 * usedTime until it hits zero. At zero the activity asks the server for the exam details and then
 * submits or extends the time. Local broadcasts and a WebSocket can extend, cancel or remove the
 * exam, and regaining focus after being away too long raises a cheat warning that can force
 * submission.
 */
package com.sollalin.manager.activity

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.exam.model.ExamAnswer
import com.sollalin.manager.R
import com.sollalin.manager.adapter.CommonViewPagerAdapter
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityExaminationBinding
import com.sollalin.manager.dialog.AnswerSheetDialog
import com.sollalin.manager.dialog.BasicDialog
import com.sollalin.manager.dialog.ExamWarningDialog
import com.sollalin.manager.dialog.SingleOperatorDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.fragment.ExaminationFragment
import com.sollalin.manager.model.CountDownShow
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.SubmitAnswerModel
import com.sollalin.manager.network.ApiConfig
import com.sollalin.manager.network.WebSocketManager
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.NumberFormatUtils
import com.sollalin.manager.util.ViewClickUtils.setDebouncedClickListener
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.ExamViewModel
import event.EventBusHelper
import receiver.ExamReceiver
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Exam screen built on BasicActivity. loadData expects onParamsReceived and initView to have run,
 * since it reads questionFile and examPoller.
 */
class ExaminationActivity : BasicActivity<ExamViewModel, ActivityExaminationBinding>() {

    private lateinit var title: String
    private lateinit var examId: String
    private lateinit var appId: String
    private lateinit var questionFile: String
    /**
     * Number of cheat warnings that may be confirmed before onCheatConfirm forces submission.
     */
    private var maxCheatCount: Int = 0
    /**
     * Seconds the activity may be away from top-resumed before a cheat warning shows on return.
     */
    private var cheatTime: Int = 0
    /**
     * Anti-cheat switch: 0 turns off the away-time warning and the restored warning, and 1 also
     * sets FLAG_SECURE on the window.
     */
    private var openCheat: Int = 0
    private var isReset: Boolean = false
    /**
     * Time already spent in earlier attempts; uploadAnswers adds it to usedTime for the reported
     * exam_time.
     */
    private var examinedTime: Long = 0
    /**
     * Answer time last known from the server; the countdown-end check compares against it to
     * decide between submitting and extending.
     */
    private var answerTime: Long = 0
    private var allScore: String = "0"
    private var passScore: String = "0"
    private var address: String = ""
    /**
     * Session start as a seconds timestamp; times are built as (nowTime + offset) * 1000 and
     * passed to DateUtils.formatTime.
     */
    private var nowTime: Long = 0
    private var result: Int = 0
    /**
     * Minimum whole minutes of usedTime before a manual or finished-paper submit is accepted. It
     * falls back to 30 when the parameter is missing or not all digits.
     */
    private var submitMinute: Int = 0
    /**
     * Current length of the session in the same unit as endTime - nowTime. Extensions add the
     * computed difference to it so later extension checks compare against the new length.
     */
    private var durationMinutes: Long = 0
    private var needCountDown = true
    /**
     * SystemClock.elapsedRealtime value stored when the activity stops being top-resumed. It is
     * monotonic, so changing the wall clock does not affect the away-time check.
     */
    private var lastLeaveTime: Long = 0
    private var examPoller: WebSocketManager? = null
    /**
     * Set once a scroll callback has reported the last page, so the end-of-paper prompt fires only
     * on later scroll callbacks at that page, such as an attempt to swipe past the end.
     */
    private var onLastPage = false
    private val fragments = mutableListOf<ExaminationFragment>()
    private lateinit var viewPagerAdapter: CommonViewPagerAdapter
    private val questionModels = ArrayList<ExamQuestionModel>()
    /**
     * Type of the last submitPaper call; confirmSubmit reads it to apply the minimum-time rule
     * only to types 1 and 3.
     */
    private var submitType = 0

    /**
     * Counts down once per tick, so endTime - nowTime is the remaining time. For example, nowTime
     * 1000 and duration 3600 give endTime 4600, which is 3600 left, and after 10 ticks endTime is
     * 4590.
     */
    private var endTime: Long = 0
    /**
     * Seconds elapsed in this session, one per timer tick; used for the minimum-submit check,
     * record times and exam_time.
     */
    private var usedTime: Long = 0
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null

    /**
     * Number shown on the next cheat warning. It is restored from preferences, raised to at least
     * 1, and grows by one on each confirmed warning.
     */
    private var cheatCount = 1
    private var cheatDialog: BasicDialog? = null
    private var answerSheetDialog: BasicDialog? = null
    private var submitDialog: BasicDialog? = null
    private var canceledDialog: BasicDialog? = null
    private var removedDialog: BasicDialog? = null

    /**
     * Skips the cheat check on the first top-resumed callback, which comes from the initial launch
     * rather than a return.
     */
    private var firstResume = true
    private val examReceiver = ExamReceiver()

    /**
     * Runs on the main looper so the Timer thread's ticks can touch views; every message goes to
     * handleTimerMessage.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        handleTimerMessage(msg)
    }

    /**
     * Receives answer events from the question fragments: the data is a map holding "index" and
     * the updated "question". Event 53 only stores the answer and moves on. Event 55 also saves
     * the answer and moves on, and event 54 saves without moving.
     */
    override fun onMessageEvent(eventType: Int, data: Any?) {
        when (eventType) {
            53 -> {
                val questionMap = data as HashMap<*, *>
                var questionPosition = questionMap["index"] as Int
                val questionModel = questionMap["question"] as ExamQuestionModel
                // The index comes from the fragment's position argument, so it matches the
                // questionModels slot built in cachedExamList.
                questionModels[questionPosition] = questionModel
                // On any page but the last, go to the next page; on the last, check whether the
                // paper is complete.
                if (questionPosition < fragments.size - 1) {
                    binding.viewPager.currentItem = questionPosition + 1
                } else {
                    val unansweredQuestions = ArrayList<Boolean>()
                    var unansweredQuestionCount = 0
                    for (i in questionModels.indices) {
                        // An empty ownAns counts as unanswered; the list only mirrors the count,
                        // so an empty list means every question has an answer.
                        if (questionModels[i].ownAns.isEmpty()) {
                            unansweredQuestions.add(false)
                            unansweredQuestionCount++
                        }
                    }
                    if (unansweredQuestions.isEmpty()) {
                        // All answered, so offer the finished-paper submit dialog (type 3).
                        submitPaper(3)
                    } else {
                        // When the last question's type is "1" the toast gives the number still
                        // unanswered; otherwise it says only that this is the last question.
                        if (questionModels[questionModels.size - 1].type == "1") {
                            if (unansweredQuestionCount > 0) {
                                showToast("已到最后一题，前面还有${unansweredQuestionCount}题未作做")
                            }
                        } else {
                            showToast("已为最后一题")
                        }
                    }
                }
            }
            54 -> {
                val questionMap = data as HashMap<*, *>
                val index = questionMap["index"] as Int
                val questionModel = questionMap["question"] as ExamQuestionModel
                questionModels[index] = questionModel
                // 更新上传按题答案
                val questionId = questionModel.id

                val userId = getValue("user_id", "") as String
                // Record time is the start plus elapsed seconds, converted to milliseconds for
                // DateUtils.formatTime.
                val recordTime = (nowTime + usedTime) * 1000
                val record_time = DateUtils.formatTime(recordTime)
                val userAnswer = questionModel.ownAns
                // Answers are compared as sorted letter sets with commas removed, so order does
                // not matter. For example, "B,A" and "A，B" both become "AB" and are marked "1".
                val chars = userAnswer.replace(",", "").trim().toCharArray()
                chars.sort()
                val rightAnswer = questionModel.answer ?: ""
                val answerChars = rightAnswer.replace(",", "").replace("，", "").trim().toCharArray()
                answerChars.sort()
                // An empty user answer or an empty correct answer is always marked wrong, even
                // though two empty arrays would be contentEquals.
                val isRight = if (answerChars.isEmpty() || userAnswer.isEmpty()) {
                    "0"
                } else {
                    if (chars.contentEquals(answerChars)) {
                        "1"
                    } else {
                        "0"
                    }
                }
                // Saves this single answer with its correctness flag and the elapsed time. No page
                // change happens in this branch.
                viewModel.saveAnswer(
                    this,
                    userId,
                    examId,
                    questionId,
                    record_time,
                    usedTime,
                    userAnswer,
                    isRight
                )
            }
            55 -> {
                val questionMap = data as HashMap<*, *>
                val index = questionMap["index"] as Int
                val questionModel = questionMap["question"] as ExamQuestionModel
                questionModels[index] = questionModel
                // 更新上传按题答案
                val questionId = questionModel.id
                val userId = getValue("user_id", "") as String
                val recordTime = (nowTime + usedTime) * 1000
                val record_time = DateUtils.formatTime(recordTime)
                val userAnswer = questionModel.ownAns
                // Same sorted, comma-free comparison as the save-only branch: the user answer
                // drops ASCII commas, and the correct answer drops both ASCII and full-width
                // commas.
                val chars = userAnswer.replace(",", "").trim().toCharArray()
                chars.sort()
                val rightAnswer = questionModel.answer ?: ""
                val answerChars = rightAnswer.replace(",", "").replace("，", "").trim().toCharArray()
                answerChars.sort()
                val isRight = if (answerChars.isEmpty() || userAnswer.isEmpty()) {
                    "0"
                } else {
                    if (chars.contentEquals(answerChars)) "1" else "0"
                }
                viewModel.saveAnswer(
                    this,
                    userId,
                    examId,
                    questionId,
                    record_time,
                    usedTime,
                    userAnswer,
                    isRight
                )

                // After saving, advance or run the end-of-paper check exactly as the store-only
                // branch does.
                if (index < fragments.size - 1) {
                    binding.viewPager.currentItem = index + 1
                } else {
                    val unansweredQuestions = ArrayList<Boolean>()
                    var unansweredQuestionCount = 0
                    for (i in questionModels.indices) {
                        if (questionModels[i].ownAns.isEmpty()) {
                            unansweredQuestions.add(false)
                            unansweredQuestionCount++
                        }
                    }
                    if (unansweredQuestions.isEmpty()) {
                        submitPaper(3)
                    } else {
                        if (questionModels[questionModels.size - 1].type == "1") {
                            if (unansweredQuestionCount > 0) {
                                showToast("已到最后一题，前面还有${unansweredQuestionCount}题未作做")
                            }
                        } else {
                            showToast("已为最后一题")
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        // Safe call: if initView has not created the WebSocket manager, nothing connects. The
        // question load result arrives through cachedExamList.
        examPoller?.connect()
        viewModel.loadExamFromFile(questionFile)
    }

    override fun onParamsReceived(params: Bundle) {
        // Reads the session setup. Missing strings default to empty or "0", and missing numbers
        // default to zero or false, except needCountDown, which defaults to true.
        questionFile = params.getString("question_file", "")
        appId = params.getString("app_id", "")
        examId = params.getString("exam_id", "")
        title = params.getString("title", "")
        needCountDown = params.getBoolean("needCountDown", true)
        maxCheatCount = params.getInt("cheat_count", 0)
        cheatTime = params.getInt("cheat_time", 0)
        openCheat = params.getInt("open_cheat", 0)
        isReset = params.getBoolean("is_reset", false)
        examinedTime = params.getLong("examined_time", 0)
        answerTime = params.getLong("answer_time", 0)
        allScore = params.getString("all_score", "0")
        passScore = params.getString("pass_score", "0")
        address = params.getString("province", "")
        nowTime = params.getLong("now_time", 0)
        result = params.getInt("result", 0)

        val submit_minute = params.getString("submit_minute", "")
        // The value must be all digits to be used. For example, "15" gives 15, while "" or "15m"
        // gives 30.
        submitMinute = if (submit_minute.isNotEmpty() && Regex("^\\d*$").matches(submit_minute)) {
            submit_minute.toInt()
        } else {
            30
        }

        durationMinutes = params.getLong("duration_minute", 0)
        // endTime is set only for a positive duration; otherwise it stays 0 and the countdown
        // starts at or below zero, so the first tick ends the exam.
        if (durationMinutes > 0) {
            endTime = nowTime + durationMinutes
            LogUtil.printLongDebug(className, "开始考试时间：$nowTime，整体结束时间：$endTime，考试时长：$durationMinutes")
        } else {
            LogUtil.printLongDebug(className, "当前版本正计时已经取消，进入该判断说明有问题！")
        }
    }

    override fun getTitleText():  String {
        return title
    }

    override fun initView() {
        viewPagerAdapter = CommonViewPagerAdapter(
            fragments,
            supportFragmentManager,
            lifecycle
        )

        // Extension broadcast: for this exam, the new length is worked out with
        // DateUtils.clampDuration from the start time, the broadcast's current time and endTimeMin
        // * 60. Only a positive difference from durationMinutes extends endTime and
        // durationMinutes and tells the user.
        examReceiver.setExtendTimeCallback { eid, endTimeMin, curTime ->
            if (eid != examId) {
                LogUtil.printLongDebug(className, "通知的考试不为当前所在考试，不做处理")
            } else {
                val minute = 60L
                // The parsed time is divided by 1000 to match the seconds used by nowTime.
                val curMillis = DateUtils.parseToMillis(curTime) / 1000
                val currentDuration = (endTimeMin * minute).toLong()
                val adjustMinute = DateUtils.clampDuration(nowTime, curMillis, currentDuration) - durationMinutes
                if (adjustMinute > 0) {
                    answerTime = endTimeMin
                    endTime += adjustMinute
                    durationMinutes += adjustMinute
                    SingleOperatorDialog(this)
                        .setTitle("温馨提示")
                        .setSubTitle("本场考试结束时间延长${adjustMinute / minute}分钟，请注意作答时间")
                        .setOperatorText("确认")
                        .show()
                } else if (adjustMinute == 0L) {
                    LogUtil.printLongDebug(className, "算出来时长没变化，不做操作！")
                } else {
                    LogUtil.printLongDebug(className, "时长算错，检查数据是否正确")
                }
            }
        }

        // Removal broadcast for this exam: stop the socket, reload the exam through the view
        // model, close every other dialog before showing the removal dialog, and stop the
        // countdown so no auto-submit follows.
        examReceiver.setRemovedCallback { eid ->
            if (eid != examId) {
                LogUtil.printLongDebug(className,"通知的考试不为当前所在考试，不做处理")
            } else {
                examPoller?.disconnect()
                val userId = getValue("user_id", "") as String
                viewModel.loadExam(this, examId, userId)
                removedDialog = SingleOperatorDialog(this)
                    .setTitle("温馨提示")
                    .setSubTitle("你已被移除考试，点击确认返回考试列表界面")
                    .setOperatorText("确认")
                    .setOperatorClick(FinishDialogConfirm(this))
                    .build()
                cheatDialog?.dismiss()
                answerSheetDialog?.dismiss()
                submitDialog?.dismiss()
                canceledDialog?.dismiss()
                removedDialog?.show()
                stopTimer()
            }
        }

        // Cancellation broadcast: handled the same way as removal, with a dialog saying answers
        // will not be recorded.
        examReceiver.setCanceledCallback { eid: String ->
            if (eid != examId) {
                LogUtil.printLongDebug(className,"通知的考试不为当前所在考试，不做处理")
            } else {
                examPoller?.disconnect()
                val userId = getValue("user_id", "") as String
                viewModel.loadExam(this, examId, userId)
                canceledDialog = SingleOperatorDialog(this)
                    .setTitle("温馨提示")
                    .setSubTitle("本场考试已取消，答题情况将不会记录和统计成绩")
                    .setOperatorText("确认")
                    .setOperatorClick(FinishDialogCancel(this))
                    .build()
                cheatDialog?.dismiss()
                answerSheetDialog?.dismiss()
                removedDialog?.dismiss()
                submitDialog?.dismiss()
                canceledDialog?.show()
                stopTimer()
            }
        }

        // Only these three actions reach examReceiver; the registration is undone in onDestroy.
        val filter = IntentFilter()
        filter.addAction("exam_remove")
        filter.addAction("exam_delete")
        filter.addAction("extend_exam_time")
        LocalBroadcastManager.getInstance(this).registerReceiver(examReceiver,filter)

        // 连接 WebSocket
        val userId = getValue("user_id", "") as String
        // The socket address carries the exam and user ids as query parameters appended to
        // ApiConfig.wsUrl.
        var url = ApiConfig.wsUrl + "exam_id=" + examId + "&user_id=" + userId
        LogUtil.printLongDebug(className,url)
        examPoller = WebSocketManager(url, this)
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    /**
     * Adds up the score of every question and returns it formatted by NumberFormatUtils. It also
     * writes userScore on each question that earns points, which uploadAnswers later sends. A
     * question with an empty user or correct answer earns 0.
     */
    private fun calculateTotalScore(): String {
        var totalScores = 0.0
        val decimalFormat: NumberFormat =  DecimalFormat(".00", DecimalFormatSymbols(Locale.ROOT))
        // Only for these app ids are type "8" questions given partial credit; every other question
        // scores all or nothing from its isRight flag.
        val hasLargeAnswerQuestion = appId == "60" || appId == "61" || appId == "62" || appId == "82"
        for (question in questionModels) {
            var score = 0.0
            if (!TextUtils.isEmpty(question.ownAns) && !TextUtils.isEmpty(question.answer)) {
                if (hasLargeAnswerQuestion && question.type == "8") {
                    val answer = question.answer ?: ""
                    val answerLength = answer.replace(",", "").trim().length
                    val chars1 = question.ownAns.replace(",", "").trim().toCharArray()
                    val chars2 = answer.replace(",", "")
                    // 去掉首尾不大于空格的字符
                    var flag = false
                    var start = 0
                    var end = chars2.length - 1
                    loop@ while (start <= end) {
                        val possibleMove = if (!flag) start else end
                        val isSpace = chars2[possibleMove] <= ' '
                        if (!flag) {
                            if (!isSpace) {
                                flag = true
                            } else {
                                start++
                            }
                        } else {
                            if (isSpace) {
                                end--
                            } else {
                                break@loop
                            }
                        }
                    }
                    val rightAnswerChars = chars2.substring(start, end + 1).toCharArray()
                    chars1.sort()
                    rightAnswerChars.sort()
                    // A full match, regardless of letter order, gives the full question score,
                    // rounded to two decimals.
                    if (TextUtils.equals(String(chars1), String(rightAnswerChars))) {
                        val validScore = decimalFormat.format(question.score.toDouble())
                        score = validScore.toDouble()
                        question.userScore = score
                    } else {
                        // Partial credit is (matched letters - extra letters) / answer length *
                        // score. For example, correct "A,B,C" and user "A,B,D" give 2 matched and
                        // 1 extra (D), so a 3-point question earns (2-1)/3*3 = 1.00. A result of
                        // zero or less leaves score at 0 and userScore unchanged.
                        var correctnessNum = 0
                        for (char1 in chars1) {
                            if (answer.contains(char1.toString())) {
                                correctnessNum += 1
                            }
                        }
                        var allAns = String(chars1)
                        for (char2 in rightAnswerChars) {
                            allAns = allAns.replace(char2.toString(), "")
                        }
                        val extraAnswerNum = allAns.length
                        val rightScore = (correctnessNum - extraAnswerNum * 1.0) / answerLength * question.score.toDouble()
                        if(rightScore > 0){
                            score =  decimalFormat.format(rightScore).toDouble()
                            question.userScore = score
                        }
                    }
                } else {
                    // Non-partial questions rely on the isRight flag already set on the model, not
                    // on a comparison here.
                    if (question.isRight == "1") {
                        score = question.score.toDouble()
                        question.userScore = score
                    }
                }
            }
            totalScores += score
        }
        return NumberFormatUtils.formatNumber(totalScores)
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits. For example, 3725
     * gives i=1, j=125, k=2, then j=5, shown as "01:02:05". Zero or negative parts show "00", and
     * hours of 100 or more show all their digits.
     */
    private fun formatCountDown(totalSecond: Long): CountDownShow {
        val model = CountDownShow()
        val timeUnit = 60L
        val i = (totalSecond / (timeUnit * timeUnit)).toInt()
        var j = (totalSecond % (timeUnit * timeUnit)).toInt()
        val k = (j / timeUnit).toInt()
        j %= timeUnit.toInt()
        if (i <= 0) {
            model.hour = i
            model.hourShow = "00"
        } else if (i < 10) {
            model.hour = i
            model.hourShow = "0$i"
        } else {
            model.hour = i
            model.hourShow = i.toString()
        }

        if (k <= 0) {
            model.min = k
            model.minShow = "00"
        } else if (k < 10) {
            model.min = k
            model.minShow = "0$k"
        } else {
            model.min = k
            model.minShow = k.toString()
        }

        if (j <= 0) {
            model.sec = j
            model.secShow = "00"
        } else if (j < 10) {
            model.sec = j
            model.secShow = "0$j"
        } else {
            model.sec = j
            model.secShow = j.toString()
        }
        return model
    }

    /**
     * Entry point for every submission path; the type selects the flow. Type 1 is the manual
     * submit with a confirm dialog, 2 the countdown end, 3 the all-answered confirm and 4 the
     * forced submit after too many cheat warnings. The total is computed first so every path uses
     * the same score.
     */
    private fun submitPaper(type: Int) {
        submitType = type
        val totalScore = calculateTotalScore()
        LogUtil.printLongDebug(className,"最终得分：$totalScore")
        when (type) {
            1 -> {
                // 手动交卷询问是否有未交卷的
                var unAnswerCount = 0
                for (i in questionModels.indices) {
                    if (questionModels[i].ownAns == "") {
                        unAnswerCount++
                    }
                }
                // The confirm text names how many questions are still unanswered, using the same
                // empty-answer rule as elsewhere.
                val tips = if (unAnswerCount == 0) {
                    "交卷将结束此次考试，是否交卷？"
                } else {
                    "您还有${unAnswerCount}题未作答，交卷将结束此次考试，是否交卷?"
                }
                submitDialog = TwoButtonDialog(this)
                    .setTitle("温馨提示")
                    .setSubTitle(tips)
                    .setLeftText("取消")
                    .setRightText("交卷")
                    .setRightClick { dialog -> confirmSubmit(dialog, totalScore) }
                    .build()
                submitDialog?.show()
            }
            2 -> {
                // 考试时间结束，先调用详情接口在执行提交操作
                if (needCountDown){
                    val params = HashMap<String,String>()
                    params["exam_id"] = examId
                    LogUtil.printLongDebug(className,"考试时间结束，调用详情接口，查看考试时间是否一致")
                    viewModel.fetchExamList(params)
                }
            }
            3 -> {
                // 结束试题交卷
                submitDialog = TwoButtonDialog(this)
                    .setTitle("温馨提示")
                    .setSubTitle("太棒了，你已答完所有题目是否交卷")
                    .setLeftText("取消")
                    .setRightText("交卷")
                    .setRightClick { dialog -> confirmSubmit(dialog, totalScore) }
                    .build()
                submitDialog?.show()
            }
            // Forced submit closes open dialogs and uploads at once, with no confirmation and no
            // minimum-time check.
            4 -> {
                answerSheetDialog?.dismiss()
                submitDialog?.dismiss()
                showToast("超过可违规次数，直接交卷！")
                uploadAnswers(totalScore)
            }
        }
    }

    private fun confirmSubmit(dialog: BasicDialog, totalScore: String) {
        // Manual and finished-paper submits need usedTime/60 (whole minutes) of at least
        // submitMinute. For example, 1500 seconds is 25 minutes, which fails a 30-minute minimum;
        // the dialog stays open.
        if ((submitType == 1 || submitType == 3) && usedTime / 60 < submitMinute) {
            showToast(
                String.format(
                    Locale.CHINA,
                    "考试时长不满足交卷条件，最少做题%d分钟",
                    submitMinute
                )
            )
        } else {
            uploadAnswers(totalScore)
        }
    }

    /**
     * Creates the Timer and task only when missing, so calling this again while running does not
     * schedule a second tick stream. The Handler turns the Timer-thread tick into main-thread
     * work.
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
            // 立即开始，每秒执行一次
            timer!!.schedule(timerTask, 0, 1000)
        }
    }

    override  fun createBinding(): ActivityExaminationBinding {
        return ActivityExaminationBinding.inflate(layoutInflater)
    }

    override  fun createViewModel(): ExamViewModel {
        return ViewModelProvider(this)[ExamViewModel::class.java]
    }

    /**
     * Both references are cleared after cancelling because a cancelled Timer or TimerTask cannot
     * be scheduled again; startTimer then builds fresh ones, as the extension path needs.
     */
    private fun stopTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
    }

    /**
     * Stops the countdown first so no further tick can trigger a second submit. It then sends
     * per-question results and session totals through viewModel.submitExam, and the outcome
     * arrives through examPaper or examAddress.
     */
    private fun uploadAnswers(totalScore: String) {
        stopTimer()
        val list = ArrayList<SubmitAnswerModel>()
        val uploadParam = HashMap<String, String>()
        uploadParam["exam_id"] = examId
        uploadParam["score"] = totalScore
        var correctNum = 0
        var allAnswerNum = 0
        for (question in questionModels) {
            val model = SubmitAnswerModel()
            model.answer = question.ownAns.replace(",", "")
            allAnswerNum += if (question.ownAns.isNotEmpty()) 1 else 0
            val newAnswer = if (question.ownAns.isEmpty()) {
                null
            } else {
                question.ownAns
            }
            val rightAnswer = question.answer
            // is_right is worked out again with the same sorted, comma-free comparison, but
            // correctNum below counts the model's stored isRight flag instead.
            if (null == newAnswer || null == rightAnswer) {
                model.is_right = "0"

            } else {
                val chars1 = newAnswer.replace(",", "").toCharArray()
                val chars2 = rightAnswer.replace(",", "").replace("，", "").toCharArray()
                chars1.sort()
                chars2.sort()
                model.is_right = if (String(chars1) == String(chars2)) "1" else "0"
            }
            correctNum += if ("1" == question.isRight) 1 else 0
            model.question_id = question.id
            model.score = question.userScore.toString()

            model.new_answer = question.newAnswer
            val stringBuilder = StringBuilder()
            // The option keys are joined in the options' iteration order into one string.
            question.options.forEach {
                stringBuilder.append(it.key)
            }
            model.newAnswerOptions = stringBuilder.toString()

            list.add(model)
        }
        val startTime = nowTime * 1000
        val record_time = DateUtils.formatTime(startTime)
        // Local endTime (start plus used seconds, in milliseconds) hides the countdown field of
        // the same name inside this method.
        val endTime = (nowTime + usedTime) * 1000
        val end_time = DateUtils.formatTime(endTime)
        val dynamicUsedTime = usedTime + examinedTime
        uploadParam["date_start"] = record_time
        uploadParam["date_end"] = end_time
        uploadParam["exam_time"] = dynamicUsedTime.toString()
        uploadParam["right"] = correctNum.toString()
        uploadParam["answer_num"] = allAnswerNum.toString()
        uploadParam["answer"] = JsonUtil.toJson(list)
        uploadParam["submit_type"] = "0"
        uploadParam["address"] = address
        // reset is sent only for a reset attempt; otherwise the key is absent.
        if (isReset) {
            uploadParam["reset"] = "1"
        }
        viewModel.submitExam(totalScore, dynamicUsedTime.toString(), uploadParam)
    }

    override fun initListeners() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        if (openCheat == 1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setDebouncedClickListener(this, binding.llSubmitPaper, binding.llAnswerSheet)
        // 页面加载时，判断是否显示作弊弹窗
        val show = getValue("show_cheat", false) as Boolean
        val savedCheatCount = (getValue("cheat_count", 1) as Number).toInt()
        cheatCount = savedCheatCount.coerceAtLeast(1)
        if (show && openCheat != 0) {
            cheatDialog = ExamWarningDialog(this)
                .setCountText(savedCheatCount)
                .setOnConfirmClick { dialog -> onCheatConfirm(dialog) }
                .build()
            cheatDialog?.show()
        }

        // Shows the starting remaining time before the first tick, so the label is filled before
        // the questions load.
        val model = formatCountDown(endTime - nowTime)
        val hourShow = model.hourShow
        val minShow = model.minShow
        val secShow = model.secShow
        binding.tvTimeCount.text = "$hourShow:$minShow:$secShow"
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.offscreenPageLimit = 3
        // Turning off state saving stops ViewPager2 from restoring pages; the fragments are always
        // rebuilt from cachedExamList.
        binding.viewPager.isSaveEnabled = false
        // 设置ViewPager2滑动监听
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Each confirmed warning either forces submission or counts one more warning. For example,
     * with maxCheatCount 2 the counts go 1→2, then 2→3, and the third confirm sees 3 > 2 and
     * submits (type 4).
     */
    private fun onCheatConfirm(dialog: BasicDialog) {
        setValue("show_cheat", false)
        if (cheatCount > maxCheatCount) {
            submitPaper(4)
        }else {
            cheatCount += 1
            setValue("cheat_count", cheatCount)
        }
    }

    override fun onLeftClick(v: View) {
        submitPaper(1)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        
        // Replaces the question list, starts the countdown, builds one fragment per question with
        // its id, position and total, then stores a starting answer record for each question. The
        // timer starts only after the questions exist.
        viewModel.cachedExamList.observe(this) { questions ->
            questionModels.clear()
            questionModels.addAll(questions.toMutableList())
            startTimer()
            fragments.clear()
            for (i in questionModels.indices) {
                val bundle = Bundle()
                val questionId = questionModels[i].id
                bundle.putString("question_id", questionId)
                bundle.putInt("position", i)
                bundle.putInt("question_count", questionModels.size)
                fragments.add(ExaminationFragment.newInstance(bundle))
            }
            viewPagerAdapter.notifyDataSetChanged()

            val examAnswerArrayList = ArrayList<ExamAnswer>()
            for (i in questions.indices) {
                val questionModel = questions[i]
                val examAnswer = ExamAnswer()
                examAnswer.appId = appId
                examAnswer.examId = examId
                examAnswer.questionId = questionModel.id
                examAnswer.userId = getValue("user_id", "") as String
                examAnswer.examTime = 0
                examAnswer.questionType = questionModel.type
                // Each starting record has examTime 0 and an empty endDate; only the start date
                // comes from nowTime.
                examAnswer.startDate = DateUtils.formatTime(nowTime * 1000)
                examAnswer.endDate = ""
                examAnswer.isRight = questionModel.isRight
                examAnswer.score = questionModel.score
                examAnswer.rightAnswer = questionModel.answer ?: ""
                examAnswer.userAnswer = questionModel.ownAns

                examAnswer.newAnswer = questionModel.newAnswer
                val stringBuilder = StringBuilder()
                questionModel.options.forEach {
                    stringBuilder.append(it.key)
                }
                examAnswer.answerOptions = stringBuilder.toString()

                examAnswerArrayList.add(examAnswer)
            }
            viewModel.saveAnswers(this, examAnswerArrayList)
        }

        // 交卷接口返回
        viewModel.examPaper.observe(this) { map ->
            setValue("show_cheat", false)
            setValue("cheat_count", 0)
            examPoller?.disconnect()
            val userId = getValue("user_id", "") as String
            viewModel.loadExam(this, examId, userId)
            val examTime = map["examTime"] as String?
            val score = map["score"] as String?
            val bundle = bundleOf(
                "title" to title,
                "exam_id" to examId,
                "all_score" to allScore,
                "pass_score" to passScore,
                "score" to score,
                "exam_time" to examTime,
                "is_from_exam" to true,
                "result" to result
            )
            launchActivity(MarkStatisticsActivity::class.java, true, bundle)
        }

        // 交卷上传出现异常
        viewModel.examAddress.observe(this) { uMengUploadErrorModel ->
            setValue("show_cheat", false)
            setValue("cheat_count", 0)
            val properties = hashMapOf(
                "考试名称" to title,
                "考试ID" to examId
            )
            EventTracker.reportError(
                uMengUploadErrorModel,
                "YKB_Student_ExamHandPaperUrlError",
                properties
            )
            if (uMengUploadErrorModel.code == "203") {
                showToast(uMengUploadErrorModel.message)
                examPoller?.disconnect()
                val userId = getValue("user_id", "") as String
                viewModel.loadExam(this, examId, userId)
                val examTime = uMengUploadErrorModel.requestParams["examTime"] as String?
                val score = uMengUploadErrorModel.requestParams["score"] as String?
                val bundle = bundleOf(
                    "title" to title,
                    "exam_id" to examId,
                    "all_score" to allScore,
                    "pass_score" to passScore,
                    "score" to score,
                    "exam_time" to examTime,
                    "is_from_exam" to true,
                    "result" to result
                )
                launchActivity(MarkStatisticsActivity::class.java, true, bundle)
            } else {
                showToast(uMengUploadErrorModel.message)
                if (uMengUploadErrorModel.message == "本场考试已取消") {
                    examPoller?.disconnect()
                    EventBusHelper.post(38)
                    finish()
                } else if (uMengUploadErrorModel.message == "您已被移出本场考试") {
                    examPoller?.disconnect()
                    EventBusHelper.post(37)
                    finish()
                }
            }
        }

        // 试卷详情接口返回
        viewModel.examInfo.observe(this) { questionModel ->
            val newAnswerTime = questionModel.answerTime
            LogUtil.printLongDebug(className,"考试倒计时结束，获取详情返回")
            // The all-dialogs dismiss and clearing show_cheat happen before the upload, so no
            // stale warning or confirm dialog stays above the automatic submit.
            if (newAnswerTime == answerTime) { // 时长相等
                val score = calculateTotalScore()
                dismissAllDialogs()
                setValue("show_cheat", false)
                uploadAnswers(score)
                showToast("答题时间已到，系统自动交卷！")
            }else{
                val minuteShow = 60L
                val curMillis = DateUtils.parseToMillis(questionModel.endTime) / 1000
                val newDuration = DateUtils.clampDuration(nowTime, curMillis, (newAnswerTime* minuteShow))
                val adjustTime = newDuration - durationMinutes
                if (adjustTime > 0) {
                    // 延长则做时长延长操作，
                    answerTime = newAnswerTime
                    endTime += adjustTime
                    durationMinutes += adjustTime
                    SingleOperatorDialog(this)
                        .setTitle("温馨提示")
                        .setSubTitle("本场考试结束时间延长${adjustTime/minuteShow}分钟，请注意作答时间")
                        .setOperatorText("确认")
                        .show()
                    // The timer was stopped when it reached zero, so it has to be started again
                    // for the extended time to count down.
                    startTimer()
                } else if (adjustTime == 0L) {
                    val score = calculateTotalScore()
                    dismissAllDialogs()
                    setValue("show_cheat", false)
                    uploadAnswers(score)
                    showToast("答题时间已到，系统自动交卷！")
                } else {
                    LogUtil.printLongDebug(className,"时长算错，检查数据是否正确》》》")
                }
            }
        }
    }

    /**
     * Dismisses every dialog field the activity keeps; dialogs made inline, such as extension
     * notices, are not held and so are not covered.
     */
    private fun dismissAllDialogs(){
        removedDialog?.dismiss()
        canceledDialog?.dismiss()
        answerSheetDialog?.dismiss()
        cheatDialog?.dismiss()
        submitDialog?.dismiss()
    }

    private fun finishDialogConfirm() {
        finish()
    }

    private fun finishDialogCancel() {
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_submit_paper -> {
                EventTracker.trackEvent("YKB_Student_ExamDetail_HandPaper")
                submitPaper(1)
            }
            R.id.ll_answer_sheet -> {
                EventTracker.trackEvent("YKB_Student_ExamDetail_AnswerSheet")
                // The answer sheet shows questionModels without scores; choosing an item jumps
                // straight to that page, with no animation and only if the index is in range.
                answerSheetDialog = AnswerSheetDialog(this)
                    .setScoreVisible(false)
                    .setData(questionModels)
                    .setItemClickListener { position, _ ->
                        if (position in 0..(fragments.size-1)) {
                            binding.viewPager.setCurrentItem(position, false)
                        } else {
                            LogUtil.printLongDebug(className,"选择角标不合法，请检查角标数据！$position")
                        }
                    }
                    .build()
                answerSheetDialog?.show()
            }
        }
    }

    /**
     * Unregistering stops broadcasts reaching a destroyed activity, and stopping the timer ends
     * the background thread and its Handler posts.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销广播接收器，停止计时
        LocalBroadcastManager.getInstance(this).unregisterReceiver(examReceiver)
        stopTimer()
    }

    // 拦截返回键，改为弹出交卷确认
    override fun onKeyDown(i: Int, keyEvent: KeyEvent?): Boolean {
        // Only the first back-key event opens the submit confirm and is consumed; repeats from a
        // held key and all other keys fall through to the default handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (keyEvent != null) {
                if (keyEvent.repeatCount == 0) {
                    submitPaper(1)
                    return true
                }
            }
        }
        return super.onKeyDown(i, keyEvent)
    }

    /**
     * Anti-cheat check on focus changes: losing top-resumed state records the time, and regaining
     * it shows a warning if the time away is at least cheatTime seconds. The warning flag is saved
     * so it reappears after a restart.
     */
    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        if (isTopResumedActivity) {
            if (firstResume) {
                LogUtil.printLongDebug(className,"第一次加载不做处理")
                firstResume = false
            } else {
                LogUtil.printLongDebug(className,"重新获取焦点，进行相关作弊处理")
                if (openCheat == 0) return
                val leaveTime = SystemClock.elapsedRealtime() - lastLeaveTime
                // cheatTime is in seconds and elapsedRealtime in milliseconds. For example,
                // cheatTime 10 needs at least 10000 ms away.
                if (leaveTime >= cheatTime * 1000) {
                    setValue("show_cheat", true)
                    cheatDialog = ExamWarningDialog(this)
                        .setCountText(cheatCount)
                        .setOnConfirmClick { dialog -> onCheatConfirm(dialog) }
                        .build()
                    cheatDialog?.show()
                }
            }
        } else {
            LogUtil.printLongDebug(className,"应用退居后台或者浮窗状态下失去焦点")
            lastLeaveTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * onPageScrolled fires many times per gesture, so the isShowing guard keeps one submit dialog
     * from being stacked on another. The onLastPage flag skips the first report of reaching the
     * last page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            if (position == fragments.size - 1) { // 最后页的逻辑
                if (onLastPage) {
                    val unansweredQuestions = ArrayList<Boolean>()
                    for (i in questionModels.indices) {
                        if (questionModels[i].ownAns.isEmpty()) {
                            unansweredQuestions.add(false)
                        }
                    }
                    if (unansweredQuestions.isEmpty()) {
                        if (submitDialog?.isShowing != true) submitPaper(3)
                    } else {
                        showToast("已为最后一题")
                    }
                }
                onLastPage = true
            } else {
                onLastPage = false
            }
        }
    }

    /**
     * One tick: while time remains, show it, then add one to usedTime and take one from endTime.
     * At zero or below, show the end text, start the countdown-end submit and stop the timer.
     * Returning true marks the message handled.
     */
    private fun handleTimerMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> {
                val realTime = endTime - nowTime
                if (realTime > 0) {
                    val model = formatCountDown(realTime)
                    val hourShow = model.hourShow
                    val minShow = model.minShow
                    val secShow = model.secShow
                    binding.tvTimeCount.text = "$hourShow:$minShow:$secShow"
                    usedTime += 1
                    // The label shows the value from before this decrement. For example, with 2
                    // left the label reads 00:00:02, then 00:00:01, and the next tick ends the
                    // exam.
                    endTime -= 1
                } else {
                    // 当时间小于或等于0时，更新UI显示"考试结束"，并执行提交操作
                    binding.tvTimeCount.text = "考试时间结束!"
                    // submitPaper(2) runs before stopTimer; it only starts the detail request, and
                    // the actual upload waits for examInfo.
                    submitPaper(2)
                    stopTimer()
                }
            }
        }
        return true
    }

}
