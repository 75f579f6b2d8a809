/*
 * Wraps a ViewPager2 so that swipes along the pager's axis stay with it while it can still move.
 * They go back to the ancestor at the first or last page, or when the swipe runs mostly across the
 * axis. onFinishInflate finds the pager once. onInterceptTouchEvent records the down point and
 * sends each move to the handler for the pager's orientation. Each handler then sets the parent's
 * disallow-intercept flag; the host never intercepts beyond FrameLayout's default.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var startX = 0
    private var startY = 0
    /**
     * This is only read, never changed here, so on down the parent is allowed to intercept until a
     * move decides otherwise.
     */
    private var allowParentIntercept = true
    private var viewPager: ViewPager2? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only direct children are checked, and the first ViewPager2 wins. The view must be
        // inflated from XML, or viewPager stays null and the !! below throws.
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
                break
            }
        }

        if (viewPager == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With input disabled or one page or fewer, there is nothing to hand off. A null adapter
        // passes this check, and the handlers return early for it.
        if (!viewPager!!.isUserInputEnabled || viewPager?.adapter != null && viewPager?.adapter!!.itemCount <= 1) return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // The down event releases any earlier lock so that the first move makes a fresh
                // decision.
                parent.requestDisallowInterceptTouchEvent(!allowParentIntercept)
            }
            MotionEvent.ACTION_MOVE -> {

                val currentX = ev.x.toInt()
                val currentY = ev.y.toInt()
                val distanceX = abs(currentX - startX)
                val distanceY = abs(currentY - startY)

                // An orientation matching neither constant makes no request on move.
                if (viewPager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) { // 垂直滑动

                    handleVerticalScroll(currentY, distanceX, distanceY)
                } else if (viewPager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) { // 水平滑动
                    handleHorizontalScroll(currentX, distanceX, distanceY)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // Ending or cancelling the gesture always gives interception back to the parent.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun handleVerticalScroll(currentY: Int, distanceX: Int, distanceY: Int) {
        if (viewPager?.adapter == null) return
        val pagerPosition = viewPager?.currentItem
        val itemCount = viewPager?.adapter!!.itemCount

        // For example, on page 0 with a down at y=200 and a move to y=260 (x barely moved), the
        // 60px downward pull releases to the parent. The same move on page 2 of 5 keeps it. Equal
        // distances make no call, so the earlier request stands.
        if (distanceY > distanceX) {
            // 如果是第一页，并且现在向下滑动，不拦截
            // 如果是最后一页，并且现在向上滑动，不拦截
            if (pagerPosition == 0 && currentY - startY > 0 || pagerPosition == itemCount -1 && currentY - startY < 0) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (distanceX > distanceY) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    private fun handleHorizontalScroll(currentX: Int, distanceX: Int, distanceY: Int) {
        if (viewPager?.adapter == null) return
        val pagerPosition = viewPager?.currentItem
        val itemCount = viewPager?.adapter!!.itemCount

        // This mirrors the vertical case along x. At the last page, a move toward smaller x
        // releases to the parent. At the first page, a move toward larger x releases to the
        // parent.
        if (distanceX > distanceY) {
            // 如果是第一页，并且现在向左滑动，不拦截
            // 如果是最后一页，并且现在向右滑动，不拦截
            if (pagerPosition == 0 && currentX - startX > 0 || pagerPosition == itemCount -1 && currentX - startX < 0) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (distanceY > distanceX) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
