/*
 * Shows a centered, non-cancelable message with a title, a subtitle and a single operator button,
 * set up through chained setters that return the same instance. The button is the only way out the
 * dialog offers. Its tap dismisses the dialog and then runs the registered callback, if any, with
 * the underlying BasicDialog.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.util.ViewClickUtils

class SingleOperatorDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    private val titleView : TextView ?by lazy {
        findViewById(R.id.tv_title) as TextView?
    }
    private val subTitleView : TextView ?by lazy {
        findViewById(R.id.tv_sub_title) as TextView?
    }
    private val operatorView : TextView ?by lazy {
        findViewById(R.id.tv_operator) as TextView?
    }


    private var operatorClick : ((dialog : BasicDialog) -> Unit) ?= null

    /**
     * setLayout comes before setClickViews, which reads the lazy operatorView. That lazy caches
     * its first lookup, so reading it before the layout exists would fix its value.
     */
    init {
        setLayout(R.layout.dialog_common_two)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setAnimationStyle(AnimationStyles.Styles.scaleStyle)
        setGravity(Gravity.CENTER)
        setClickViews(operatorView)
    }

    fun  setOperatorClick(operatorClick: ((dialog : BasicDialog) -> Unit)) : SingleOperatorDialog{
        this.operatorClick = operatorClick
        return this
    }

    fun  setSubTitle(subTitle : String) : SingleOperatorDialog{
        subTitleView?.text = subTitle
        return this
    }

    fun setOperatorText(operatorStr : String) : SingleOperatorDialog{
        operatorView?.text = operatorStr
        return this
    }

    fun setTitle(title : String) : SingleOperatorDialog{
        titleView?.text = title
        return this
    }

    override fun onClick(view: View) {
        ViewClickUtils.disableViewBriefly(view)
        if (view == operatorView){
            dismiss()
            operatorClick?.invoke(this.dialog)
        }
    }
}
