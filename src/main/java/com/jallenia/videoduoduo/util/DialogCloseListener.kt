/*
 * Close-button handler for a loading dialog: cancels the countdown task and its timer, dismisses
 * the dialog, and only then runs the close callback.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import callback.CloseCallback
import dialogs.LoadingDialog
import java.util.Timer

class DialogCloseListener(
    private val timerTask: DialogTimerTask,
    private val timer: Timer,
    private val dialog: LoadingDialog,
    private val callback: CloseCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        timerTask.cancel()
        timer.cancel()
        dialog.dismiss()
        callback.invoke()
    }

}
