package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface

class MatchParentShowListener(newFunc: Dialog, newType: Int) : DialogInterface.OnShowListener {

    private val func: Dialog = newFunc
    private val type: Int = newType
    /**
     * Type 0 makes func's window fill the screen. Other types pass both func and the shown dialog
     * to DialogUtils.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                (func).window?.setLayout(-1, -1)
            }
        }
    }
}
