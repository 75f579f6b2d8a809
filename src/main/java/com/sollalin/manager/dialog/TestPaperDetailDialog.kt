/*
 * Shows a bottom dialog with the details of a test paper. Callers fill it through setters that
 * each write one view and return the dialog, so the calls can be chained. A setter that is never
 * called leaves its view as the layout defines it.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding.AnimationStyles
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.util.DateUtils

class TestPaperDetailDialog (context: Context) : BasicDialog.BaseDialogView(context) {

    private val tvName by lazy { findViewById(R.id.tv_name) as TextView? }
    private val tvStatus by lazy { findViewById(R.id.tv_status) as RTextView? }
    private val tvTotalScore by lazy { findViewById(R.id.tv_total_score) as TextView? }
    private val tvQuestionNumber by lazy { findViewById(R.id.tv_question_number) as TextView? }

    private val tvCreateAdmin by lazy { findViewById(R.id.tv_create_admin) as TextView? }
    private val tvCreateTime by lazy { findViewById(R.id.tv_create_time) as TextView? }
    private val tvExamDesc by lazy { findViewById(R.id.tv_exam_desc) as TextView? }
    private val imgClose by lazy { findViewById(R.id.img_close) as ImageView? }

    init {
        setLayout(R.layout.dialog_test_paper_detail)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setClickViews(imgClose)
    }

    /**
     * Dismisses for every registered view, and the close icon is the only one registered.
     */
    override fun onClick(view: View) {
        dismiss()
    }

    /**
     * let on the dialog passes the dialog in as it, so each setter returns the dialog for
     * chaining.
     */
    fun setName(name: String) = let {
        tvName?.text = name
        it
    }

    /**
     * The status label is visible only when status is 2. A status of 1 or 3, for example, hides
     * it.
     */
    fun setStatusVisible(status: Int) = let {
        tvStatus?.isVisible = status == 2
        it
    }

    fun setTotalScore(totalScore: String) = let {
        tvTotalScore?.text = totalScore
        it
    }

    fun setQuestionNumber(questionNumber: String) = let {
        tvQuestionNumber?.text = questionNumber
        it
    }

    fun setCreateAdmin(createAdmin: String) = let {
        tvCreateAdmin?.text = createAdmin
        it
    }

    fun setCreateTime(createTime: String) = let {
        // Rewrites a dash-separated timestamp into slash-separated form before it is shown.
        val formatted = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", createTime)
        tvCreateTime?.text = formatted
        it
    }

    fun setExamDesc(examDesc: String) = let {
        tvExamDesc?.text = examDesc
        it
    }
}
