/*
 * Draws a 275-degree gauge that starts at 135 degrees. A track arc is drawn in outPaint and, on
 * top of it, a progress arc in innerPaint whose sweep is currentStep's share of maxStep. Colors
 * and widths come from the CircleBarView attributes in init. setCurrentStep triggers a redraw,
 * while setMaxStep shows only on the next draw.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.sollalin.manager.R

class CircleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val outPaint: Paint
    private val innerPaint: Paint
    private val outWidth: Int
    private var maxStep = 100

    private var currentStep = 20

    fun setMaxStep(maxStep: Int) {
        // There is no invalidate here, so a new scale appears only on the next redraw. With
        // maxStep 0 the float division in onDraw yields Infinity, or NaN when currentStep is also
        // 0.
        synchronized(this) { this.maxStep = maxStep }
    }

    fun setCurrentStep(currentStep: Int) {
        synchronized(this) {
            this.currentStep = currentStep
            // postInvalidate schedules the redraw on the UI thread, so this setter can be called
            // from a worker thread.
            postInvalidate()
        }
    }

    /**
     * Uses the spec sizes whatever their mode, so wrap_content takes all the space the parent
     * offers.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var rectF = RectF()
        // The outer stroke is centered on the path, so insetting by half its width keeps it inside
        // the view: width 200 with outWidth 10 gives left 5 and right 195.
        rectF.left = (0 + (outWidth shr 1)).toFloat()
        rectF.right = (width - (outWidth shr 1)).toFloat()
        rectF.top = (0 + (outWidth shr 1)).toFloat()
        rectF.bottom = (height - (outWidth shr 1)).toFloat()
        canvas.drawArc(rectF, 135f, 275f, false, outPaint)
        rectF = RectF()
        rectF.left = (0 + (outWidth shr 1)).toFloat()
        rectF.right = (width - (outWidth shr 1)).toFloat()
        rectF.top = (0 + (outWidth shr 1)).toFloat()
        rectF.bottom = (height - (outWidth shr 1)).toFloat()
        // Converts to float before dividing: step 20 of 100 sweeps 0.2 × 275 = 55 degrees. Steps
        // above maxStep run past the end of the track.
        val sweepAngle = currentStep.toFloat() / maxStep * 275
        canvas.drawArc(rectF, 135f, sweepAngle, false, innerPaint)
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView)
        val outColor = array.getColor(R.styleable.CircleBarView_outColor, -65536)
        // outWidth is kept in a field because onDraw needs it for the inset; innerWidth only sets
        // the paint.
        outWidth = array.getDimensionPixelSize(R.styleable.CircleBarView_outWidth, 10)
        val innerColor = array.getColor(R.styleable.CircleBarView_innerColor, -16776961)
        val innerWidth = array.getDimensionPixelSize(R.styleable.CircleBarView_innerWidth, 5)
        array.recycle()

        //外绘画
        outPaint = Paint()
        outPaint.isAntiAlias = true
        outPaint.color = outColor
        outPaint.style = Paint.Style.STROKE
        outPaint.strokeWidth = outWidth.toFloat()
        outPaint.strokeCap = Paint.Cap.ROUND //设置笔刷样式为圆角

        //内绘画
        innerPaint = Paint()
        innerPaint.isAntiAlias = true
        innerPaint.color = innerColor
        innerPaint.strokeWidth = innerWidth.toFloat()
        innerPaint.strokeCap = Paint.Cap.ROUND ////设置笔刷样式为圆角
        innerPaint.style = Paint.Style.STROKE
    }
}
