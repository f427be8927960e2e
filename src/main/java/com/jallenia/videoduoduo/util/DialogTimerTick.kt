package com.jallenia.videoduoduo.util

import dialogs.LoadingDialog
import java.util.Timer

class DialogTimerTick(
    newFunc1: kotlin.jvm.internal.Ref.IntRef,
    newFunc2: DialogTimerTask,
    newFunc3: Timer,
    newFunc4: LoadingDialog,
    newFunc5: () -> Unit
) : Runnable {

    private val func1: kotlin.jvm.internal.Ref.IntRef = newFunc1
    private val func2: DialogTimerTask = newFunc2
    private val func3: Timer = newFunc3
    private val func4: LoadingDialog = newFunc4
    private val func5: () -> Unit = newFunc5
    /**
     * Only an exact zero stops the countdown. Counting must start above zero, since a start at
     * zero or below never reaches it.
     */
    override fun run() {
        func1.element--
        if (func1.element == 0) {
            func2.cancel()
            func3.cancel()
            func4.dismiss()
            func5()
        }
    }
}
