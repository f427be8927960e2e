package com.jallenia.videoduoduo.util

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * The sign dialog's countdown: one tick a second on the Timer's thread, shown on the UI thread;
 * at zero the number gives way to the close icon and the timer stops.
 */
class SignCountdownTask(
    private val activity: Activity,
    private val secondsRemaining: Ref.IntRef,
    private val tvCountdown: TextView,
    private val ivClose: ImageView,
    private val timer: Timer
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            val seconds = secondsRemaining.element--
            if (seconds > 0) {
                tvCountdown.text = "$seconds"
            } else {
                tvCountdown.visibility = View.GONE
                ivClose.visibility = View.VISIBLE
                cancel()
                timer.cancel()
            }
        }
    }
}
