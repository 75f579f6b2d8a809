/*
 * Guards views against rapid repeat taps by disabling the tapped view for 500 ms before passing
 * the click on.
 */
package com.sollalin.manager.util

import android.view.View

object ViewClickUtils {

/**
 * 暂时禁用控件，500 毫秒后恢复
 */
fun disableViewBriefly(view: View) {
    view.isClickable = false
    view.isEnabled = false
    view.postDelayed({
        view.isClickable = true
        view.isEnabled = true
    }, 500L)
}

/**
 * 设置按钮延迟点击
 */
fun setDebouncedClickListener(listener: View.OnClickListener, vararg views: View) {
    // One wrapper is shared by every view. It disables the tapped view first, so the listener runs
    // while that view is already disabled.
    val clickListener = View.OnClickListener {
        disableViewBriefly(it)
        listener.onClick(it)
    }
    views.forEach {
        it.setOnClickListener(clickListener)
    }
}
}
