/*
 * Shows a centered warning with a count and a single confirm button. Tapping the button dismisses
 * the dialog and then runs the listener from setOnConfirmClick. A dismiss listener sends a
 * tracking event on every dismissal, so each confirmation also produces one event.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.ViewClickUtils

class ExamWarningDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    private val confirmView by lazy { findViewById<TextView>(R.id.tv_confirm) }
    private val countView by lazy { findViewById<TextView>(R.id.tv_count) }
    private var confirmListener: ((BasicDialog) -> Unit)? = null

    init {
        setLayout(R.layout.dialog_exam_warning)
        // Back presses and outside touches do not close it, which leaves the confirm view as the
        // only close path handled here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setAnimationStyle(AnimationStyles.Styles.scaleStyle)
        setGravity(Gravity.CENTER)
        setClickViews(confirmView)

        setDismissListener(ExamCheatReporter())
    }

    /**
     * Sends one fixed tracking event each time it is invoked as the dismiss listener.
     */
    class ExamCheatReporter : BasicDialog.ActionListener {
        override fun onAction(dialog: BasicDialog) {
            EventTracker.trackEvent("YKB_Student_ExamCheat")
        }
    }

    fun setOnConfirmClick(onConfirmClick: (BasicDialog) -> Unit): ExamWarningDialog {
        this.confirmListener = onConfirmClick
        return this
    }

    fun setCountText(count: Int): ExamWarningDialog {
        // The Int is shown as-is with a fixed suffix, including zero or negative values.
        val text = "${count}次"
        countView?.text = text
        return this
    }

    /**
     * confirmView is the only registered view, so every click here is treated as a confirm.
     */
    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        dismiss()
        confirmListener?.invoke(this.dialog)
    }
}
