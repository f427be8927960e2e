package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface

class DialogShowListener4(newFunc: Dialog, newType: Int) : DialogInterface.OnShowListener {

    private val func: Dialog = newFunc
    private val type: Int = newType
    /**
     * Type 0 makes func's window fill the screen; other types do nothing.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                (func).window?.setLayout(-1, -1)
            }
        }
    }
}
