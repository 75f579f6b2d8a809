/*
 * Builds a centered, non-cancelable dialog with a title, a subtitle, one text field, and left and
 * right buttons. It is configured through chained setters that each return the same instance. Its
 * views come from the inflated layout through lazy lookups, so a setter only changes text once its
 * view resolves. A left tap dismisses the dialog. A right tap hands the trimmed input to the
 * caller and leaves dismissal to them.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.util.ViewClickUtils

class InputDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    private val titleView : TextView ?by lazy {
        findViewById(R.id.tv_title) as TextView?
    }
    private val subTitleView : TextView ?by lazy {
        findViewById(R.id.tv_sub_title) as TextView?
    }
    private val inputView : EditText ?by lazy {
        findViewById(R.id.et_input) as EditText?
    }

    private val leftView : TextView ?by lazy {
        findViewById(R.id.tv_left) as TextView?
    }


    private val rightView : TextView ?by lazy {
        findViewById(R.id.tv_right) as TextView?
    }


    private var leftClick : ((dialog : BasicDialog) -> Unit) ?= null

    private var rightClick : ((dialog : BasicDialog, content : String) -> Unit) ?= null

    /**
     * setLayout goes first because setClickViews reads the lazy view properties, and each lazy
     * keeps whatever its first findViewById returns. Cancelling by back press or outside touch is
     * off, so how the dialog closes depends on the button handling.
     */
    init {
        setLayout(R.layout.dialog_common_input)
        setAnimationStyle(AnimationStyles.Styles.scaleStyle)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setGravity(Gravity.CENTER)
        setClickViews(leftView, rightView)
    }

    fun setRightText(rightText : String) : InputDialog{
        rightView?.text = rightText
        return this
    }

    fun setTipText(tipText : String) : InputDialog{
        inputView?.hint = tipText
        return this
    }

    fun setLeftText(leftText : String) : InputDialog{
        leftView?.text = leftText
        return this
    }

    fun setRightClick(rightClick: ((dialog : BasicDialog, content : String) -> Unit)) : InputDialog{
        this.rightClick = rightClick
        return this
    }

    fun setTitle(title : String) : InputDialog{
        titleView?.text = title
        return this
    }


    fun setSubTitle(subTitle : String) : InputDialog{
        subTitleView?.text = subTitle
        return this
    }

    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        // Buttons are told apart by their ids. For example, input "  abc " reaches rightClick as
        // "abc".
        when(view.id){
            R.id.tv_left -> {
                dismiss()
                leftClick?.invoke(this.dialog)
            }
            R.id.tv_right -> {
                // the dialog stays open; the caller decides when to dismiss it
                rightClick?.invoke(this.dialog, inputView?.text.toString().trim())
            }
        }
    }
}
