/*
 * A ViewPager that hands moves to its children once accumulated vertical travel exceeds horizontal
 * travel. Otherwise it defers to ViewPager's own interception. The last position and the running
 * absolute travel are reset on every down.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import pager.PageListener

class ViewPagerCompat @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet) : ViewPager(context, attrs) {
    private var lastY = 0f
    private var lastX = 0f
    private var dragging = false
    private var totalDy = 0f
    private var totalDx = 0f
    private var deltaX = 0f
    private var deltaY = 0f
    fun setListener(listener: PageListener) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var page = 0
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each gesture starts its totals from zero, so travel from the previous gesture
                // never tips the comparison.
                totalDx = 0f
                totalDy = 0f
                deltaX = 0f
                deltaY = 0f
                lastX = ev.x
                lastY = ev.y
                dragging = true
            }
            MotionEvent.ACTION_MOVE -> {
                val eventX = ev.x
                val eventY = ev.y
                deltaX = eventX - lastX
                deltaY = eventY - lastY
                // The totals add absolute step sizes, so back-and-forth motion still adds up. A
                // move of +10 then -10 in x adds 20 to totalDx even though the net shift is zero.
                totalDx += Math.abs(deltaX)
                totalDy += Math.abs(deltaY)
                totalDx += Math.abs(eventX - lastX)
                totalDy += Math.abs(eventY - lastY)
                page = 0
                // Updating after the deltas makes each delta the step since the previous move, not
                // since the down event.
                lastX = eventX
                lastY = eventY
                //滑动到最后一页
                if (totalDx > totalDy && currentItem + 1 == adapter!!.count) {
                    when {
                        deltaX < 0 -> //向左滑动
                            page = -1
                        deltaX == 0f -> { //中间值，不滑动，也没有page值
                        }
                        else -> //向右滑动
                            page = 1
                    }
                }
                // 滑动到第一页
                if (totalDx > totalDy && currentItem == 0) {
                    when {
                        deltaX > 0 -> //向右滑动
                            page = 1
                        deltaX == 0f -> { //中间值，不滑动，也没有page值
                        }
                        else -> //向左滑动
                            page = -1
                    }
                }
                // Returning here skips super for this event, so ViewPager does not intercept it.
                // For example, totals of 12 in x and 30 in y return false. A tie falls through to
                // super.
                if (totalDx < totalDy) {
                    //如果y轴移动大于x轴，让子控件处理
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Down, cancel and moves with horizontal travel at least equal to vertical travel all
        // reach the normal interception logic.
        return super.onInterceptTouchEvent(ev)
    }
}
