package com.ralterix.android.tools.loan.utils

import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup

/** The loan screens' dialogs open as sheets along the bottom, the screen's width. */
object DialogUtils {
    @JvmStatic
    fun onDialogShow(dialog: Dialog, dialogInterface: DialogInterface) {
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
