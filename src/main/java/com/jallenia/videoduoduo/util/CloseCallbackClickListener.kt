/*
 * Handles a click by dismissing the dialog and invoking the close callback, in an order chosen by
 * type.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import callback.CloseCallback

class CloseCallbackClickListener(
    private val onClose: CloseCallback,
    private val dialog: Dialog,
    private val type: Int
) : View.OnClickListener {
    constructor(dialog: Dialog, onClose: CloseCallback) : this(onClose, dialog, 1)

    override fun onClick(v: View?) {
        // Type 0 runs the callback before dismissing and type 1 dismisses first; any other type
        // makes the click do nothing.
        when (type) {
            0 -> {
                onClose.invoke()
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
                onClose.invoke()
            }
        }
    }

}
