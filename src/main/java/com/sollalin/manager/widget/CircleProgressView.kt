/*
 * Draws a ring progress indicator: first a full background circle, then an arc from
 * progressStartAngle that sweeps progress/max of 360 degrees. Settings come from the
 * CircleProgressView attributes at construction and from setters, each of which invalidates.
 * onMeasure derives the center, the radius and a capped stroke width from the measured size. It
 * also creates the Paint that onDraw dereferences with !!, so a measure pass must come before any
 * draw.
 */
package com.sollalin.manager.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.sollalin.manager.R

class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 进度条开始画的角度
     */
    private var progressStartAngle = -90f

    /**
     * 画笔
     */
    private var paint: Paint? = null

    /**
     * 进度
     */
    private var progress = 0

    /**
     * 最大进度
     */
    private var max = 100

    /**
     * 进度条的粗细(px)
     */
    private var progressStrokeWidth = dipToPx(20)

    /**
     * 进度条的颜色
     */
    private var progressColor = Color.parseColor("#73B2FF")

    /**
     * 是否给画笔设置形状
     */
    private var strokeCapRound = false

    /**
     * 进度条的背景颜色
     */
    private var progressBackgroundColor = Color.parseColor("#F2F2F2")

    /**
     * 圆心的x坐标
     */
    private var circleX = 0f

    /**
     * 圆心的y坐标
     */
    private var circleY = 0f

    /**
     * 进度条的半径
     */
    private var progressRadius = 0f

    /**
     * 给定的半径（0 表示未设置）
     */
    private var userProgressRadius = 0f

    fun getCircleX(): Float = circleX

    fun getCircleY(): Float = circleY

    /**
     * progress and max are stored as Int and returned as Float.
     */
    fun getMax(): Float = max.toFloat()

    fun getProgress(): Float = progress.toFloat()

    fun getProgressBackgroundColor(): Int = progressBackgroundColor

    fun getProgressRadius(): Float = progressRadius

    fun getProgressStartAngle(): Float = progressStartAngle

    fun getProgressStrokeWidth(): Float = progressStrokeWidth

    /**
     * 设置进度条开始画的角度
     *
     * @param startAngle 角度
     */
    fun setProgressStartAngle(startAngle: Float) {
        progressStartAngle = startAngle
        // Degrees follow Canvas conventions: 0 points right and angles grow clockwise, so the
        // default -90 starts at the top.
        invalidate()
    }

    /**
     * 设置进度
     *
     * @param progress 当前进度
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        // There is no clamping: progress at or above max draws a full ring.
        invalidate()
    }

    /**
     * 设置最大进度
     *
     * @param max 最大进度
     */
    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    /**
     * 设置进度条的粗细
     *
     * @param progressStrokeWidth 进度条的粗细(px)
     */
    fun setProgressStrokeWidth(progressStrokeWidth: Float) {
        this.progressStrokeWidth = progressStrokeWidth
        // onMeasure later caps the width at half the base radius and also uses it when computing
        // the radius. This setter only invalidates, so neither step happens until the next layout.
        invalidate()
    }

    /**
     * 是否给画笔设置形状
     */
    fun setStrokeCapRound(strokeCapRound: Boolean) {
        this.strokeCapRound = strokeCapRound
        invalidate()
    }

    /**
     * 设置进度条的背景颜色
     *
     * @param progressBackgroundColor 进度条的背景颜色
     */
    fun setProgressBackgroundColor(progressBackgroundColor: Int) {
        this.progressBackgroundColor = progressBackgroundColor
        invalidate()
    }

    /**
     * The next onMeasure resets the center to the middle of the view, so this value lasts only
     * until then.
     */
    fun setCircleX(circleX: Float) {
        this.circleX = circleX
        invalidate()
    }

    /**
     * 设置圆心的y坐标（不设置则默认为控件的中心）
     *
     * @param circleY y坐标
     */
    fun setCircleY(circleY: Float) {
        this.circleY = circleY
        invalidate()
    }

    /**
     * 设置进度条的半径px（如果设置的半径超过控件大小则取控制大小的一半）
     *
     * @param progressRadius 进度条的半径
     */
    fun setProgressRadius(progressRadius: Float) {
        this.progressRadius = progressRadius
        // The copy in userProgressRadius survives re-measuring, where it is capped by the half
        // size. progressRadius itself is recomputed and loses this exact value.
        userProgressRadius = progressRadius
        invalidate()
    }

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    fun dipToPx(dp: Int): Float {
        // Uses the system density, not this view's context: 20 dp at density 2.0 becomes 40 px.
        val scale = Resources.getSystem().displayMetrics.density
        return dp * scale
    }

    /**
     * 初始化属性
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    fun initAttributes(context: Context, attrs: AttributeSet?) {
        //获取属性数组
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        //当前进度
        progress = typedArray.getInt(R.styleable.CircleProgressView_progress, progress)
        //最大进度
        max = typedArray.getInt(R.styleable.CircleProgressView_max, max)
        //进度条的颜色
        progressColor =
            typedArray.getColor(R.styleable.CircleProgressView_progressColor, progressColor)
        //进度条背景的颜色
        progressBackgroundColor = typedArray.getColor(
            R.styleable.CircleProgressView_progressBackgroundColor, progressBackgroundColor
        )
        //进度条的开始角度
        progressStartAngle =
            typedArray.getFloat(R.styleable.CircleProgressView_progressStartAngle, progressStartAngle)
        //进度条的粗细
        progressStrokeWidth =
            typedArray.getDimension(R.styleable.CircleProgressView_progressStrokeWidth, progressStrokeWidth)
        //进度条的半径
        progressRadius = typedArray.getDimension(R.styleable.CircleProgressView_progressRadius, 0f)
        // A radius of 0, the default when the attribute is absent, tells onMeasure to derive the
        // radius from the view size.
        userProgressRadius = progressRadius
        //是否给画笔设置形状
        strokeCapRound = typedArray.getBoolean(R.styleable.CircleProgressView_strokeCapRound, strokeCapRound)
        typedArray.recycle()
    }

    /**
     * Draws the background circle, then the arc, with one shared Paint whose color and cap are
     * reset each time. The sweep uses integer math before conversion: progress 50 of 200 gives 50
     * * 360 / 200 = 90 degrees, progress 1 of 7 gives 51, and max 0 draws no arc.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画笔粗细
        paint!!.strokeWidth = progressStrokeWidth
        //画笔颜色
        paint!!.color = progressBackgroundColor
        //画背景
        canvas.drawCircle(circleX, circleY, progressRadius, paint!!)
        //画笔颜色
        paint!!.color = progressColor
        // The cap follows strokeCapRound on every draw.
        if (strokeCapRound) {
            //如果需要在进度条两边使用圆角
            paint!!.strokeCap = Paint.Cap.ROUND
        } else {
            paint!!.strokeCap = Paint.Cap.BUTT
        }
        //画进度条的进度时需要外切正方形
        val rectF = RectF(
            circleX - progressRadius,
            circleY - progressRadius,
            circleX + progressRadius,
            circleY + progressRadius
        )
        //画进度条
        canvas.drawArc(
            rectF,
            progressStartAngle, (if (max != 0) progress * 360 / max else 0).toFloat(), false, paint!!
        )
    }

    /**
     * Worked case for 300 × 200 px with no padding, width 40 and no radius given: circleX is 150,
     * circleY 100 and the base radius 100. The radius becomes 100 - 40 / 4 = 90, and the stroke
     * stays at min(40, 50) = 40.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //圆心位置
        //圆心x轴
        circleX = measuredWidth / 2f
        //圆心y轴
        circleY = measuredHeight / 2f

        //是否给定了半径
        val isSetRadius = userProgressRadius != 0f

        //比较宽度
        val temp = if (circleX > circleY) {
            //取小的那个值
            //计算正方形半径(px)
            if (isSetRadius) {
                // The shorter half-size bounds the radius, and a given radius can only shrink it.
                Math.min(userProgressRadius, circleY)
            } else {
                circleY
            }
        } else {
            if (isSetRadius) {
                Math.min(userProgressRadius, circleX)
            } else {
                circleX
            }
        }

        //计算padding
        val paddingHorizontal = paddingLeft + paddingRight.toFloat()
        // The padding of the limiting axis is subtracted. The quarter-width term uses the stroke
        // before the cap below, so a capped width still shortens the radius by a quarter of its
        // earlier value.
        val paddingVertical = paddingTop + paddingBottom.toFloat()

        //半径减去padding
        progressRadius =
            (temp - if (circleX > circleY) paddingVertical else paddingHorizontal) - progressStrokeWidth / 4
        //进度条的粗细不能超过半径的一半
        progressStrokeWidth = Math.min(progressStrokeWidth, temp / 2)
        // A new Paint is made on every measure. onDraw sets its width, color and cap, so only
        // antialiasing and the STROKE style are fixed here.
        paint = Paint().apply {
            //设置抗锯齿
            isAntiAlias = true
            //STROKE描边
            style = Paint.Style.STROKE
        }
    }

    /**
     * Declared after all property initializers, so the attribute reads use those initial values as
     * their defaults.
     */
    init {
        initAttributes(context, attrs)
    }
}
