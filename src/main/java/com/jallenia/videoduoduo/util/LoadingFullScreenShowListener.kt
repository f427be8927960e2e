package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import dialogs.LoadingDialog

class LoadingFullScreenShowListener(newFunc: Dialog, newType: Int) : DialogInterface.OnShowListener {

    private val func: Dialog = newFunc
    private val type: Int = newType
    /**
     * Sizes func's window, not the dialog argument, to MATCH_PARENT (-1) both ways. Type 0 also
     * needs func to be a LoadingDialog.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                (func as LoadingDialog).window?.setLayout(-1, -1)
            }
            else -> {
                (func).window?.setLayout(-1, -1)
            }
        }
    }
}
