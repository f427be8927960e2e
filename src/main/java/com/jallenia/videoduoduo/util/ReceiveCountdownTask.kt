/*
 * A Timer task that, on each run, posts a CountdownUiRunnable to the activity's UI thread, passing
 * along the shared counter, the views, itself and the timer.
 */
package com.jallenia.videoduoduo.util

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ReceiveCountdownTask(
    val activity: AdBaseActivity<*, *>,
    val count: Ref.IntRef,
    val firstTextView: TextView,
    val secondTextView: TextView,
    val layout: ConstraintLayout,
    val imageView: ImageView,
    val timer: Timer
) : TimerTask() {
    override fun run() {
        // Timer runs tasks on its own background thread, and views may only be touched from the
        // main thread.
        activity.runOnUiThread(CountdownUiRunnable(count, firstTextView, secondTextView, layout, imageView, this@ReceiveCountdownTask, timer))
    }
}
