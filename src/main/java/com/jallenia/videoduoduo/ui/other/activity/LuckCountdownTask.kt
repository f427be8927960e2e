/*
 * A TimerTask that, on the timer thread, reads the remaining seconds from the activity, formats
 * them as two-digit minute and second strings, and posts a LuckCountdownRunnable to the UI thread
 * to display them.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.widget.TextView
import kotlin.jvm.internal.Ref
import java.util.TimerTask

/**
 * 倒计时 TimerTask
 * 将剩余时间的更新分发到主线程
 */
class LuckCountdownTask(
    private val activity: LuckActivity,
    private val timerView: TextView
) : TimerTask() {

    override fun run() {
        // A null luckData yields 0 here, although the runnable itself does nothing while luckData
        // is still null.
        val remainingSeconds = activity.luckData?.timeSlot ?: 0
        val minuteRef = Ref.ObjectRef<String>().apply { element = (remainingSeconds / 60).toString() }
        val secondRef = Ref.ObjectRef<String>().apply { element = (remainingSeconds % 60).toString() }

        // Left-pads single digits, so 65 seconds gives "01" and "05"; 100 minutes or more stay
        // unpadded at three digits.
        if (minuteRef.element!!.length == 1) {
            minuteRef.element = "0${minuteRef.element}"
        }
        if (secondRef.element!!.length == 1) {
            secondRef.element = "0${secondRef.element}"
        }

        activity.runOnUiThread(LuckCountdownRunnable(activity, remainingSeconds, timerView, minuteRef, secondRef))
    }
}
