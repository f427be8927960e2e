package com.jallenia.videoduoduo.util

import android.app.Activity
import dialogs.LoadingDialog
import java.util.Timer
import java.util.TimerTask

class DialogTimerTask(
    newFunc1: Activity,
    newFunc2: kotlin.jvm.internal.Ref.IntRef,
    newFunc3: Timer,
    newFunc4: LoadingDialog,
    newFunc5: () -> Unit
) : TimerTask() {

    private val func1: Activity = newFunc1
    private val func2: kotlin.jvm.internal.Ref.IntRef = newFunc2
    private val func3: Timer = newFunc3
    private val func4: LoadingDialog = newFunc4
    private val func5: () -> Unit = newFunc5
    /**
     * Runs on the Timer thread, so the tick is posted to the UI thread. This task is handed over
     * too, so the tick can cancel it along with the timer.
     */
    override fun run() {
            val n0 = DialogTimerTick(
                func2,
                this,
                func3,
                func4,
                func5
            )
            func1.runOnUiThread(n0)
    }
}
