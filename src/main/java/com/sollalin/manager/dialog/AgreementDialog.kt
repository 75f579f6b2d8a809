/*
 * Builds a centered dialog that cannot be cancelled and that asks the user to accept the app's
 * agreement and privacy policy. init sets the layout, the title and a tips text in which two
 * bracketed phrases are clickable, then registers the agree and disagree views for clicks. The
 * four setters store callbacks and return the builder for chaining. onClick dismisses the dialog
 * before it calls the agree or disagree callback, while the two link callbacks fire without
 * closing it.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.sollalin.manager.R
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ViewClickUtils
import app.binding.AnimationStyles

class AgreementDialog(context: Context) : BasicDialog.Builder(context) {

    private var agreeClick: ((BasicDialog?) -> Unit)? = null

    private var disagreeClick: ((BasicDialog?) -> Unit)? = null

    private var agreementClick: (() -> Unit)? = null

    private var policyClick: (() -> Unit)? = null

    /**
     * Each lookup runs on first access, which happens in init after setLayout, so the layout must
     * be set before the click views are registered.
     */
    private val agreeView by lazy { findViewById<TextView>(R.id.tv_agree) }

    private val disagreeView by lazy { findViewById<TextView>(R.id.tv_disagree) }

    private val tipsView by lazy { findViewById<TextView>(R.id.tv_tips) }

    private val titleView by lazy { findViewById<TextView>(R.id.tv_title) }

    init {
        setLayout(R.layout.dialog_agreement)
        setGravity(Gravity.CENTER)
        setAnimationStyle(AnimationStyles.Styles.scaleStyle)
        // With both cancel paths off, the two branches of onClick are the paths shown here that
        // dismiss the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setClickViews(agreeView, disagreeView)

        val originText = getString(R.string.app_name) + "隐私政策"

        titleView?.setText(originText)

        // 协议文字中的书名号部分可点击
        val tipsText = HtmlUtil.highlightKeywords(
            getString(R.string.click_agree) ?: "", arrayOf("《用户协议》", "《隐私政策》")
        ) {
            if (it == "《用户协议》") {
                agreementClick?.invoke()
            } else if (it == "《隐私政策》") {
                policyClick?.invoke()
            }
        }

        // A LinkMovementMethod lets the clickable spans in the TextView receive taps.
        tipsView?.setMovementMethod(LinkMovementMethod.getInstance())

        tipsView?.setText(tipsText)
    }

    fun setDisagreeClick(disagreeClick: (BasicDialog?) -> Unit): AgreementDialog {
        this.disagreeClick = disagreeClick
        return this
    }

    fun setAgreeClick(agreeClick: (BasicDialog?) -> Unit): AgreementDialog {
        this.agreeClick = agreeClick
        return this
    }

    fun setAgreementClick(agreementClick: () -> Unit): AgreementDialog {
        this.agreementClick = agreementClick
        return this
    }

    fun setPolicyClick(policyClick: () -> Unit): AgreementDialog {
        this.policyClick = policyClick
        return this
    }

    override fun onClick(view: View) {

        ViewClickUtils.disableViewBriefly(view)

        if (view == agreeView) {
            // getDialog is called after dismiss, so the callback receives whatever it returns once
            // dismissed, and its type allows null.
            dismiss()
            agreeClick?.invoke(getDialog())
        } else if (view == disagreeView) {
            dismiss()
            disagreeClick?.invoke(getDialog())
        }
    }
}
