/*
 * Shows an exam's start time, end time, answer duration and exam code, all passed in through the
 * launch bundle, and copies the code to the clipboard when it is tapped. onParamsReceived fills
 * the fields, initListeners formats them into the views with placeholder text for missing values,
 * and onClick does the copy.
 */
package com.sollalin.manager.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity
import com.sollalin.manager.databinding.ActivityExamLinkBinding
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ViewClickUtils
import com.sollalin.manager.view_model.ExamViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

class ExamLinkActivity : BasicActivity<ExamViewModel, ActivityExamLinkBinding>() {

    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private var examCode: String = ""
    private var answerTime: Int = 0
    override fun getTitleRes() = R.string.exam_link

    override fun onParamsReceived(params: Bundle) {
        startTime = params.getLong("start_time")
        endTime = params.getLong("end_time")
        examCode = params.getString("exam_code","")
        // answer_time arrives as a string, and a missing or non-numeric value becomes 0, which
        // initListeners shows as having no time limit.
        answerTime = params.getString("answer_time", "").toIntOrNull() ?: 0
    }

    override fun initView() {

    }

    override fun createBinding() = ActivityExamLinkBinding.inflate(layoutInflater)

    override fun createViewModel() = ViewModelProvider(this)[ExamViewModel::class.java]

    override fun loadData() {

    }

    override fun initListeners() {
        binding.tvTips.text = "考生可在【${getString(R.string.app_name)}APP】输入该考试码进入考试"
        // A zero or negative timestamp, including a missing key that getLong reads as 0, shows
        // placeholder text instead of a formatted time.
        binding.tvStartTime.text = if (startTime<=0) "暂无开始时间" else DateUtils.formatTime(startTime)
        binding.tvEndTime.text = if (endTime<=0) "暂无结束时间" else DateUtils.formatTime(endTime)
        binding.tvExamTime.text = if (answerTime <= 0) "不限分钟" else String.format(Locale.CHINA,"%d分钟",answerTime)
        binding.tvExamCode.text = examCode.ifEmpty { "暂无考试码" }
        ViewClickUtils.setDebouncedClickListener(this,binding.tvExamCode)
    }

    /**
     * Only tvExamCode is registered, so v is not checked. An empty code leaves placeholder text in
     * the view, and the early return stops that from being copied; otherwise the copied view text
     * equals examCode.
     */
    override fun onClick(v: View?) {
        if (examCode.isEmpty())return 
        EventTracker.trackEvent("YKB_Examlink_CopyTestCodeMa")
        val examCodeText = binding.tvExamCode.text.toString()
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
         var clip = ClipData.newPlainText("label", examCodeText)
         clipboard.setPrimaryClip(clip)
         showToast("复制成功")
    }

}
