package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import callback.CloseCallback

class DialogActionListener(
    private val onClose: CloseCallback,
    private val dialog: Dialog,
    private val type: Int
) : View.OnClickListener {
    /**
     * Type 0 invokes the callback before dismissing; other types do nothing.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                onClose.invoke()
                dialog.dismiss()
            }
        }
    }

}
