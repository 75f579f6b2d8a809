/*
 * Draws a learning progress bar: a 6dp-high rounded background strip centred vertically, overlaid
 * by a fill whose width is progress percent of the view width. The fill colour signals progress:
 * grey at 0, blue in between, green at 100. A 10dp circle marks the head of the fill.
 * onSizeChanged must run before anything is drawn, because it creates both rectangles.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * @Description: 学习进度条
 */
class VideoLearnProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0,
) : View(context, attrs, defStyleAttr ?: 0) {


    private val backgroundColor = Color.parseColor("#F7F8FA")
    private val progressColor = Color.parseColor("#4693F7")

    private val backgroundPaint = Paint().apply {
        color = backgroundColor
        isAntiAlias = true
        strokeWidth = dpToPx(6).toFloat()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint().apply {
        color = progressColor
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dpToPx(6).toFloat()
        style = Paint.Style.FILL
    }

    /**
     * Values above 100 are ignored and the old value is kept. Values at or below 0 are stored as
     * 0. Each accepted value triggers a redraw.
     */
    var progress: Float = 0f
        set(value) {
            if (value > 100) {
                return
            }
            field = if (value <= 0) 0f else value
            when {
                value == 0F -> progressPaint.color = Color.parseColor("#ECEDF0")
                value >= 100F -> progressPaint.color = Color.parseColor("#5FCA71")
                else -> progressPaint.color = progressColor
            }
            invalidate()
        }

    private var backgroundRect: RectF? = null
    private var progressRect: RectF? = null
    private var viewHeight = 0

    private fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundRect?.let {
            canvas.drawRoundRect(it, dpToPx(8).toFloat(), dpToPx(8).toFloat(), backgroundPaint)
        }

        val progressWidth = width * (progress / 100f)
        // The progress rectangle's right edge is updated on every draw. At width 300 px and
        // progress 40, the right edge is 120 px.
        progressRect?.right = progressWidth
        progressRect?.let {
            canvas.drawRoundRect(it, dpToPx(8).toFloat(), dpToPx(8).toFloat(), progressPaint)
        }

        // 绘制进度头部的圆形
        if (progress > 2) {
            // Drawn only above 2 percent. The centre sits half a diameter left of the fill end, so
            // the 10dp circle ends flush with it and rises above the 6dp strip.
            val circleDiameter = dpToPx(10)
            val circleX = progressWidth - circleDiameter / 2
            val circleY = viewHeight / 2
            canvas.drawCircle(circleX, circleY.toFloat(), circleDiameter / 2f, progressPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        // The height is raised to at least 6dp, so the strip's top is never negative on views
        // shorter than the strip.
        if (h < dpToPx(6)) {
            viewHeight = dpToPx(6)
        }
        // The strip is centred vertically. With a height of 60 px and 6dp equal to 18 px, its top
        // is 21 and its bottom is 39. The progress rectangle starts with zero width until onDraw
        // sets its right edge.
        backgroundRect = RectF(0f, ((viewHeight - dpToPx(6)) / 2).toFloat(), width.toFloat(), ((viewHeight + dpToPx(6)) / 2).toFloat())
        progressRect = RectF(0f, (viewHeight - dpToPx(6)) / 2f, 0f, (viewHeight + dpToPx(6)) / 2f)
    }
}
