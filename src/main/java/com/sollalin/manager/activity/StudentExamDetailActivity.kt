/*
 * Shows one exam to a student and handles everything around the answering screen: loading exam
 * info, downloading and preparing questions, counting down to the start, launching the exam, and
 * submitting answers left over from an interrupted sitting. Data arrives through ExamViewModel
 * LiveData observers. examInfo stores the model, starts the question download and sets the
 * operator button through updateButtonState. testResult relabels each question's options and
 * expected answer and marks the paper ready, while examStatus and answerSheet refine the button or
 * offer an automatic submission. Many handlers read the shared model field null-safely and skip
 * work until examInfo has set it, and a Timer posts to a main-thread Handler each second for the
 * start countdown.
 */
package com.sollalin.manager.activity

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.exam.model.ExamAnswer
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityEntrantExamDetailBinding
import com.sollalin.manager.dialog.SingleOperatorDialog
import com.sollalin.manager.dialog.TwoButtonDialog
import com.sollalin.manager.model.CountDownShow
import com.sollalin.manager.model.DetailAnswerModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.model.SubmitAnswerModel
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.NumberFormatUtils
import com.sollalin.manager.util.ThemeHelper
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.util.setValue
import com.sollalin.manager.view_model.ExamViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import config.AppConfig
import event.EventBusHelper
import kotlin.concurrent.thread
import android.location.Address
import android.os.Message
import com.sollalin.manager.dialog.BasicDialog
import com.sollalin.manager.model.EmptyAnswerModel
import kotlin.jvm.internal.FunctionAdapter

class StudentExamDetailActivity : BasicActivity<ExamViewModel, ActivityEntrantExamDetailBinding>() {
    /**
     * title, examId and questionFile are filled in onParamsReceived before use; questionFile is
     * replaced when examAudio reports a different file.
     */
    private lateinit var title: String
    private lateinit var examId: String
    private lateinit var questionFile: String
    /**
     * timer and timerTask drive the start countdown; cancelTimers stops and clears both.
     */
    private var timer: Timer? = null
    /**
     * Latest exam info from the examInfo observer; null until the first response arrives.
     */
    private var model: StudentExamDetailModel? = null
    private var timerTask: TimerTask? = null
    /**
     * Set by examStatus when the locally cached answer list is non-empty, and used there to choose
     * retake or review wording.
     */
    private var hasLocalAnswers = false
    /**
     * Turned true once testResult has prepared the questions and false after any upload result;
     * the start button opens the confirm dialog only while it is true.
     */
    private var questionsLoaded = false
    /**
     * Copied from model.isInExam; when true, answerSheet shows either the web-client notice or the
     * auto-submit dialog.
     */
    private var inExam = false
    /**
     * Copied from model.isLate; while the exam is running it closes the entry regardless of
     * attempts left.
     */
    private var late = false
    /**
     * elapsedRealtime reading taken when the countdown starts. Each tick adds the time since then
     * to serverTime, so changing the device clock does not move the countdown.
     */
    private var countdownStartMillis = 0L
    /**
     * Format of the startTime and endTime strings that the time-range label parses.
     */
    private val datePattern = "yyyy-MM-dd HH:mm:ss"
    /**
     * Bound to the main looper, so countdown ticks from the Timer thread and province results from
     * AddressLookupTask both reach the UI and fields on the main thread. what 1 carries a province
     * in its data; any other what is treated as a countdown tick.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1) {
            address = msg.data.getString("address", "")
            LogUtil.printLongDebug(className, "低版本定位省份：${address}")
        } else {
            model?.run {
                // Now is estimated as serverTime plus the monotonic time elapsed since the
                // countdown began. For example, a startTime 3,600,000 ms after serverTime with
                // 600,000 ms elapsed leaves 3,000,000 ms, shown as 00:50:00.
                val targetTime = DateUtils.parseToMillis(startTime)
                val currentTime = DateUtils.parseToMillis(serverTime) + (SystemClock.elapsedRealtime() - countdownStartMillis)
                // 计算时间差（目标时间 - 当前时间）
                val timeDiff = targetTime - currentTime // 毫秒
                if (timeDiff > 0) {
                    // 转换为秒并调用时间格式化方法
                    val countDownShow = buildCountDown(timeDiff / 1000)
                    // 构建显示文本并更新UI
                    val timeText =
                        "${countDownShow.hourShow}:${countDownShow.minShow}:${countDownShow.secShow}"
                    binding.tvOperator.text = timeText
                    binding.tvStatus.text = timeText
                } else {
                    // 时间已到，取消计时器并更新状态
                    cancelTimers()
                    // When the start is reached the model is moved to status 1 locally, so
                    // updateButtonState takes the running branch, which also calls loadExamInfo.
                    status = 1 // 设置考试状态为正在考试
                    updateButtonState(this)
                }
            }
        }
        // Every message is reported as handled.
        return@Handler true
    }

    //定位省份
    private var address = "未知"

    /**
     * Events 17 and 39 reload exam data for this examId. Events 37 and 38 post event 34 and close
     * the screen, as the back key and the title-bar button also do.
     */
    override fun onMessageEvent(actionFlag: Int, data: Any?) {
        when (actionFlag) {
            17, 39 -> {
                val map = HashMap<String, String>()
                map["exam_id"] = examId
                // Same reload request as pull-to-refresh, the permission result and the declined
                // permission dialog.
                viewModel.fetchExamList(map)
            }

            37, 38 -> {
                EventBusHelper.post(34)
                finish()
            }
        }
    }

    override fun loadData() {
    }

    /**
     * Missing keys become empty strings, so the lateinit fields are initialised once this has run.
     */
    override fun onParamsReceived(params: Bundle) {
        title = params.getString("title", "")
        examId = params.getString("exam_id", "")
        questionFile = params.getString("question_file", "")
    }

    override fun getTitleText(): String {
        return title
    }

    /**
     * When neither location permission is denied, the request goes straight out so
     * onPermissionsResult still runs and loads the exam. Otherwise an explanation dialog comes
     * first: declining loads the exam without asking, and the province stays at its default.
     */
    override fun initView() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val noPermissions = permissions.filter {
            checkSelfPermission(it) == PackageManager.PERMISSION_DENIED
        }
        if (noPermissions.isEmpty()) {
            requestPermissions(permissions)
        } else {
            TwoButtonDialog(this).setTitle("申请获取权限")
                .setSubTitle("为了您在APP内正常使用位置上传相关服务，请允许《${getString(R.string.app_name)}》使用定位权限")
                .setLeftText("拒绝").setRightText("允许").setLeftClick {
                    val map = HashMap<String, String>()
                    map["exam_id"] = examId
                    viewModel.fetchExamList(map)
                }.setRightClick {
                    requestPermissions(permissions)
                }.show()
        }
    }

    override fun needsEventBus(): Boolean {
        return true
    }

    //交卷
    fun submitAnswers(answers: List<ExamAnswer>) {
        // Scores locally cached answers and submits them. Answers are ordered by examTime
        // ascending, so the first entry supplies the start date and the last one the end date and
        // time used. The list must not be empty, because the first and last entries are indexed
        // directly.
        val answerList = answers.sortedWith(AnswerOrderComparator())
        val df = DecimalFormat(".00", DecimalFormatSymbols(Locale.US))
        // Only for these appId values does question type 8 earn partial credit; every other
        // question is all-or-nothing on its isRight flag.
        val isNotRound = model?.appId in listOf("60", "61", "62", "82")
        var total = 0.0
        answerList.forEach {
            // An empty user answer or right answer scores 0.0.
            val percentage = if (TextUtils.isEmpty(it.userAnswer) || TextUtils.isEmpty(it.rightAnswer)) {
                0.0
            } else {
                //类型为8的题目：完全一致得满分，否则按(命中数 - 错选数) / 正确答案长度折算分值
                if (isNotRound && it.questionType == "8") {
                    val rightAnswer = it.rightAnswer
                    // The length of the right answer with ASCII and full-width commas removed is
                    // the denominator of the partial score.
                    val rightLength = rightAnswer.replace(",", "").replace("，", "").trim().length
                    val userCharactor = it.userAnswer.replace(",", "").trim().toCharArray()
                    val charactor = rightAnswer.replace(",", "").replace("，", "").trim().toCharArray()
                        // Both sides are sorted, so order does not matter: "B,A" matches "A,B".
                        userCharactor.sort()
                        charactor.sort()
                        if (TextUtils.equals(String(userCharactor), String(charactor))) {
                            // An exact match earns the full question score, rounded to two
                            // decimals and also stored in progress.
                            df.format(it.score.toDouble()).toDouble().also { its -> it.progress = its }
                        } else {
                            // count is how many picked letters appear in the right answer, and
                            // info keeps the picked letters that are not in it. Example: right
                            // "A,B,C" worth 6 and user "A,B,D" give count 2, info "D" and value (2
                            // - 1) / 3 * 6 = 2.0. User "A,D,E" gives (1 - 2) / 3 * 6, below zero,
                            // so the question scores 0.0.
                            var count = 0
                            userCharactor.forEach { c ->
                                if (rightAnswer.contains(c.toString())) {
                                    count++
                                }
                            }
                            var info = String(userCharactor)
                            for (c in charactor) {
                                info = info.replace(c.toString(), "")
                            }
                            val value = (count * 1.0 - info.length) / rightLength * it.score.toDouble()
                            // A zero or negative partial value scores 0.0 and progress is not
                            // written.
                            if (value > 0) {
                                df.format(value).toDouble().also { its -> it.progress = its }
                            } else {
                                0.0
                            }
                        }
                    } else {
                        //题目是否答对只需要后台返回的字段为1即可，表明题目回答正确
                        if ("1" == it.isRight) {
                            // Here the full score goes to both the total and progress only when
                            // isRight is "1".
                            it.score.toDouble().also { its -> it.progress = its }
                        } else {
                            0.0
                        }
                    }
                }
                // Running sum of per-question scores; formatNumber later turns it into the
                // submitted score string.
                total += percentage
            }
        val answerModels = ArrayList<SubmitAnswerModel>()
        val map = HashMap<String, String>()
        map["exam_id"] = examId
        val score = NumberFormatUtils.formatNumber(total)
        LogUtil.printLongDebug(className, "总分为>>>>>>>>$score")
        map["score"] = score
        var num = 0
        var rightNum = 0
        // Second pass builds one submission record per answer. The answer has its ASCII commas
        // stripped, is_right is recomputed by comparing sorted letters, and the score is taken
        // from progress.
        answerList.forEach {
            SubmitAnswerModel().apply {
                answer = it.userAnswer.replace(",", "")
                // num counts answers with any text and is sent as answer_num.
                if (it.userAnswer.isNotEmpty()) {
                    num++
                }
                val value1 = it.userAnswer.ifEmpty { null }
                val value2 = it.rightAnswer.ifEmpty { null }
                // is_right is "0" when either side is empty. Otherwise the sorted letters must
                // match exactly, so "C,A" against "A,C" gives "1".
                if (value1 == null || value2 == null) {
                    is_right = "0"
                } else {
                    val userCharactor = value1.replace(",", "").toCharArray()
                    val charactor = value2.replace(",", "").toCharArray()
                    userCharactor.sort()
                    charactor.sort()
                    is_right = if (String(userCharactor) == String(charactor)) {
                        "1"
                    } else {
                        "0"
                    }
                }
                // rightNum counts the answer's own isRight flag, not the is_right computed just
                // above.
                if ("1" == it.isRight) {
                    rightNum++
                }
                question_id = it.questionId
                this@apply.score = it.progress.toString()
                new_answer = it.newAnswer
                newAnswerOptions = it.answerOptions
            }.also { secModel -> answerModels.add(secModel) }
            }
        // The end date falls back to the current time when the latest answer has none.
        val dateStart = answerList[0].startDate
        var dateEnd = answerList[answerList.size - 1].endDate
        if (dateEnd.isEmpty()) {
            dateEnd = DateUtils.formatTime(System.currentTimeMillis())
        }
        var examTime = answerList[answerList.size - 1].examTime
        // A non-positive examTime is replaced by the span from start to end in whole seconds, e.g.
        // 10:00:00 to 10:25:30 gives 1530.
        if (examTime <= 0) {
            //用时 = 结束时间 - 开始时间
            val first = DateUtils.parseToMillis(dateStart)
            val second = DateUtils.parseToMillis(dateEnd)
            val thir1d = (second - first) / 1000
            //设置用时的值
            examTime = thir1d
        }
        val answerData: String = JsonUtil.toJson(answerModels)
        map["date_start"] = dateStart
        map["date_end"] = dateEnd
        map["exam_time"] = examTime.toString()
        map["right"] = rightNum.toString()
        map["answer_num"] = num.toString()
        map["answer"] = answerData
        map["address"] = address
        map["submit_type"] = "1"
        model?.let {
            // A sitting marked as reset adds reset=1 to the request; submitDetailAnswers does the
            // same.
            if (it.resetAnswer.isReset) {
                map["reset"] = "1"
            }
        }
        // The score and examTime strings are passed alongside the map, which carries the same
        // values.
        viewModel.submitExam(score, examTime.toString(), map, 0)
    }

    /**
     * Sets the operator button's enabled state, colours and text from the exam status, using light
     * or dark colour pairs from ThemeHelper.isDarkMode. Every run with status 1 also asks the view
     * model to load exam info. late must already be set from the model, because the running branch
     * depends on it.
     */
    fun updateButtonState(examModel: StudentExamDetailModel) {
        val btn = binding.tvOperator
        // 检查考试状态
        when (examModel.status) {
            // 未开始考试状态
            0 -> {
                // 计算当前时间到考试开始时间的差值
                val targetTime = DateUtils.parseToMillis(examModel.startTime)
                // The hour count truncates toward zero: 25.5 hours left gives 25, which shows the
                // waiting text with no countdown, and 23.9 hours gives 23, which starts the live
                // countdown.
                val currentTime = DateUtils.parseToMillis(examModel.serverTime)
                // 计算时间差并转换为小时：开始时间减去当前时间的毫秒差值，再除以3600000（1小时毫秒数）
                val timeDiff = targetTime - currentTime
                // 将时间差转换为小时并取值（向下取整）
                val futureHour = timeDiff / 3600 / 1000
                // 禁用按钮并设置样式
                btn.isEnabled = false
                btn.isClickable = false
                btn.helper.setCornerRadius(resources.getDimension(R.dimen.dp_4))
                // 设置描边宽度和颜色
                btn.helper.setBorderWidthNormal(1)
                val strokeColor = ContextCompat.getColor(
                    this@StudentExamDetailActivity,
                    if (ThemeHelper.isDarkMode(this)) R.color.color_1E1E1E else R.color.color_EEEEEE
                )
                btn.helper.setBorderColorNormal(strokeColor)
                // 设置背景色
                val backgroundColor = ContextCompat.getColor(
                    this@StudentExamDetailActivity,
                    if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                )
                btn.helper.setBackgroundColorNormal(backgroundColor)
                // 设置文字颜色
                val textColor = ContextCompat.getColor(
                    this@StudentExamDetailActivity,
                    if (ThemeHelper.isDarkMode(this)) R.color.color_606060 else R.color.color_BFBFBF
                )
                btn.setTextColor(textColor)
                // 根据剩余时间设置不同的显示文本和样式
                if (futureHour < 24) {
                    val newTextColor = ContextCompat.getColor(
                        this@StudentExamDetailActivity,
                        if (ThemeHelper.isDarkMode(this)) R.color.color_CFCFCF else R.color.color_303030
                    )
                    //设置文本颜色
                    btn.setTextColor(newTextColor)
                    // 设置文字加粗
                    btn.paint.isFakeBoldText = true
                    // The first value shows at once, and the Timer then ticks after one second and
                    // every second after that. A start time that has already passed also comes
                    // here: buildCountDown prints 00:00:00 for negative seconds, and the first
                    // tick switches the status to 1.
                    val countDownShow = buildCountDown(timeDiff / 1000)
                    // 构建显示文本
                    val timeText = "${countDownShow.hourShow}:${countDownShow.minShow}:${countDownShow.secShow}"
                    btn.text = timeText
                    binding.tvStatus.text = timeText
                    // 创建定时器每秒更新一次
                    timer?.cancel()
                    // Any earlier timer is cancelled first, so repeated calls never run two
                    // countdowns. The task only posts an empty message, and the Handler does the
                    // UI work.
                    timerTask = object : TimerTask() {
                        override fun run() {
                            handler.sendEmptyMessage(0)
                        }
                    }
                    // Baseline for the tick's elapsed-time arithmetic, taken just before
                    // scheduling so the first tick measures about one second.
                    countdownStartMillis = SystemClock.elapsedRealtime()
                    timer = Timer()
                    timer?.schedule(timerTask, 1000, 1000)
                } else {
                    // A start more than a day away gets no countdown; the button reads as waiting
                    // and is left enabled.
                    btn.isEnabled = true
                    btn.isClickable = true
                    btn.text = "等待考试开始"
                }
            }
            // 正在考试状态
            1 -> {
                // A late student sees a disabled grey button whatever the attempt count.
                if (late) {
                    //入口已关闭
                    btn.isEnabled = false
                    btn.isClickable = false
                    btn.helper.setCornerRadius(resources.getDimension(R.dimen.dp_4))
                    // 设置描边宽度和颜色
                    btn.helper.setBorderWidthNormal(1)
                    val strokeColor = ContextCompat.getColor(
                        this@StudentExamDetailActivity,
                        if (ThemeHelper.isDarkMode(this)) R.color.color_1E1E1E else R.color.color_EEEEEE
                    )
                    btn.helper.setBorderColorNormal(strokeColor)
                    // 设置背景色
                    val backgroundColor = ContextCompat.getColor(
                        this@StudentExamDetailActivity,
                        if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                    )
                    btn.helper.setBackgroundColorNormal(backgroundColor)
                    // 设置文字颜色
                    val textColor = ContextCompat.getColor(
                        this@StudentExamDetailActivity,
                        if (ThemeHelper.isDarkMode(this)) R.color.color_606060 else R.color.color_BFBFBF
                    )
                    btn.setTextColor(textColor)
                    btn.text = "考试中，入口关闭"
                } else {
                    // 检查是否有答题记录
                    if (examModel.answerNumber == 0) {
                        // 不限制次数
                        btn.isEnabled = true
                        // answerNumber 0 means no attempt limit, so the button is the enabled red
                        // start style.
                        btn.isClickable = true
                        btn.helper.setCornerRadius(resources.getDimension(R.dimen.dp_4))
                        // 设置背景色
                        val backgroundColor = ContextCompat.getColor(
                            this@StudentExamDetailActivity,
                            if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                        )
                        btn.helper.setBackgroundColorNormal(backgroundColor)
                        // 设置文字颜色
                        val textColor = ContextCompat.getColor(
                            this@StudentExamDetailActivity,
                            if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                        )
                        btn.setTextColor(textColor)
                        btn.text = "开始考试(不限次数)"
                    } else {
                        // 默认处理：限制考试次数
                        val numberValue = maxOf(examModel.answerNumber - examModel.time, 0)
                        // Remaining attempts are answerNumber minus attempts used (time), floored
                        // at 0, so 3 allowed and 1 used shows "剩余2次". With none left, the review
                        // button appears only when review is 1. Otherwise the red start style
                        // stays but the button is disabled and shows 剩余0次.
                        if (numberValue > 0 || examModel.review != 1) {
                            // 显示剩余次数
                            btn.isEnabled = numberValue > 0 && !late
                            btn.isClickable = numberValue > 0 && !late
                            btn.helper.setCornerRadius(resources.getDimension(R.dimen.dp_4))
                            // 设置背景色
                            val backgroundColor = ContextCompat.getColor(
                                this@StudentExamDetailActivity,
                                if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                            )
                            btn.helper.setBackgroundColorNormal(backgroundColor)
                            // 设置文字颜色
                            val textColor = ContextCompat.getColor(
                                this@StudentExamDetailActivity,
                                if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                            )
                            btn.setTextColor(textColor)
                            btn.text = String.format(Locale.CHINA, "开始考试(剩余%d次)", numberValue)
                        } else {
                            //已经用完所有答题机会，答题回顾
                            btn.isEnabled = true
                            btn.isClickable = true
                            // 设置描边宽度和颜色
                            btn.helper.setBorderWidthNormal(1)
                            val strokeColor = ContextCompat.getColor(
                                this@StudentExamDetailActivity,
                                if (ThemeHelper.isDarkMode(this)) R.color.color_20E16C5F else R.color.color_20DD594A
                            )
                            btn.helper.setBorderColorNormal(strokeColor)
                            // 设置背景色
                            val backgroundColor = ContextCompat.getColor(
                                this@StudentExamDetailActivity,
                                if (ThemeHelper.isDarkMode(this)) R.color.color_08E16C5F else R.color.color_08DD594A
                            )
                            btn.helper.setBackgroundColorNormal(backgroundColor)
                            // 设置文字颜色
                            val textColor = ContextCompat.getColor(
                                this@StudentExamDetailActivity,
                                if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                            )
                            btn.setTextColor(textColor)
                            btn.text = "回顾考试"
                        }
                    }
                }
                // Runs after every status-1 evaluation, including the one fired when the countdown
                // reaches zero.
                viewModel.loadExamInfo(examId)
            }
            // 已结束状态
            2 -> {
                // Ended exams always get the enabled review button; onClick still refuses review
                // when result is 3.
                btn.isEnabled = true
                btn.isClickable = true
                // 设置描边宽度和颜色
                btn.helper.setBorderWidthNormal(1)
                val strokeColor = ContextCompat.getColor(
                    this@StudentExamDetailActivity,
                    if (ThemeHelper.isDarkMode(this)) R.color.color_20E16C5F else R.color.color_20DD594A
                )
                btn.helper.setBorderColorNormal(strokeColor)
                // 设置背景色
                val backgroundColor = ContextCompat.getColor(
                    this@StudentExamDetailActivity,
                    if (ThemeHelper.isDarkMode(this)) R.color.color_08E16C5F else R.color.color_08DD594A
                )
                btn.helper.setBackgroundColorNormal(backgroundColor)
                // 设置文字颜色
                val textColor = ContextCompat.getColor(
                    this@StudentExamDetailActivity,
                    if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                )
                btn.setTextColor(textColor)
                btn.text = "回顾考试"
            }
        }
    }

    /**
     * 打开回顾试卷
     */
    fun openReviewPaper(examModel: StudentExamDetailModel, isFinish: Boolean) {
        // isFinish tells the review screen whether the exam has ended: onClick passes true for
        // status 2, and false for a running exam whose attempts are used up.
        EventTracker.trackEvent("YKB_Student_ExamExplain_LookBackPaper")
        val extras = Bundle().apply {
            putString("title",examModel.title)
            putString("exam_id",examModel.id)
            putString("question_file",examModel.questionFile)
            putString("all_score",examModel.score)
            putString("pass_score",examModel.passScore)
            putBoolean("exam_finish",isFinish)
            putInt("answer_number",examModel.answerNumber)
            putInt("statistics",examModel.statistics)
            putInt("result",examModel.result)
        }
        launchActivity(ExamReviewActivity::class.java, extras = extras)
    }

    /**
     * 将指定时间戳（假设为秒级）格式化为"小时:分钟:秒"的形式
     *
     * @param totalSeconds 要格式化的总秒数
     */
    fun buildCountDown(totalSeconds: Long): CountDownShow {
        //对象
        return CountDownShow().apply {
            // 计算小时数
            val hours = (totalSeconds / 3600).toInt()
            // 计算分钟数（去除小时后的剩余秒数再除以60）
            val minutes = ((totalSeconds % 3600) / 60).toInt()
            // 计算秒数（总秒数对60取模）
            val secs = (totalSeconds % 60).toInt()
            //小时
            this.hour=hours
            // Each part is zero-padded to two digits and hours are not capped, so 100 hours prints
            // "100". Example: 3725 seconds gives 1 h, 2 min and 5 s, shown as 01:02:05.
            this.hourShow = if (hours <= 0) {
                // 小时数为0时显示"00"
                "00"
            } else if (hours < 10) {
                // 小时数小于10时补零显示
                "0$hours"
            } else {
                // 小时数大于等于10时直接显示
                "" + hours
            }
            //分钟
            this.min=minutes
            // Negative input leaves every part zero or negative, and all of these print as "00".
            this.minShow = if (minutes <= 0) {
                // 分钟数为0时显示"00"
                "00"
            } else if (minutes < 10) {
                // 分钟数小于10时补零显示
                "0$minutes"
            } else {
                // 分钟数大于等于10时直接显示
                "" + minutes
            }
            //秒
            this.sec=secs
            this.secShow = if (secs <= 0) {
                // 秒数为0时显示"00"
                "00"
            } else if (secs < 10) {
                // 秒数小于10时补零显示
                "0$secs"
            } else {
                // 秒数大于等于10时直接显示
                "" + secs
            }
        }

    }

    override fun createViewModel(): ExamViewModel {
        return ViewModelProvider(this)[ExamViewModel::class.java]
    }

    override fun createBinding(): ActivityEntrantExamDetailBinding {
        return ActivityEntrantExamDetailBinding.inflate(layoutInflater)
    }

    /**
     * Confirming stores the current province for this exam through saveExamAddress; cancelling
     * does nothing.
     */
    fun showStartConfirmDialog() {
        TwoButtonDialog(this).setTitle("温馨提示")
            .setSubTitle("开始考试后不可返回，直到交卷或考试结束后才可退出，如关闭应用则直接按交卷处理，确认开始考试吗？").setLeftText("取消")
            .setRightText("确认").setRightClick {
                viewModel.saveExamAddress(examId,address)
            }.show()

    }

    /**
     * Stops the countdown and drops both references, so a later updateButtonState starts a fresh
     * Timer; with no countdown running it has no effect.
     */
    fun cancelTimers() {
        timer?.cancel()
        timer = null
        // 停止之前的监听
        timerTask?.cancel()
        timerTask = null
    }

    //补交未提交的试卷
    fun submitDetailAnswers(answers: List<DetailAnswerModel>) {
        // Resubmits answers the server already holds for a reset sitting. Each answer's fields are
        // copied unchanged into a request map, and total adds the score of each answer whose
        // isRight is "1".
        val answerModels = java.util.ArrayList<Map<String, String>>()
        var total = 0.0
        var rightNum = 0
        var num = 0
        answers.forEach {
            if ("1" == it.isRight) {
                rightNum++
                total += it.score.toDouble()
            }
            if (it.answer.isNotEmpty()) {
                num++
            }
            val map = HashMap<String, String>()
            map["answer"] = it.answer
            map["question_id"] = it.questionId
            map["is_right"] = it.isRight
            map["score"] = it.score
            map["new_answer"] = it.newAnswer
            map["newAnswerOptions"] = it.newAnswerOptions
            answerModels.add(map)
        }
        val score = NumberFormatUtils.formatNumber(total)
        val answerData: String = JsonUtil.toJson(answerModels)
        val map = HashMap<String, String>()
        // With no recorded timing, the end date is the server time and the start is set 3000 ms
        // earlier, while exam_time is fixed at "0".
        val endDate = model?.serverTime ?: ""
        val startTime = DateUtils.parseToMillis(endDate)
        val startDate = DateUtils.formatTime(startTime - 3000)
        map["exam_id"] = examId
        map["score"] = score
        map["date_start"] = startDate
        map["date_end"] = endDate
        map["exam_time"] = "0"
        map["right"] = rightNum.toString()
        map["answer_num"] = num.toString()
        map["answer"] = answerData
        map["address"] = address
        map["submit_type"] = "1"
        model?.let {
            if (it.resetAnswer.isReset) {
                map["reset"] = "1"
            }
        }
        viewModel.submitExam(score, "0", map, 0)
    }

    /**
     * Runs after every permission request and reloads the exam each time. Location is read only
     * when every requested permission was granted.
     */
    override fun onPermissionsResult(grantResults: Map<String, Boolean>) {
        val map = HashMap<String, String>()
        map["exam_id"] = examId
        viewModel.fetchExamList(map)
        //权限是否被拒绝
        if (grantResults.values.any { !it }) {
            showToast("定位权限被拒绝，请前往设置界面手动开启")
        } else {
            // 获取定位服务
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            // 获取当前已知位置
            val location: Location? = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            if (location != null) {
                // 获取纬度
                val lat = location.latitude
                // 获取经度
                val lon = location.longitude
                // The province is the adminArea of the first reverse-geocoding result. API 33 and
                // above use the asynchronous Geocoder callback; older versions run the blocking
                // lookup on a worker thread in AddressLookupTask.
                val geocoder = Geocoder(this)
                // 逆地理编码的结果列表，解析结果，取第一个结果，里面有很多信息，地址、省、市、区等
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Lookup failures here are only logged, and address keeps its previous value.
                    try {
                        geocoder.getFromLocation(lat, lon, 1) { addresses ->
                            if (addresses.isNotEmpty()) {
                                address = addresses[0].adminArea
                                LogUtil.printLongDebug(
                                    className, "高版本定位省份：${address}"
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        val string = e.message ?: "信息为空"
                        LogUtil.printLongDebug(
                            className, "由于某些未知原因导致定位失败！！" + string
                        )
                    }
                } else {
                    // The worker thread hands its result back through the Handler as a what-1
                    // message.
                    thread(block = AddressLookupTask(geocoder, lat, lon, this))
                }
            }
        }
    }

    /**
     * Opens ExaminationActivity with what it needs to time and run the sitting. A missing question
     * file instead disables the button and shows a toast.
     */
    fun startExam(examModel: StudentExamDetailModel) {
        EventTracker.trackEvent("YKB_Student_ExamExplain_BeginExam")
        //校验题目文件
        if (TextUtils.isEmpty(examModel.questionFile)) {
            showToast("试卷数据错误")
            binding.tvOperator.isEnabled = false
            binding.tvOperator.isClickable = false
            return
        }
        // needCountDown is true only for a positive answerTime. Times are converted to whole
        // seconds, and answerTime minutes become duration seconds.
        val extras = Bundle().apply {
            putString("exam_id", examId)
            putString("question_file", examModel.questionFile)
            putString("title", examModel.title)
            putBoolean("needCountDown", examModel.answerTime > 0)
            // 传递试卷分钟
            putString("submit_minute", examModel.submitMinute.toString())
            putInt("cheat_count", examModel.switchTimes)
            putInt("cheat_time", examModel.timeout.toInt())
            //获取当前时间戳
            val targetTime = examModel.serverTime
            val currentTime = DateUtils.parseToMillis(targetTime)
            //当前时间
            val nowSecond = currentTime / 1000
            val endSecond = DateUtils.parseToMillis(examModel.endTime) / 1000
            // 答题时长（秒）
            var duration = examModel.answerTime * 60
            //获取已用时间
            val submitTime = examModel.resetAnswer.examTime
            // Remaining answering time in seconds. Not reset: answerTime 60 (3600 s) with the
            // window closing in 1800 s and nothing used gives 1800. With the window more than 3600
            // s away, or already past, it gives 3600 minus the time used. Reset: the smaller of
            // clampDuration from now and clampDuration from the reset start minus the time used.
            val clampDuration = if (examModel.resetAnswer.isReset) {
                val startDate = DateUtils.parseToMillis(examModel.resetAnswer.startTime) / 1000
                //限考结束时间距离答题时间的时长
                val v = DateUtils.clampDuration(nowSecond, endSecond, duration)
                //限考结束时间距离系统重新开始时间的时长
                val v1 = DateUtils.clampDuration(startDate, endSecond, duration) - submitTime
                if (v > v1) {
                    v1
                } else {
                    v
                }
            } else {
                val minus = endSecond - nowSecond
                when {
                    minus < 0 -> {
                        duration - submitTime
                    }

                    minus > duration -> {
                        duration - submitTime
                    }

                    minus < duration -> {
                        minus - submitTime
                    }

                    else -> duration - submitTime
                }
            }
            // Also passes the raw time limit, the time already used, the reset flag, the cheat
            // settings, the score thresholds and the province.
            putLong("now_time", nowSecond)
            putLong("duration_minute", clampDuration)
            putLong("answer_time", examModel.answerTime)
            //传递已经用的时间
            putLong("examined_time", submitTime)
            putString("app_id", examModel.appId)
            putBoolean("is_reset", examModel.resetAnswer.isReset)
            //是否开始防作弊检测
            putInt("open_cheat", examModel.cheat)
            //总分
            putString("all_score", examModel.score)
            //合格分
            putString("pass_score", examModel.passScore)
            //位置
            putString("province", address)
            putInt("result", examModel.result)
        }
        // 否则正常跳转
        launchActivity(ExaminationActivity::class.java, extras = extras)

    }

    /**
     * Shows the stored user name and avatar, registers this activity as the debounced click
     * listener for the operator button, and reloads the exam on pull-to-refresh.
     */
    override fun initListeners() {
        val avatar = getValue("avatar", "") as String
        val userName = getValue("username", "") as String
        binding.tvName.text = userName
        ImageLoader.loadImageWithPlaceholder(
            binding.imgAvatar,
            avatar,
            R.mipmap.icon_default_avatar
        )
        ViewClickUtils.setDebouncedClickListener(this, binding.tvOperator)
        binding.smartRefreshLayout.setOnRefreshListener {
            val map = HashMap<String, String>()
            map["exam_id"] = examId
            viewModel.fetchExamList(map)
        }
    }

    /**
     * Behaves like the back key: posts event 34 and closes the screen.
     */
    override fun onLeftClick(view: View) {
        EventBusHelper.post(34)
        finish()
    }


    /**
     * Observers cover question preparation, submission results and errors, exam info, local cache
     * status and the start request. All run on the main thread and read the shared model field.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // 考试结果
        viewModel.testResult.observe(this, Observer { questions ->
            val answers = model?.resetAnswer?.answer ?: emptyList()
            //选项随机排序
            val sorted = model?.optionSort == 2
            // New option labels are assigned from this array by position, so it must have at least
            // as many entries as any question has options.
            val keys = resources.getStringArray(R.array.option_key)
            val multiList =
                listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")// 多选题类型
            // In a reset sitting, saved answers are restored onto each question; otherwise options
            // are prepared fresh and answers are cleared.
            val isReset = model?.resetAnswer?.isReset ?: false
            // Question types in multiList are treated as multiple choice, which changes how
            // options are marked selected.
            questions.forEach { ques ->
                val multiple = multiList.contains(ques.type)
                val optionText = (ques.option ?: "[]")
                val optionsItem =
                    JsonUtil.parseArrayList(optionText, Array<OptionModel>::class.java) as ArrayList<OptionModel>
                if (isReset) {
                    // Saved answers are matched by question id. A question without one keeps its
                    // current options and is only re-marked below.
                    val ans = answers.firstOrNull { it.questionId == ques.id }
                    ans?.let {
                        val ownerAnswer = it.answer
                        // Stored answers are reduced to letters only, e.g. "A,C" becomes "AC".
                        ques.ownAns = ownerAnswer.replace(",", "").replace("，", "").trim()
                        ques.isRight = it.isRight
                        ques.newAnswer = it.newAnswer
                        val newAnswerOptions = it.newAnswerOptions
                        // The saved option order is used only when every character is uppercase.
                        // An empty string also passes all() but yields no characters, so it falls
                        // back to the original order.
                        val matchesRegex = newAnswerOptions.all { char -> char.isUpperCase() }
                        val charArray =
                            if (matchesRegex) newAnswerOptions.toCharArray() else CharArray(0)
                        if (charArray.isEmpty()) {
                            LogUtil.printLongDebug(
                                className,
                                "后台返回新的选项不符合要求${newAnswerOptions}"
                            )
                            //按照原来返回的选项显示
                            ques.options = optionsItem
                        } else {
                            //按照随机选项显示
                            val newOptions = ArrayList<OptionModel>()
                            // Example: saved order "CAB" gives C keys[0], A keys[1] and B keys[2].
                            // index advances even when a letter matches no option, so later
                            // options keep their positions.
                            var index = 0
                            charArray.forEach { key ->
                                optionsItem.firstOrNull {
                                    it.key == key.toString()
                                }?.let { optionModel ->
                                    //设置选项为未选中状态
                                    optionModel.type = "0"
                                    // 多选题
                                    optionModel.isMultiple = multiple
                                    //按顺序分配新的key
                                    optionModel.new_key = keys[index]
                                    newOptions.add(optionModel)
                                }
                                index++
                            }
                            ques.options = newOptions
                        }
                    }
                    // Marks the options the saved answer chose: multiple-choice options by letter
                    // membership and single-choice ones by exact key. ownAns "AC" marks A and C of
                    // a multiple question but nothing of a single one.
                    ques.options.forEach { opt ->
                        val ownAns = ques.ownAns
                        val toList = ownAns.toCharArray()
                        opt.type = if (opt.isMultiple) {
                            if (toList.contains(opt.key.first())) {
                                "1"
                            } else {
                                "0"
                            }
                        } else {
                            if (opt.key == ownAns) {
                                "1"
                            } else {
                                "0"
                            }
                        }
                    }
                } else {
                    // optionSort 2 shuffles the options before labels are applied by their new
                    // positions.
                    if (sorted) {
                        optionsItem.shuffle()
                    }
                    // Fresh options start unselected and take the label for their position.
                    optionsItem.forEachIndexed { index, model ->
                        model.new_key = keys[index]
                        model.isMultiple = multiple
                        model.type = "0"
                    }
                    //判断是否需要换位置
                    if (sorted) {
                        //替换正确答案
                        val answer = ques.answer ?: ""
                        // The expected answer is rewritten in the new labels. Each option whose
                        // original key is in the answer contributes its new_key, and the result is
                        // sorted and joined. Example: answer "A,C" shuffled to C, B, A gives
                        // keys[0] for C and keys[2] for A, so newAnswer joins those two in sorted
                        // order.
                        val answerList =
                            answer.replace(",", "").replace("，", "").trim().toCharArray()
                        val newAns: ArrayList<String> = ArrayList()
                        optionsItem.forEach {
                            if (answerList.contains(it.key.first())) {
                                newAns.add(it.new_key)
                            }
                        }
                        newAns.sort()
                        val sortedStr = StringBuilder()
                        newAns.forEach {
                            sortedStr.append(it)
                        }
                        ques.newAnswer = sortedStr.toString()
                    } else {
                        // Without shuffling, the expected answer is used as given, or empty when
                        // absent.
                        ques.newAnswer = ques.answer ?: ""
                    }
                    ques.options = optionsItem
                    ques.ownAns = ""
                    ques.isRight = "0"
                }
            }
            // The prepared list is shared through AppConfig, and the start button accepts taps
            // only once questionsLoaded is set below.
            AppConfig.cachedQuestions = questions
            val tip = "${questions.size}题"
            binding.tvQuestionSize.text = tip
            questionsLoaded=true
            model?.let {
                // Only running exams are cached locally, keyed by exam id and the stored user id.
                if (it.status == 1) {
                    val userId = getValue("user_id", "") as String
                    // 答案缓存
                    viewModel.cacheQuestions(this, it.id, userId, questions)
                }
            }
        })
        // 上传结果
        viewModel.uploadResult.observe(this, Observer { isSuc ->
            showToast(isSuc)
            // After any upload result the paper counts as not ready again until testResult has
            // processed questions.
            questionsLoaded=false
        })
        //考试信息
        viewModel.examInfo.observe(this, Observer { model ->
            this.model = model
            //关闭刷新
            binding.smartRefreshLayout.finishRefresh()
            //下载考试题目
            viewModel.downloadExam(questionFile)
            // Each new exam info starts a fresh download of questionFile, so testResult reruns
            // with this model's reset data and option sort.
            inExam = model.isInExam
            late = model.isLate
            // The type label and score label are built with Locale.CHINA formatting; a
            // non-positive answerTime shows as unlimited minutes.
            binding.tvExamType.text = String.format(Locale.CHINA, "%s阶段测试", model.appName)
            binding.tvStatus.text = when (model.status) {
                0 -> {
                    "等待考试开始"
                }

                1 -> {
                    if (late) {
                        "考试中，入口关闭"
                    } else {
                        "考试已开始"
                    }
                }

                else -> {
                    "考试已结束"
                }
            }
            binding.tvRollScore.text =
                String.format(Locale.CHINA, "%s分", NumberFormatUtils.formatNumberString(model.score))
            //考试时间
            binding.tvExamTime.text =
                if (model.answerTime <= 0) "不限分钟" else String.format(Locale.CHINA, "%d分钟", model.answerTime)
            //考试起始时间
            val timeRange = if (DateUtils.isSameYear(
                    datePattern,
                    model.startTime,
                    datePattern,
                    model.endTime
                )
            ) {
                // The range label drops repeated parts. The same day shows "MM-dd HH:mm ~ HH:mm",
                // the same year shows "MM-dd HH:mm" on both sides, and different years show full
                // dates.
                if (DateUtils.isSameDay(
                        datePattern,
                        model.startTime,
                        datePattern,
                        model.endTime
                    )
                ) {
                    DateUtils.reformatDate(
                        datePattern,
                        "MM-dd HH:mm",
                        model.startTime
                    ) + " ~ " + DateUtils.reformatDate(datePattern, "HH:mm", model.endTime)
                } else {
                    DateUtils.reformatDate(
                        datePattern,
                        "MM-dd HH:mm",
                        model.startTime
                    ) + " ~ " + DateUtils.reformatDate(datePattern, "MM-dd HH:mm", model.endTime)
                }

            } else {
                DateUtils.reformatDate(
                    datePattern,
                    "yyyy-MM-dd HH:mm",
                    model.startTime
                ) + " ~ " + DateUtils.reformatDate(
                    datePattern,
                    "yyyy-MM-dd HH:mm",
                    model.endTime
                )
            }
            binding.tvStartAndEndTime.text = timeRange
            binding.tvTips.text = model.description
            //重置作弊检测的本地记录
            if (model.resetAnswer.isReset) {
                // A reset sitting clears the locally stored cheat-detection flag and count.
                setValue("show_cheat", false)
                setValue("cheat_count", 0)
            }
            // Called last, after inExam and late are copied from this model, because the running
            // branch reads late.
            updateButtonState(model)
        })
        //试题文件下载失败
        viewModel.examQuestions.observe(this, Observer { error ->
            binding.smartRefreshLayout.finishRefresh()
            // Reports a question-file download failure and closes pull-to-refresh so the user can
            // try again.
            EventTracker.reportError(error, "YKB_Student_ExamHavePaperUrlError")
        })
        viewModel.examAnswerList.observe(this, Observer { err ->
            val title=model?.title?:""
            EventTracker.reportError(
                err,
                "YKB_Student_ExamHandPaperUrlError",
                hashMapOf("考试名称" to title, "考试ID" to examId)
            )
            //返回203时跳转到成绩统计页面
            if (err.code == "203") {
                // Code 203 opens the score page with examTime and score taken from the failed
                // request's parameters and closes this screen; any other error code is only shown
                // as a toast.
                showToast(err.message)
                val userId = getValue("user_id", "") as String
                viewModel.loadExam(this, examId, userId)
                val examTime = err.requestParams["examTime"] as String?
                val score = err.requestParams["score"] as String?
                val total = model?.score ?: "0"
                val passScore = model?.passScore ?: "0"
                val isFrom = true
                val result=model?.result
                val pairs = arrayOf(
                    "title" to this.title,
                    "exam_id" to examId,
                    "all_score" to total,
                    "pass_score" to passScore,
                    "score" to score,
                    "exam_time" to examTime,
                    "is_from_exam" to isFrom,
                    "result" to result
                )
                // bundleOf takes the pairs as they are, including a null result when no model has
                // loaded.
                launchActivity(
                    MarkStatisticsActivity::class.java,
                    extras = bundleOf(*pairs),
                    finishCurrent = true
                )
            } else {
                LogUtil.printLongDebug(className, "正常错误返回》》》》")
                showToast(err.message)
            }
        })
        //缓存试卷回调，填充空答案
        viewModel.answerSheet.observe(this, Observer { model ->
            //当前存在参与考试记录
            if (inExam) {
                // An unfinished sitting started from the web client blocks the app. Otherwise the
                // dialog's button submits the leftover answers through AnswerDialogCallback.
                if (this.model?.examClient == "web") {
                    SingleOperatorDialog(this).setTitle("温馨提示")
                        .setSubTitle("您已在PC端参加考试还未交卷，无法通过APP端同时参考").setOperatorText("确定").show()
                } else {
                    SingleOperatorDialog(this).setTitle("温馨提示")
                        .setSubTitle("检测到您在未交卷的情况下关闭应用，为防止作弊已自动提交考试答案").setOperatorText("确认")
                        .setOperatorClick(AnswerDialogCallback(this, model)).show()
                }
            } else {
                LogUtil.printLongDebug(className, "既没有答题记录也没有参加过考试，不做处理>>>>>")
            }
        })
        //交卷成功
        viewModel.examPaper.observe(this, Observer { map ->
            val userId = getValue("user_id", "") as String
            // After a successful submission, loadExam runs for this user and the score page opens
            // without closing this screen, using score and examTime from the result map.
            viewModel.loadExam(this, examId, userId)
            val extras = Bundle().apply {
                putString("title", title)
                putString("exam_id", examId)
                //试卷总分
                putString("all_score", model?.score ?: "0")
                //合格分数
                putString("pass_score", model?.passScore ?: "0")
                putString("score", map["score"])
                putString("exam_time", map["examTime"])
                //表明是从考试界面传递过来的
                putBoolean("is_from_exam", true)
            }
            launchActivity(MarkStatisticsActivity::class.java, extras = extras)
        })
        //本地答案缓存查询结果
        viewModel.examStatus.observe(this, Observer { list ->
            hasLocalAnswers = list.isNotEmpty()
            // In a running exam with an empty cache, the label set by updateButtonState stays.
            when (model?.status) {
                0 -> {
                    //尚未开考
                }

                1 -> {
                    if (hasLocalAnswers) {
                        //存在本地答案缓存
                        val reset = model?.resetAnswer?.isReset ?: false
                        // In a reset sitting only a positive remaining count changes the button;
                        // unlimited or used-up attempts leave it as it was.
                        if (reset) {
                            //当前可以重答
                            val number = model?.answerNumber ?: 0
                            val num = model?.time ?: 0
                            if (number > 0) {
                                val value = number - num
                                if (value > 0) {
                                    binding.tvOperator.text = "重新考试（剩余${(value)}次）"
                                    binding.tvOperator.isEnabled = true
                                    binding.tvOperator.isClickable = true
                                    binding.tvOperator.helper.setCornerRadius(
                                        resources.getDimension(R.dimen.dp_4)
                                    )
                                    // 设置背景色
                                    val backgroundColor = ContextCompat.getColor(
                                        this@StudentExamDetailActivity,
                                        if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                                    )
                                    binding.tvOperator.helper.setBackgroundColorNormal(backgroundColor)
                                    // 设置文字颜色
                                    val textColor = ContextCompat.getColor(
                                        this@StudentExamDetailActivity,
                                        if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                                    )
                                    binding.tvOperator.setTextColor(textColor)
                                }
                            }

                        } else {
                            // A late student gets the disabled grey style whatever the attempt
                            // count.
                            if (late) {
                                binding.tvOperator.text = "考试中，入口关闭"
                                binding.tvOperator.isEnabled = false
                                binding.tvOperator.isClickable = false
                                binding.tvOperator.helper.setCornerRadius(
                                    resources.getDimension(R.dimen.dp_4)
                                )
                                // 设置描边宽度和颜色
                                binding.tvOperator.helper.setBorderWidthNormal(1)
                                val strokeColor = ContextCompat.getColor(
                                    this@StudentExamDetailActivity,
                                    if (ThemeHelper.isDarkMode(this)) R.color.color_1E1E1E else R.color.color_EEEEEE
                                )
                                binding.tvOperator.helper.setBorderColorNormal(strokeColor)
                                // 设置背景色
                                val backgroundColor = ContextCompat.getColor(
                                    this@StudentExamDetailActivity,
                                    if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                                )
                                binding.tvOperator.helper.setBackgroundColorNormal(backgroundColor)
                                // 设置文字颜色
                                val textColor = ContextCompat.getColor(
                                    this@StudentExamDetailActivity,
                                    if (ThemeHelper.isDarkMode(this)) R.color.color_606060 else R.color.color_BFBFBF
                                )
                                binding.tvOperator.setTextColor(textColor)
                            } else {
                                // Same remaining-count rule as updateButtonState: 3 allowed and 1
                                // used offers a retake with 2 left. With none left, the button
                                // shows review when review is 1 and is disabled otherwise, while
                                // answerNumber 0 means unlimited retakes.
                                val number = model?.answerNumber ?: 0
                                val num = model?.time ?: 0
                                if (number > 0) {
                                    val value = number - num
                                    if (value > 0) {
                                        binding.tvOperator.text = "重新考试（剩余${(value)}次）"
                                        binding.tvOperator.isEnabled = true
                                        binding.tvOperator.isClickable = true
                                        binding.tvOperator.helper.setCornerRadius(
                                            resources.getDimension(R.dimen.dp_4)
                                        )
                                        // 设置背景色
                                        val backgroundColor = ContextCompat.getColor(
                                            this@StudentExamDetailActivity,
                                            if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                                        )
                                        binding.tvOperator.helper.setBackgroundColorNormal(backgroundColor)
                                        // 设置文字颜色
                                        val textColor = ContextCompat.getColor(
                                            this@StudentExamDetailActivity,
                                            if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                                        )
                                        binding.tvOperator.setTextColor(textColor)
                                    } else {
                                        //可以回顾答题
                                        if (model?.review == 1) {
                                            //允许回顾
                                            binding.tvOperator.text = "回顾考试"
                                            binding.tvOperator.isEnabled = true
                                            binding.tvOperator.isClickable = true
                                            // 设置描边宽度和颜色
                                            binding.tvOperator.helper.setBorderWidthNormal(1)
                                            val strokeColor = ContextCompat.getColor(
                                                this@StudentExamDetailActivity,
                                                if (ThemeHelper.isDarkMode(this)) R.color.color_20E16C5F else R.color.color_20DD594A
                                            )
                                            binding.tvOperator.helper.setBorderColorNormal(strokeColor)
                                            // 设置背景色
                                            val backgroundColor = ContextCompat.getColor(
                                                this@StudentExamDetailActivity,
                                                if (ThemeHelper.isDarkMode(this)) R.color.color_08E16C5F else R.color.color_08DD594A
                                            )
                                            binding.tvOperator.helper.setBackgroundColorNormal(backgroundColor)
                                            // 设置文字颜色
                                            val textColor = ContextCompat.getColor(
                                                this@StudentExamDetailActivity,
                                                if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                                            )
                                            binding.tvOperator.setTextColor(textColor)
                                        } else {
                                            binding.tvOperator.text = "重新考试（剩余0次）"
                                            binding.tvOperator.isEnabled = false
                                            binding.tvOperator.isClickable = false
                                            binding.tvOperator.helper.setCornerRadius(
                                                resources.getDimension(R.dimen.dp_4)
                                            )
                                            // 设置描边宽度和颜色
                                            binding.tvOperator.helper.setBorderWidthNormal(1)
                                            val strokeColor = ContextCompat.getColor(
                                                this@StudentExamDetailActivity,
                                                if (ThemeHelper.isDarkMode(this)) R.color.color_1E1E1E else R.color.color_EEEEEE
                                            )
                                            binding.tvOperator.helper.setBorderColorNormal(strokeColor)
                                            // 设置背景色
                                            val backgroundColor = ContextCompat.getColor(
                                                this@StudentExamDetailActivity,
                                                if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                                            )
                                            binding.tvOperator.helper.setBackgroundColorNormal(backgroundColor)
                                            // 设置文字颜色
                                            val textColor = ContextCompat.getColor(
                                                this@StudentExamDetailActivity,
                                                if (ThemeHelper.isDarkMode(this)) R.color.color_606060 else R.color.color_BFBFBF
                                            )
                                            binding.tvOperator.setTextColor(textColor)
                                        }
                                    }
                                } else {
                                    //不限制次数
                                    binding.tvOperator.isEnabled = true
                                    binding.tvOperator.isClickable = true
                                    binding.tvOperator.text = "重新考试(不限次数)"
                                    binding.tvOperator.helper.setCornerRadius(
                                        resources.getDimension(R.dimen.dp_4)
                                    )
                                    // 设置背景色
                                    val backgroundColor = ContextCompat.getColor(
                                        this@StudentExamDetailActivity,
                                        if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                                    )
                                    binding.tvOperator.helper.setBackgroundColorNormal(backgroundColor)
                                    // 设置文字颜色
                                    val textColor = ContextCompat.getColor(
                                        this@StudentExamDetailActivity,
                                        if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                                    )
                                    binding.tvOperator.setTextColor(textColor)
                                }
                            }
                        }
                    }
                }

                2 -> {
                    //已经结束
                    if (hasLocalAnswers) {
                        // An ended exam with local answers offers review; without them the button
                        // is disabled with the ended text.
                        binding.tvOperator.isEnabled = true
                        binding.tvOperator.isClickable = true
                        // 设置描边宽度和颜色
                        binding.tvOperator.helper.setBorderWidthNormal(1)
                        val strokeColor = ContextCompat.getColor(
                            this@StudentExamDetailActivity,
                            if (ThemeHelper.isDarkMode(this)) R.color.color_20E16C5F else R.color.color_20DD594A
                        )
                        binding.tvOperator.helper.setBorderColorNormal(strokeColor)
                        // 设置背景色
                        val backgroundColor = ContextCompat.getColor(
                            this@StudentExamDetailActivity,
                            if (ThemeHelper.isDarkMode(this)) R.color.color_08E16C5F else R.color.color_08DD594A
                        )
                        binding.tvOperator.helper.setBackgroundColorNormal(backgroundColor)
                        // 设置文字颜色
                        val textColor = ContextCompat.getColor(
                            this@StudentExamDetailActivity,
                            if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                        )
                        binding.tvOperator.setTextColor(textColor)
                        binding.tvOperator.text = "回顾考试"
                    } else {
                        binding.tvOperator.isEnabled = false
                        binding.tvOperator.isClickable = false
                        binding.tvOperator.text = "考试已结束"
                    }
                }
            }
        })
        //考试已经结束
        viewModel.examDetail.observe(this, Observer {
            // Only closes the button; the emitted value is not read.
            binding.tvOperator.isClickable = false
            binding.tvOperator.isEnabled = false
            binding.tvOperator.text = "已结束"
        })
        //试题文件下载情况
        viewModel.examAudio.observe(this, Observer { examModel ->
            //考试状态
            val status = examModel.status
            // Reply to a start request. In a running exam it either launches the paper or reports
            // no attempts left; any other status only refreshes the button.
            if (status == 1) {
                //在考试时间段内
                //答题次数
                val examNum = examModel.answerNumber
                if (examNum == 0) {
                    startExam(examModel)
                } else {
                    val num = examModel.time//参与考试的次数
                    // Unlimited exams start at once; limited ones need at least one attempt left
                    // after subtracting the attempts used.
                    if (maxOf(examNum - num,0) > 0) {
                        // When the question file has changed since the screen opened, the new file
                        // is downloaded and startExam is not called on this pass.
                        if (questionFile != examModel.questionFile) {
                            //如果题目文件被修改，需要重新下载试题文件
                            questionFile = examModel.questionFile
                            viewModel.downloadExam(questionFile)
                        } else {
                            startExam(examModel)
                        }
                    } else {
                        //无法参考，次数不足
                        binding.tvOperator.isEnabled = false
                        binding.tvOperator.isClickable = false
                        binding.tvOperator.helper.setCornerRadius(
                            resources.getDimension(R.dimen.dp_4)
                        )
                        // 设置背景色
                        val backgroundColor = ContextCompat.getColor(
                            this@StudentExamDetailActivity,
                            if (ThemeHelper.isDarkMode(this)) R.color.color_E16C5F else R.color.color_DD594A
                        )
                        binding.tvOperator.helper.setBackgroundColorNormal(backgroundColor)
                        // 设置文字颜色
                        val textColor = ContextCompat.getColor(
                            this@StudentExamDetailActivity,
                            if (ThemeHelper.isDarkMode(this)) R.color.color_0D0D0D else R.color.white
                        )
                        binding.tvOperator.setTextColor(textColor)
                        // No attempts left: the red style stays but the button is disabled.
                        binding.tvOperator.text = "开始考试(剩余0次)"
                    }
                }
            } else {
                //校验状态
                updateButtonState(examModel)
            }

        })
        //上报参加考试接口错误
        viewModel.examScore.observe(this, Observer { err ->
            val title=model?.title?:""
            // Reports a failed join request with the exam name and id.
            EventTracker.reportError(
                err,
                "YKB_Student_JoinExamUrlError",
                hashMapOf("考试名称" to title, "考试ID" to examId)
            )
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_operator -> {
                // Only the operator button is handled, and only after the model has loaded.
                model?.let {
                    when (it.status) {
                        0 -> {
                            showToast("考试未开始")
                        }

                        1 -> {
                            //是否已在PC端参加考试
                            val allow = it.isInExam && it.examClient == "web"
                            // Blocks a second sitting while an unfinished one exists on the web
                            // client.
                            if (allow) {
                                SingleOperatorDialog(this).setTitle("温馨提示")
                                    .setSubTitle("您已在PC端参加考试还未交卷，无法通过APP端同时参考").setOperatorText("确定").show()
                            } else {
                                //当前可以考试的次数
                                val number = it.answerNumber
                                val value = number - it.time
                                val numberValue = maxOf(value, 0)
                                // Start is offered for unlimited exams, when attempts remain, or
                                // when review is off. Only when attempts are used up and review is
                                // on does the tap open the review instead.
                                if (number == 0 || numberValue > 0 || it.review != 1) {
                                    // The confirm dialog opens only after testResult has prepared
                                    // the questions.
                                    if (questionsLoaded) {
                                        showStartConfirmDialog()
                                    } else {
                                        showToast("当前试卷未加载完毕，请稍后再试或刷新页面")
                                    }

                                } else {
                                    //回顾答题
                                    if (it.result == 3) {
                                        // result 3 blocks review with a notice, for both running
                                        // and ended exams.
                                        showToast("本场考试不在系统中公布成绩，有问题请联系管理员")
                                    } else {
                                        openReviewPaper(it, false)
                                    }

                                }
                            }
                        }

                        2 -> {
                            //回顾考试
                            if (it.result == 3) {
                                showToast("本场考试不在系统中公布成绩，有问题请联系管理员")
                            } else {
                                openReviewPaper(it, true)
                            }
                        }
                    }
                }
            }

            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown Timer thread, which would otherwise keep posting to the Handler
        // after the screen is gone.
        cancelTimers()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down of a back press posts event 34 and closes the screen;
            // auto-repeats while the key is held go to the default handling.
            if (event?.repeatCount == 0) {
                EventBusHelper.post(34)
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private class AnswerOrderComparator : Comparator<ExamAnswer> {
        /**
         * Ascending by examTime, which places the answer with the largest examTime last for the
         * end-date and time lookups.
         */
        override fun compare(o1: ExamAnswer, o2: ExamAnswer): Int {
            return compareValues(o1.examTime, o2.examTime)
        }
    }

    private class FunctionObserver(private val func: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = func

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else false
        }

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun onChanged(t: Any?) {
            func(t)
        }
    }

    //点击回调
    private class AnswerDialogCallback(
        private val activity: StudentExamDetailActivity,
        private val emptyModel: EmptyAnswerModel
    ) : (BasicDialog) -> Unit {

        /**
         * Chooses what to submit when the auto-submit dialog is confirmed. Answers the server
         * holds for a reset sitting go through submitDetailAnswers, and otherwise locally cached
         * answers are scored by submitAnswers. With neither, the view model submits the bare
         * question list with the server time.
         */
        override fun invoke(dialog: BasicDialog) {
            val answer = activity.model?.resetAnswer?.answer ?: emptyList()
            if (answer.isEmpty()) {
                if (emptyModel.localAnswer.isEmpty()) {
                    activity.viewModel.submitExamAnswers(
                        activity.examId,
                        activity.model?.serverTime ?: "",
                        emptyModel.questions
                    )
                } else activity.submitAnswers(emptyModel.localAnswer)
            } else {
                activity.submitDetailAnswers(answer)
            }
        }
    }

    /**
     * Runs the blocking reverse-geocoding lookup on the worker thread started in
     * onPermissionsResult. It hands the first result's adminArea to the activity's Handler as a
     * what-1 message.
     */
    private class AddressLookupTask(
        private val geocoder: Geocoder,
        private val latitude: Double,
        private val longitude: Double,
        private val activity: StudentExamDetailActivity,
    ) : () -> Unit {

        override fun invoke() {
            // Each path below fills and sends this Message exactly once. A failed lookup sends an
            // empty province, which replaces the current address value.
            val msg = Message()
            var result = ""
            try {
                val list: MutableList<Address>? =
                    geocoder.getFromLocation(latitude, longitude, 0x01)
                // A null or empty result list leaves result empty.
                if (!list.isNullOrEmpty()) {
                    val address = list[0]
                    result = address.adminArea
                }
            } catch (throwable: Throwable) {
                // If the logging call itself throws, the empty result is still posted before the
                // error is rethrown.
                try {
                    LogUtil.printLongDebug(
                        activity.className,
                        "由于某些未知原因导致定位失败！！${throwable.message ?: "信息为空"}"
                    )
                } catch (throwable: Throwable) {
                    // 0x01 is the what value the Handler treats as a province result.
                    msg.what = 0x01
                    msg.data = bundleOf("address" to "")
                    activity.handler.sendMessage(msg)
                    throw throwable
                }
                msg.what = 0x01
                msg.data = bundleOf("address" to "")
                activity.handler.sendMessage(msg)
                return
            }
            msg.what = 0x01
            msg.data = bundleOf("address" to result)
            activity.handler.sendMessage(msg)
        }
    }
}
