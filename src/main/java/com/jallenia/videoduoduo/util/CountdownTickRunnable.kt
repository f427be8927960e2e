/*
 * One UI-thread tick of a countdown posted by CountdownTimerTask: it decrements the shared counter
 * and shows the new value, and at zero it reveals the upgrade button and close icon and stops the
 * timer.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.csxa.freevideo.R
import java.util.Timer
import kotlin.jvm.internal.Ref

class CountdownTickRunnable(
    val countdown: Ref.IntRef,
    val tvClickTime: TextView,
    val isVipGrade: Boolean,
    val btnLookVideoUpgrade: FrameLayout,
    val close: ImageView,
    val timerTask: CountdownTimerTask,
    val dialogTimer: Timer
) : Runnable {

    override fun run() {
        countdown.element--
        tvClickTime.visibility = View.VISIBLE
        tvClickTime.text = "${countdown.element}"

        // Only exact zero ends the countdown. Starting at 3, ticks show 2, 1, then 0 finishes it;
        // a counter that starts at 0 or below goes negative and never stops.
        if (countdown.element == 0) {
            // VIP grades keep their current background; only non-VIP buttons get this one at zero.
            if (!isVipGrade) {
                btnLookVideoUpgrade.setBackgroundResource(R.mipmap.bg_luck_rule_button_app)

            }
            btnLookVideoUpgrade.visibility = View.VISIBLE
            btnLookVideoUpgrade.isClickable = true
            tvClickTime.visibility = View.GONE
            close.visibility = View.VISIBLE
            // Both are cancelled so no further ticks are scheduled and the Timer's thread ends.
            timerTask.cancel()
            dialogTimer.cancel()
        }

    }

}
