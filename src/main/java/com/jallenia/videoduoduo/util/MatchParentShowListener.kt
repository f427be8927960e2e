package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

class MatchParentShowListener(sizedDialog: Dialog, showType: Int) : DialogInterface.OnShowListener {

    private val sizedDialog: Dialog = sizedDialog
    private val type: Int = showType
    /**
     * Type 0 makes sizedDialog's window fill the screen. Other types pass both sizedDialog and the shown dialog
     * to DialogUtils.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                sizedDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
