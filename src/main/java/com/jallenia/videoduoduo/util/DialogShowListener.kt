package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import dialogs.LoadingDialog

class DialogShowListener(val dialog: Dialog, val type: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // Both branches stretch the window to match its parent (-1) both ways; type 0 throws
        // unless the dialog is a LoadingDialog.
        when (type) {
            0 -> {
                (dialog as LoadingDialog).window?.setLayout(-1, -1)
            }
            else -> {
                dialog.window?.setLayout(-1, -1)
            }
        }
    }
}
