/*
 * Shows a centered, non-cancelable confirmation with a title, a subtitle, and left and right
 * buttons whose labels and callbacks come from chained setters. Both buttons close the dialog
 * before calling their own callback. Each callback receives the underlying BasicDialog, so the
 * caller can still use it. Views are looked up lazily in the inflated layout.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.util.ViewClickUtils

class TwoButtonDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    private val titleView : TextView ?by lazy {
        findViewById(R.id.tv_title) as TextView?
    }
    private val subTitleView : TextView ?by lazy {
        findViewById(R.id.tv_sub_title) as TextView?
    }
    private val leftView : TextView ?by lazy {
        findViewById(R.id.tv_left) as TextView?
    }


    private val rightView : TextView ?by lazy {
        findViewById(R.id.tv_right) as TextView?
    }


    private var leftClick : ((dialog : BasicDialog) -> Unit) ?= null

    private var rightClick : ((dialog : BasicDialog) -> Unit) ?= null

    /**
     * The layout must be set before setClickViews touches the lazy leftView and rightView, since
     * each lazy keeps its first findViewById result. With back-press and outside-touch cancelling
     * off, the buttons are how the user leaves.
     */
    init {
        setLayout(R.layout.dialog_common_one)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setAnimationStyle(AnimationStyles.Styles.scaleStyle)
        setGravity(Gravity.CENTER)
        setClickViews(leftView, rightView)
    }

    fun  setSubTitle(subTitle : String) : TwoButtonDialog{
        subTitleView?.text = subTitle
        return this
    }

    fun  setLeftText(leftText : String) : TwoButtonDialog{
        leftView?.text = leftText
        return this
    }

    fun  setLeftClick(leftClick: ((dialog : BasicDialog) -> Unit)) : TwoButtonDialog{
        this.leftClick = leftClick
        return this
    }

    fun setRightClick(rightClick: ((dialog : BasicDialog) -> Unit)) : TwoButtonDialog{
        this.rightClick = rightClick
        return this
    }

    fun setRightText(rightText : String) : TwoButtonDialog{
        rightView?.text = rightText
        return this
    }

    fun setTitle(title : String) : TwoButtonDialog{
        titleView?.text = title
        return this
    }

    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        // Routing uses the view ids, so a tap on any other registered view does nothing. In both
        // branches, dismiss runs before the callback.
        when(view.id){
            R.id.tv_left -> {
                dismiss()
                leftClick?.invoke(this.dialog)
            }
            R.id.tv_right -> {
                dismiss()
                rightClick?.invoke(this.dialog)
            }
        }
    }
}
