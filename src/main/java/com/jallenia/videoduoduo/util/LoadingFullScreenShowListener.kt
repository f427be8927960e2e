package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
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
                (sizedDialog as LoadingDialog).window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            else -> {
                sizedDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
