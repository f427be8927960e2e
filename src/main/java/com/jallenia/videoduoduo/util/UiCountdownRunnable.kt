/*
 * UI-thread countdown tick that decrements the shared counter and shows it, and at exactly zero
 * hides the number, reveals the close icon and cancels the task and its Timer.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Timer
import kotlin.jvm.internal.Ref

class UiCountdownRunnable(
    val countdown: Ref.IntRef,
    val tvClickTime: TextView,
    val imgVipUpgradeClose: ImageView,
    val timerTask: CloseIconCountdownTask,
    val dialogTimer: Timer
) : Runnable {

    override fun run() {
        countdown.element--
        tvClickTime.text = "${countdown.element}"
        // A counter starting at 0 or below never meets this test and keeps counting down.
        if (countdown.element == 0) {
            tvClickTime.visibility = View.GONE
            imgVipUpgradeClose.visibility = View.VISIBLE
            timerTask.cancel()
            dialogTimer.cancel()
        }

    }

}
