/*
 * Shows one student's mark for an exam. onParamsReceived copies the exam id, title, score strings,
 * time and result from the launching Bundle into fields. loadData then asks the view model for the
 * student detail by exam_id. The observers for testResult, studentDetail and firstScore switch
 * between the no-score layout and the score ring, and pick the passed, failed or missed label. The
 * left button and the back key both post event 39 before the screen closes.
 */
package com.sollalin.manager.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityMarkStatisticsBinding
import com.sollalin.manager.util.ImageLoader
import com.sollalin.manager.util.NumberFormatUtils
import com.sollalin.manager.util.getValue
import com.sollalin.manager.view_model.StatisticsViewModel
import event.EventBusHelper

class MarkStatisticsActivity : BasicActivity<StatisticsViewModel, ActivityMarkStatisticsBinding>() {

    /**
     * examId and title are lateinit, so onParamsReceived must run before loadData or initListeners
     * reads them, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var examId: String
    private lateinit var title: String
    private var fromExam: Boolean = false
    private var result: Int = 0
    /**
     * Score values are kept as strings and parsed with toInt where they are compared or drawn, so
     * each must hold a plain integer; examTime is read as a count of seconds.
     */
    private var examTime = "0"
    private var score = "0"
    private var allScore = "0"
    private var passScore = "0"
    override fun loadData() {
      val params= hashMapOf("exam_id" to examId)
        viewModel.loadStudentDetail(params)
    }

    override fun onParamsReceived(params: Bundle) {
      examId = params.getString("exam_id","")
        title = params.getString("title","")
        fromExam=params.getBoolean("is_from_exam")
        // A missing exam_time becomes an empty string, which formatDuration shows as 0秒.
        examTime=params.getString("exam_time","")
        score=params.getString("score","0")
        allScore=params.getString("all_score","0")
        passScore=params.getString("pass_score","0")
        // result is only checked against 3, which switches the studentDetail observer to the
        // no-score layout.
        result=params.getInt("result",0)
    }

    override fun initView() {
    }

    private fun formatDuration(duration: String): String {
        // Builds hour, minute and second parts, dropping zero hours or minutes but always keeping
        // seconds. For "3725", 3725/3600 gives 1 hour and the remainder 125 gives 2 minutes and 5
        // seconds, so 1时2分5秒; "60" gives 1分0秒. A non-numeric string makes toInt throw.
        val timeInSeconds = if (duration.isNotEmpty()) duration.toInt() else 0
        if (timeInSeconds == 0) return "0秒"
        val hours = timeInSeconds / 3600
        val remainingSeconds = timeInSeconds % 3600
        val minutes = remainingSeconds / 60
        val seconds = remainingSeconds % 60

        val hourPart = if (hours > 0) "${hours}时" else ""
        val minutePart = if (minutes > 0) "${minutes}分" else ""
        val secondPart = "${seconds}秒"

        return "$hourPart$minutePart$secondPart"
    }

    // 0: passed, 1: failed, 2: missed the exam
    private fun showState(state:Int){
        // Exactly one of the three labels is left visible; any other state leaves visibility as it
        // was.
        when (state) {
            0 -> {
                binding.tvPass.visibility = View.VISIBLE
                binding.tvFailed.visibility = View.GONE
                binding.tvMissedTest.visibility = View.GONE
            }
            1 -> {
                binding.tvPass.visibility = View.GONE
                binding.tvFailed.visibility = View.VISIBLE
                binding.tvMissedTest.visibility = View.GONE
            }
            2 -> {
                binding.tvPass.visibility = View.GONE
                binding.tvFailed.visibility = View.GONE
                binding.tvMissedTest.visibility = View.VISIBLE
            }
        }
    }
    override fun createBinding(): ActivityMarkStatisticsBinding {
        return ActivityMarkStatisticsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): StatisticsViewModel {
        return ViewModelProvider(this)[StatisticsViewModel::class.java]
    }

    override fun initListeners() {
        // Fills the header from the params title and from the stored avatar and username, read
        // with empty defaults; the avatar falls back to the default icon.
        binding.tvTitle.text=title
        val avatar: String=  getValue("avatar", "")
        ImageLoader.loadImageWithPlaceholder(binding.imgAvatar,avatar, R.mipmap.icon_default_avatar)
        val username: String=  getValue("username", "")
        binding.tvName.text=username
    }

    override fun onLeftClick(v: View) {
        // Posts the same event id as the back-key path in onKeyDown.
        EventBusHelper.post(39)
        super.onLeftClick(v)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A result of 3 hides the score ring and tips and shows only the time taken; otherwise the
        // ring's maximum comes from allScore.
        viewModel.testResult.observe(this) { testInfo ->
            if (testInfo.result==3){
                binding.tvTips.visibility = View.GONE
                binding.llNoScore.visibility=View.VISIBLE
                binding.flScore.visibility=View.GONE
                val timeString = formatDuration(examTime)
                binding.tvTimeNoScore.text="用时："+timeString
            }else{
                binding.tvTips.visibility = View.VISIBLE
                binding.llNoScore.visibility=View.GONE
                binding.flScore.visibility=View.VISIBLE
                val totalScore = NumberFormatUtils.formatNumberString(allScore)
                binding.circleBarView.setMaxStep(totalScore.toInt())
                // With fromExam the score passed in is shown directly; otherwise the first score
                // is requested, and the firstScore observer fills in the score, time and state.
                if (fromExam){
                    // Passing means score at or above passScore, so 60 against 60 counts as
                    // passed.
                    if (score.toInt()>= passScore.toInt()){
                        showState(0)
                    }else{
                        showState(1)
                    }
                    binding.tvScore.text=score
                    binding.circleBarView.setCurrentStep(score.toInt())
                    val timeString = formatDuration(examTime)
                    binding.tvTime.text="用时："+timeString
                }else{
                    viewModel.loadFirstScore(examId)
                }
            }
        }
        viewModel.studentDetail.observe(this) { testInfo ->
            if (result==3){
                binding.tvTips.visibility = View.GONE
                binding.llNoScore.visibility=View.VISIBLE
                binding.flScore.visibility=View.GONE
                val timeString = formatDuration(examTime)
                binding.tvTimeNoScore.text="用时："+timeString
            }else{
                binding.tvTips.visibility = View.VISIBLE
                binding.llNoScore.visibility=View.GONE
                binding.flScore.visibility=View.VISIBLE
                binding.circleBarView.setMaxStep(NumberFormatUtils.formatNumberString(allScore).toInt())
                if (fromExam){
                    if (score.toInt()>= passScore.toInt()){
                        showState(0)
                    }else{
                        showState(1)
                    }
                    binding.tvScore.text=score
                    binding.circleBarView.setCurrentStep(score.toInt())
                    val timeString = formatDuration(examTime)
                    binding.tvTime.text="用时："+timeString
                }else{
                    viewModel.loadFirstScore(examId)
                }
            }
        }
        viewModel.firstScore.observe(this) { testInfo ->
            val score=testInfo.score?:"0"
            binding.tvScore.text=score
            binding.circleBarView.setCurrentStep(score.toInt())
            val timeString = formatDuration(testInfo.exam_time)
            binding.tvTime.text="用时："+timeString
            // An empty exam_id in the first-score record is treated as a missed exam: the status
            // text is set and state 2 is shown without comparing scores.
            if (testInfo.exam_id.isEmpty()){
                binding.tvExamStatus.text="漏考"
                showState(2)
            }else{
                if (score.toInt()>= passScore.toInt()){
                    showState(0)
                }else{
                    showState(1)
                }
            }

        }
    }

    override fun onClick(view: View) {
    }

    /**
     * repeatCount 0 means a held back key posts and finishes only once. Returning true consumes
     * the event, so the default back handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            EventBusHelper.post(39)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
