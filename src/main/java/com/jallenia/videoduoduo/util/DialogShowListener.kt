/*
 * Makes a dialog fill the screen once it is shown by setting its window to match parent in both
 * directions. Both branches apply the same layout, and the window call does nothing when the
 * window is null.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import dialogs.LoadingDialog

class DialogShowListener(val dialog: Dialog, val type: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        when (type) {
            0 -> {
                (dialog as LoadingDialog).window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            else -> {
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
