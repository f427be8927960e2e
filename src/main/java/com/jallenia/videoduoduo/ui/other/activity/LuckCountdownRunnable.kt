/*
 * Runs on the UI thread once per timer tick to show the countdown and, at zero, to reset the luck
 * screen. It receives minute and second strings already formatted by LuckCountdownTask and
 * decrements the timeSlot that it shares with the activity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.widget.TextView
import com.csxa.freevideo.R
import kotlin.jvm.internal.Ref

/**
 * 倒计时的UI更新 Runnable
 */
class LuckCountdownRunnable(
    private val activity: LuckActivity,
    private val remainingSeconds: Int,
    private val timerView: TextView,
    private val minuteRef: Ref.ObjectRef<String>,
    private val secondRef: Ref.ObjectRef<String>
) : Runnable {

    override fun run() {
        // Nothing happens while luckData is null.
        activity.luckData?.let { data ->
            if (remainingSeconds > 0) {
                // The decrement comes after the task has read the value, so the next tick reads
                // one second less; for example, timeSlot 125 shows 02:05 and becomes 124.
                data.timeSlot--
                timerView.text = "${minuteRef.element}:${secondRef.element}"
                val watchVideoIcon = activity.resources.getDrawable(R.mipmap.icon_luck_watch_video).apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                timerView.setCompoundDrawables(watchVideoIcon, null, null, null)
            } else {
                val watchVideoIcon = activity.resources.getDrawable(R.mipmap.icon_luck_watch_video).apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                activity.luckNum.setCompoundDrawables(watchVideoIcon, null, null, null)
                // At zero the order is: restore the icon on luckNum, cancel the timer, then
                // refresh the luck data and the item views.
                activity.cancelTimer()
                activity.refreshLuck()
                activity.updateItemViews()
            }
        }
    }
}
