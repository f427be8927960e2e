/*
 * Handles a button click for one of two dialogs, chosen by type. Type 0 runs the agreement decline
 * on an AgreementDialog. Any other value dismisses a LoadingDialog and calls the callback held in
 * payload. The casts run on each click, so a mismatched handler or payload throws
 * ClassCastException.
 */
package com.jallenia.videoduoduo.dialog

import android.view.View
import android.widget.TextView
import com.csxa.freevideo.R
import dialogs.LoadingDialog

/**
 * 描述  处理 AgreementDialog 与 LoadingDialog 中按钮的点击事件
 */
class ConfirmClickListener(
        private val handler: View.OnCreateContextMenuListener,
        private val payload: Any?,
        private val type: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {

        when (type) {
            0 -> { // AgreementDialog
                val dialog = handler as AgreementDialog
                if (dialog.canCancel) {
                    dialog.onDisagreeCallback?.invoke()
                    dialog.onDisagreeCallback = null
                    dialog.dismiss()
                } else {
                    // The first tap only arms canCancel and swaps the prompt text, and the next
                    // tap takes the branch above.
                    dialog.canCancel = true
                    val textView = payload as TextView
                    textView.text = dialog.mActivity?.getString(R.string.agreement_dialog_context8)
                }
            }
            else -> { // LoadingDialog
                val dialog = handler as LoadingDialog
                val onOK = payload as (LoadingDialog) -> Unit
                dialog.dismiss()
                onOK.invoke(dialog)
            }
        }
    }
}
