/*
 * Hides the soft keyboard for the window that owns a given view, returning false at once for a
 * null view and otherwise the input method manager's result.
 */
package com.sollalin.manager.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

/**
 * 封装隐藏软键盘的方法
 */
fun hideKeyboard(v: View?, context: Context): Boolean {
    if (v == null) {
        return false
    }
    val inputMethodManager: InputMethodManager =
        context.applicationContext.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
    // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with a forced request.
    return inputMethodManager.hideSoftInputFromWindow(
        v.windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}
}
