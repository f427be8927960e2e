package com.jallenia.videoduoduo.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import kotlin.random.Random

/**
 * Red packets falling over the red-rain screen. Each packet's place follows from the time since
 * mStartTime, so frames are drawn while isPlay is true and the surface exists.
 */
class FallingSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback, Runnable {

    var mStartTime: Long = System.currentTimeMillis()
    var isPlay: Boolean = false
        set(value) {
            field = value
            if (value) postOnAnimation(this)
        }

    private var hasSurface = false
    private val packetPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F23A2F") }
    private val coinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFD54F") }
    /** Per packet: horizontal place (0..1), fall speed in heights per second, start offset (0..1). */
    private val packets = List(PACKETS) { Triple(Random.nextFloat(), 0.25f + Random.nextFloat() * 0.35f, Random.nextFloat()) }

    init {
        holder.addCallback(this)
        setZOrderOnTop(true)
        holder.setFormat(android.graphics.PixelFormat.TRANSPARENT)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        hasSurface = true
        if (isPlay) postOnAnimation(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    override fun run() {
        if (!isPlay || !hasSurface) return
        val canvas = holder.lockCanvas() ?: return
        try {
            drawPackets(canvas, (System.currentTimeMillis() - mStartTime) / 1000f)
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
        postOnAnimation(this)
    }

    private fun drawPackets(canvas: Canvas, seconds: Float) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val w = width.toFloat()
        val h = height.toFloat()
        val size = w / 8
        packets.forEach { (x, speed, offset) ->
            val y = ((seconds * speed + offset) % 1f) * (h + size) - size
            val left = x * (w - size)
            canvas.drawRoundRect(left, y, left + size, y + size * 1.3f, size / 8, size / 8, packetPaint)
            canvas.drawCircle(left + size / 2, y + size * 0.55f, size / 5, coinPaint)
        }
    }

    override fun onDetachedFromWindow() {
        isPlay = false
        super.onDetachedFromWindow()
    }

    private companion object {
        const val PACKETS = 14
    }
}
