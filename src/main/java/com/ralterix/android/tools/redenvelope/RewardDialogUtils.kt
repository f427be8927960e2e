package com.ralterix.android.tools.redenvelope

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

/** The reward dialog's handlers, reached through the library's merged show and click listeners. */
object RewardDialogUtils {
    /** The dialog spans the screen's width; its layout keeps the margins. */
    @JvmStatic
    fun onDialogShow(dialog: Dialog, dialogInterface: DialogInterface) {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun onDialogClick(dialog: Dialog, view: View) = dialog.dismiss()
}
