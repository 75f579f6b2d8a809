/*
 * A horizontal scroller that decides, within each gesture, whether its parent may intercept. On
 * down it claims the gesture and stores the start point. On each move it keeps the gesture only
 * while horizontal travel from that point is greater than vertical travel.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import com.sollalin.manager.util.LogUtil
import kotlin.math.abs

class MineScrollView : HorizontalScrollView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    /**
     * These hold the down position and are compared with every later move of the same gesture.
     */
    internal var startX: Int = 0
    internal var startY: Int = 0

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //这里要注意，发生Down事件时先要让孩子请求不要拦截
                startX = event.x.toInt()
                startY = event.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = event.x.toInt()
                val endY = event.y.toInt()
                // Distance is measured from the down point, not from the last move. For example,
                // down at (100,100) and a move to (130,110) gives 30 > 10, so the gesture is kept.
                // A move to (105,140) gives 5 < 40, and ties also release it.
                val distanceX = abs(startX - endX)
                val distanceY = abs(startY - endY)
                LogUtil.printLongDebug("MineScrollView","x:$distanceX,y:$distanceY")
                // 横向移动大于纵向时禁止父容器拦截
                if (distanceX > distanceY) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        // The event always reaches the normal scroll handling, whatever was decided above.
        return super.dispatchTouchEvent(event)
    }
}
