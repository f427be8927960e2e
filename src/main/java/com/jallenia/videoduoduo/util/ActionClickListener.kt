/*
 * Click listener that, in mode 0, dismisses the LoadingDialog held in target and then runs the
 * no-argument callback held in extra.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import dialogs.LoadingDialog

class ActionClickListener : View.OnClickListener {
    private val mode: Int
    private val target: KeyEvent.Callback
    private val extra: Any

    /**
     * mode selects the onClick branch, while target and extra are cast only on click, so for mode
     * 0 they must be a LoadingDialog and a () -> Unit or the cast throws at that moment.
     */
    constructor(mode: Int, target: KeyEvent.Callback, extra: Any) {
        this.mode = mode
        this.target = target
        this.extra = extra
    }

    constructor(callback: () -> Unit, dialog: Dialog) {
        this.mode = 1
        this.extra = callback
        this.target = dialog
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val dialog = target as LoadingDialog
                val callback = extra as () -> Unit
                // The dismiss comes first, so the callback runs with the dialog already closed.
                dialog.dismiss()
                callback()
            }
        }
    }
}
