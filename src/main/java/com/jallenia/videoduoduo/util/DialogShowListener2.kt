package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

class DialogShowListener2(
    private val dialog: Dialog,
    private val type: Int
) : DialogInterface.OnShowListener {
    /**
     * Type 0 makes the window full screen; other types do nothing.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> this.dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        }
    }

}
