/*
 * Bridges a java.util.Timer to the UI thread. Each run posts a new DialogTimerTick to the
 * activity's UI thread, passing this task, the timer, the shared second count, the dialog and the
 * end callback. That lets the tick decrement the count and stop everything from the UI thread.
 */
package com.jallenia.videoduoduo.util

import android.app.Activity
import dialogs.LoadingDialog
import java.util.Timer
import java.util.TimerTask

class DialogTimerTask(
    hostActivity: Activity,
    secondsLeft: kotlin.jvm.internal.Ref.IntRef,
    countdownTimer: Timer,
    countdownDialog: LoadingDialog,
    onCountdownEnd: () -> Unit
) : TimerTask() {

    private val hostActivity: Activity = hostActivity
    private val secondsLeft: kotlin.jvm.internal.Ref.IntRef = secondsLeft
    private val countdownTimer: Timer = countdownTimer
    private val countdownDialog: LoadingDialog = countdownDialog
    private val onCountdownEnd: () -> Unit = onCountdownEnd
    override fun run() {
            hostActivity.runOnUiThread(DialogTimerTick(
                secondsLeft,
                this,
                countdownTimer,
                countdownDialog,
                onCountdownEnd
            ))
    }
}
