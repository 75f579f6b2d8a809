/*
 * Shows a centred dialog with two password fields, each paired with a checkbox that switches its
 * field between masked and plain text. The title, subtitle and button labels are set through
 * chained setters. The left button dismisses the dialog. The right button trims both fields and
 * passes them, together with getDialog(), to the registered callback without dismissing, so the
 * caller decides whether to close the dialog.
 */
package com.sollalin.manager.dialog

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import com.sollalin.manager.R
import com.sollalin.manager.util.ViewClickUtils

import app.binding.AnimationStyles

class ChangePasswordDialog(context: Context) : BasicDialog.BaseDialogView(context) {
  val titleView by lazy { findViewById<TextView>(R.id.tv_title) }
  val subTitleView by lazy { findViewById<TextView>(R.id.tv_sub_title) }
  val firstEdit by lazy { findViewById<EditText>(R.id.et_first) }
  val secondEdit by lazy { findViewById<EditText>(R.id.et_second) }
  val leftView by lazy { findViewById<TextView>(R.id.tv_left) }
  val rightView by lazy { findViewById<TextView>(R.id.tv_right) }
  val passwordCheck by lazy { findViewById<CheckBox>(R.id.cb_password) }
  val againCheck by lazy { findViewById<CheckBox>(R.id.cb_again) }
  /**
   * The callback receives the dialog object and the trimmed first and second passwords, and
   * comparing or validating them is left to it.
   */
  private var rightClickListener: ((Any?, String, String) -> Unit)? = null
  private var leftClickListener: ((Any?) -> Unit)? = null

  /**
   *@description 切换密码可见和不可见
   *@params buttonView
   *@params isChecked
   */
  private fun togglePasswordVisibility(buttonView: CompoundButton, isChecked: Boolean) {
    // When checked, the characters show as typed, and when unchecked they are masked. Each
    // checkbox controls only its own field.
    firstEdit?.transformationMethod = if (isChecked)
      HideReturnsTransformationMethod.getInstance()
    else
      PasswordTransformationMethod.getInstance()
  }

  private fun toggleSecondPasswordVisibility(buttonView: CompoundButton, isChecked: Boolean) {
    secondEdit?.transformationMethod = if (isChecked)
      HideReturnsTransformationMethod.getInstance()
    else
      PasswordTransformationMethod.getInstance()
  }

  init {
    setLayout(R.layout.dialog_change_password)
    setGravity(Gravity.CENTER)
    // Back presses and outside taps do not close the dialog, so it stays open until code such as
    // the left button dismisses it.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    setAnimationStyle(AnimationStyles.Styles.iosStyle)
    // Taps on both buttons are handled in onClick(View) below.
    setClickViews(leftView, rightView)
    passwordCheck?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
      togglePasswordVisibility(
        buttonView, isChecked
      )
    }
    againCheck?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
      toggleSecondPasswordVisibility(
        buttonView, isChecked
      )
    }
  }

  fun setLeftText(leftText: String): ChangePasswordDialog {
    leftView?.text = leftText
    return this
  }

  fun setRightClickListener(rightClick: ((Any?, String, String) -> Unit)): ChangePasswordDialog {
    this.rightClickListener = rightClick
    return this
  }

  fun setSubTitle(subTitle: String): ChangePasswordDialog {
    subTitleView?.text = subTitle
    return this
  }

  fun setTitle(title: String): ChangePasswordDialog {
    titleView?.text = title
    return this
  }

  fun setRightText(rightText: String): ChangePasswordDialog {
    rightView?.text = rightText
    return this
  }

  override fun onClick(view: View) {
    ViewClickUtils.disableViewBriefly(view)
    when (view) {
      leftView -> {
        // The dialog is dismissed before the listener runs, and the listener still receives the
        // dialog object.
        dismiss()
        leftClickListener?.invoke(getDialog())
      }

      rightView -> {
        // Leading and trailing spaces are removed before the values reach the callback, so a field
        // holding only spaces arrives as an empty string.
        val firstPwd = firstEdit?.text.toString().trim()
        val secondPwd = secondEdit?.text.toString().trim()
        // The dialog stays open here, so the callback must dismiss it once the input is accepted.
        rightClickListener?.invoke(getDialog(), firstPwd, secondPwd)
      }
    }
  }
}
