/*
 * Dismiss listener that cancels a timer task and then its whole Timer; a cancelled Timer discards
 * all its scheduled tasks and cannot schedule new ones.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface

import java.util.Timer
import java.util.TimerTask

class TimerCancelOnDismiss(
    private val task: TimerTask,
    private val timer: Timer,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        task.cancel()
        timer.cancel()
    }
}
