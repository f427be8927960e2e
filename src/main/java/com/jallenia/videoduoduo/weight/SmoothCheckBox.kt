package com.jallenia.videoduoduo.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.animation.doOnEnd

/**
 * A round check box that draws its tick with a short animation. The owner toggles [checked] and
 * starts the matching animation; the listener hears when the animation has finished.
 */
class SmoothCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface CheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
        fun onCheckAnimationEnd()
    }

    var checked = false
    var tickDrawing = false

    /** How much of the tick is drawn, from 0 to 1. */
    var drawDistance = 0f
    var listener: CheckedChangeListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }

    fun setOnCheckedChangeListener(listener: CheckedChangeListener) {
        this.listener = listener
    }

    fun startCheckedAnimation() {
        tickDrawing = true
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                drawDistance = it.animatedValue as Float
                invalidate()
            }
            doOnEnd { listener?.onCheckAnimationEnd() }
            start()
        }
    }

    fun startUncheckedAnimation() {
        tickDrawing = false
        drawDistance = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f - paint.strokeWidth
        paint.style = if (checked) Paint.Style.FILL else Paint.Style.STROKE
        paint.color = if (checked) Color.parseColor("#FF4C4C") else Color.parseColor("#CCCCCC")
        canvas.drawCircle(width / 2f, height / 2f, r, paint)
        if (checked && tickDrawing) {
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            val tick = Path().apply {
                moveTo(width * 0.28f, height * 0.52f)
                lineTo(width * 0.45f, height * 0.68f)
                lineTo(width * (0.45f + 0.3f * drawDistance), height * (0.68f - 0.34f * drawDistance))
            }
            canvas.drawPath(tick, paint)
        }
    }
}
