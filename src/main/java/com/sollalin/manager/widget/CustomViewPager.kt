/*
 * Keeps pager swipes horizontal by declining to intercept touch sequences that move more
 * vertically than horizontally, which leaves those moves to child views. The ACTION_DOWN
 * coordinates stored in the fields are the reference point for each later ACTION_MOVE check.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CustomViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) :
    ViewPager(context, attributeSet) {
    private var downX = 0f
    private var downY = 0f
    private var downRawX = 0f

    /**
     * 竖直方向滑动距离大于水平方向时不拦截，交给子视图处理
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                downRawX = ev.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x - downX
                val moveY = ev.y - downY

                // Compares distances from the ACTION_DOWN point, so a drag of 5 px sideways and 20
                // px down returns false. Any other case falls through to ViewPager's own
                // interception logic.
                if (abs(moveY) > abs(moveX)) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            val moveRawX= ev.rawX

        }
        return super.onTouchEvent(ev)
    }
}
