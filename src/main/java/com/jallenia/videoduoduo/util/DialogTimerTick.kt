/*
 * Runs on the UI thread once per timer tick and decrements the shared count. When the count
 * reaches exactly zero, it cancels the task and the timer, dismisses the dialog and then calls the
 * end callback; a count of 3 finishes on the third tick.
 */
package com.jallenia.videoduoduo.util

import dialogs.LoadingDialog
import java.util.Timer

class DialogTimerTick(
    secondsLeft: kotlin.jvm.internal.Ref.IntRef,
    dialogTimerTask: DialogTimerTask,
    countdownTimer: Timer,
    countdownDialog: LoadingDialog,
    onCountdownEnd: () -> Unit
) : Runnable {

    private val secondsLeft: kotlin.jvm.internal.Ref.IntRef = secondsLeft
    private val dialogTimerTask: DialogTimerTask = dialogTimerTask
    private val countdownTimer: Timer = countdownTimer
    private val countdownDialog: LoadingDialog = countdownDialog
    private val onCountdownEnd: () -> Unit = onCountdownEnd
    override fun run() {
        secondsLeft.element--
        if (secondsLeft.element == 0) {
            dialogTimerTask.cancel()
            countdownTimer.cancel()
            countdownDialog.dismiss()
            onCountdownEnd()
        }
    }
}
