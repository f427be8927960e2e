package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View

/** mode 0: the sign dialog's close icon, which closes the dialog and runs action. */
class SingleActionClickListener(
    private val mode: Int,
    private val action: () -> Unit,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                action()
            }
        }
    }
}
