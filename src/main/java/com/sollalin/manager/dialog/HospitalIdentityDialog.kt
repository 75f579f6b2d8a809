/*
 * Bottom-sheet dialog offering two identity rows, hospital and student, each with a label and a
 * check box. A caller can preselect a row with selectIdentity and register a listener. Tapping a
 * row closes the dialog and passes the listener a numeric code plus that row's label text. The
 * codes are 1 for student and 2 for hospital, which matches selectIdentity, where 2 or any value
 * other than 1 preselects hospital.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import app.binding.AnimationStyles
import com.ruffian.library.widget.RCheckBox
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.sollalin.manager.R
import com.sollalin.manager.util.ViewClickUtils

class HospitalIdentityDialog(context: Context) :
    BasicDialog.BaseDialogView(context) {
    /**
     * The views are looked up lazily, so they resolve only after setLayout in init has inflated
     * the layout; an id that is not found leaves the property null, and the safe calls below then
     * skip it.
     */
    private val hospitalLayout: RLinearLayout? by lazy { findViewById(R.id.rl_hospital) }
    private val hospitalText: RTextView? by lazy { findViewById(R.id.tv_hospital) }
    private val hospitalCheckBox: RCheckBox? by lazy { findViewById(R.id.rb_hospital) }

    private val studentLayout: RLinearLayout? by lazy { findViewById(R.id.rl_student) }
    private val studentText: RTextView? by lazy { findViewById(R.id.tv_student) }
    private val studentCheckBox: RCheckBox? by lazy { findViewById(R.id.rb_student) }

    private var onIdentitySelectListener: ((Int, String) -> Unit)? = null

    init {
        setLayout(R.layout.dialog_select_identity)
        setGravity(Gravity.BOTTOM)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Only the two rows are registered for clicks, so onClick reacts to row taps alone.
        setClickViews(hospitalLayout, studentLayout)
    }

    /** Identity 1 selects the student option; any other value selects the hospital option. */
    fun selectIdentity(identity: Int): HospitalIdentityDialog {
        if (identity == 1) {
            hospitalLayout?.isSelected = false
            hospitalText?.isSelected = false
            hospitalCheckBox?.isChecked = false

            studentLayout?.isSelected = true
            studentText?.isSelected = true
            studentCheckBox?.isChecked = true
        } else {
            hospitalLayout?.isSelected = true
            hospitalText?.isSelected = true
            hospitalCheckBox?.isChecked = true

            studentLayout?.isSelected = false
            studentText?.isSelected = false
            studentCheckBox?.isChecked = false
        }
        return this
    }

    fun setOnIdentitySelectListener(onIdentitySelect: (Int, String) -> Unit): HospitalIdentityDialog {
        this.onIdentitySelectListener = onIdentitySelect
        return this
    }

    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        when (view) {
            hospitalLayout -> {
                // The dialog is dismissed before the callback runs, so whatever the listener opens
                // appears after this dialog has closed.
                dismiss()
                // Hospital reports code 2; if the text view is null, toString on the null text
                // yields the string "null" as the label.
                onIdentitySelectListener?.let { it(2, hospitalText?.text.toString()) }
            }

            studentLayout -> {
                dismiss()
                onIdentitySelectListener?.let { it(1, studentText?.text.toString()) }
            }
        }
    }
}
