package com.jallenia.videoduoduo.weight.circleprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring filled clockwise from the top. The value runs from 0 to 100; setValue moves the ring
 * there over the animation time, and percent (0 to 1) sets the fill at once.
 */
class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val stroke = 4 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#66FFFFFF")
    }
    private val progressPaint = Paint(trackPaint).apply {
        color = Color.parseColor("#FFD54F")
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    private var animTime = 0L
    private var animator: ValueAnimator? = null
    private var fill = 0f

    var percent: Float
        get() = fill
        set(value) {
            animator?.cancel()
            fill = value.coerceIn(0f, 1f)
            invalidate()
        }

    fun setAnimTime(animTime: Long) {
        this.animTime = animTime
    }

    fun getValue(): Float = percent * 100f

    fun setValue(value: Float) {
        val target = value.coerceIn(0f, 100f) / 100f
        animator?.cancel()
        if (animTime <= 0) {
            percent = target
            return
        }
        animator = ValueAnimator.ofFloat(percent, target).apply {
            duration = animTime
            // Sets the fill, not percent, whose setter would cancel this animation.
            addUpdateListener {
                fill = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        canvas.drawArc(oval, -90f, 360f * fill, false, progressPaint)
    }
}
