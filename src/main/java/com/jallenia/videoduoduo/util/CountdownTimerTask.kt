/*
 * Timer task that runs on the Timer's background thread and, on each run, posts a new
 * CountdownTickRunnable to the activity's UI thread, because the views it changes must be touched
 * there.
 */
package com.jallenia.videoduoduo.util

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownTimerTask(
    val activity: Activity,
    val countdown: Ref.IntRef,
    val tvClickTime: TextView,
    val isVipGrade: Boolean,
    val btnLookVideoUpgrade: FrameLayout,
    val close: ImageView,
    val dialogTimer: Timer
) : TimerTask() {

    override fun run() {
        // Passes itself as timerTask so that the tick reaching zero can cancel this task.
        activity.runOnUiThread(
            CountdownTickRunnable(
                countdown = countdown,
                tvClickTime = tvClickTime,
                isVipGrade = isVipGrade,
                btnLookVideoUpgrade = btnLookVideoUpgrade,
                close = close,
                timerTask = this,
                dialogTimer = dialogTimer
            )
        )
    }
}
