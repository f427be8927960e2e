/*
 * Performs one tick of a seconds countdown whose count lives in a shared IntRef, updating the
 * number and the label on each run. When the count reaches zero it enables the receive button,
 * swaps the number for the end image and cancels both the task and the timer, so no further ticks
 * follow.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.csxa.freevideo.R
import java.util.Timer

class CountdownUiRunnable(
    secondsLeft: kotlin.jvm.internal.Ref.IntRef,
    tvCountNumber: TextView,
    tvReceiveLabel: TextView,
    receiveButton: ConstraintLayout,
    ivCountEnd: ImageView,
    receiveTask: ReceiveCountdownTask,
    countdownTimer: Timer
) : Runnable {

    private val secondsLeft: kotlin.jvm.internal.Ref.IntRef = secondsLeft
    private val tvCountNumber: TextView = tvCountNumber
    private val tvReceiveLabel: TextView = tvReceiveLabel
    private val receiveButton: ConstraintLayout = receiveButton
    private val ivCountEnd: ImageView = ivCountEnd
    private val receiveTask: ReceiveCountdownTask = receiveTask
    private val countdownTimer: Timer = countdownTimer
    override fun run() {
        // The count is decremented before it is shown, so a count of 5 displays 4 and "开心收下(4)". A
        // count that starts at 0 or below goes negative and never meets the zero check.
        tvCountNumber.text = (--secondsLeft.element).toString()
        tvReceiveLabel.text = "开心收下(${secondsLeft.element})"
        if (secondsLeft.element == 0) {
            tvReceiveLabel.text = "开心收下"
            receiveButton.setBackgroundResource(R.drawable.get_gold_btn_bg_shape)
            receiveButton.isEnabled = true
            tvCountNumber.visibility = View.GONE
            ivCountEnd.visibility = View.VISIBLE
            receiveTask.cancel()
            countdownTimer.cancel()
        }
    }
}
