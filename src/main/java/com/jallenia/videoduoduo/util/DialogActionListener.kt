/*
 * On click, invokes the close callback and then dismisses the dialog, but only when type is 0;
 * other types ignore the click.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import callback.CloseCallback

class DialogActionListener(
    private val onClose: CloseCallback,
    private val dialog: Dialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                onClose.invoke()
                dialog.dismiss()
            }
        }
    }

}
