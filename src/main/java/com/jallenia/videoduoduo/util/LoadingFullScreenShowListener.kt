package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import dialogs.LoadingDialog

class LoadingFullScreenShowListener(sizedDialog: Dialog, showType: Int) : DialogInterface.OnShowListener {

    private val sizedDialog: Dialog = sizedDialog
    private val type: Int = showType
    /**
     * Sizes sizedDialog's window, not the dialog argument, to MATCH_PARENT (-1) both ways. Type 0 also
     * needs sizedDialog to be a LoadingDialog.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                (sizedDialog as LoadingDialog).window?.setLayout(-1, -1)
            }
            else -> {
                (sizedDialog).window?.setLayout(-1, -1)
            }
        }
    }
}
