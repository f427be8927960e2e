/*
 * On each timer tick, posts a UiCountdownRunnable to the activity's UI thread with the shared
 * counter, both views, this task and its timer.
 */
package com.jallenia.videoduoduo.util

import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import kotlin.jvm.internal.Ref
import java.util.Timer
import java.util.TimerTask

class CloseIconCountdownTask(
    private val activity: AdBaseActivity<*, *>,
    private val ref: Ref.IntRef,
    private val tvTime: TextView,
    private val ivClose: ImageView,
    private val timer: Timer
) : TimerTask() {
    override fun run() {
        // Timer runs tasks on its own background thread, so the view work is moved onto the UI
        // thread.
        activity.runOnUiThread(UiCountdownRunnable(ref, tvTime, ivClose, this, timer))
    }
}
