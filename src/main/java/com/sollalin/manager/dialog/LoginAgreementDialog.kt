/*
 * Shows a bottom dialog that asks the user to accept the user agreement and privacy policy before
 * login. The constructor builds a sentence in which the two bracketed titles can be clicked.
 * Callers attach handlers through the chaining setters. These handlers are read only when a tap
 * happens, so handlers set after construction still take effect. Both buttons dismiss the dialog.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.binding.AnimationStyles
import com.sollalin.manager.R
import com.sollalin.manager.util.HtmlUtil
import com.sollalin.manager.util.ViewClickUtils

class LoginAgreementDialog(context: Context) : BasicDialog.BaseDialogView(context) {
    /**
     * Each callback stays null until its setter is called. While it is null, the matching tap does
     * nothing beyond what onClick itself does.
     */
    private var onAgreeClick: ((String) -> Unit)? = null
    private var policyClick: (() -> Unit)? = null
    private var agreementClick: (() -> Unit)? = null
    private val btnDisagree by lazy { findViewById(R.id.btn_disagree) as TextView? }
    private val btnAgree by lazy { findViewById(R.id.btn_agree) as TextView? }


    private val tvPpua by lazy { findViewById(R.id.tv_ppua) as TextView? }

    init {
        setLayout(R.layout.dialog_login_agree)
        setGravity(Gravity.BOTTOM)
        setAnimationStyle(AnimationStyles.Styles.bottomStyle)
        setClickViews(btnDisagree, btnAgree)
        setAgreementText()
    }

    fun setPolicyClick(policyClick: () -> Unit): LoginAgreementDialog {
        this.policyClick = policyClick
        return this
    }

    fun setAgreementClick(agreementClick: () -> Unit): LoginAgreementDialog {
        this.agreementClick = agreementClick
        return this
    }

    fun setOnAgreeClick(onAgreeClick: (tag: String) -> Unit): LoginAgreementDialog {
        this.onAgreeClick = onAgreeClick
        return this
    }

    private fun setAgreementText() {
        val template = getString(R.string.app_name).let { appName ->
            "登录前，请阅读并同意${appName}的《用户协议》、《隐私政策》"
        }
        // The two bracketed titles become clickable links
        val content = HtmlUtil.highlightKeywords(template, arrayOf("《用户协议》", "《隐私政策》")) {
            when (it) {
                "《用户协议》" -> agreementClick?.invoke()
                "《隐私政策》" -> policyClick?.invoke()
            }
        }
        // Without a link movement method, the clickable spans would not react to taps.
        tvPpua?.movementMethod = LinkMovementMethod.getInstance()
        tvPpua?.text = content
    }

    override fun onClick(view: View) {
        // Briefly disabling the tapped button keeps a double tap from running the handlers twice.
        ViewClickUtils.disableViewBriefly(view)
        when (view) {
            btnDisagree -> {
                dismiss()
            }

            btnAgree -> {
                // The handler receives the agree button's current label.
                dismiss()
                onAgreeClick?.invoke(btnAgree?.text.toString())
            }
        }
    }
}
