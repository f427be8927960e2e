/*
 * Dispatches a click by type to one of three actions: an AgreementDialog decline step, a
 * LoadingDialog callback, or an ExtraInfo callback. target and extra are cast on every click to
 * what that type needs, and a type other than 0, 1 or 2 does nothing.
 */
package com.jallenia.videoduoduo.dialog

import android.view.View
import android.widget.TextView
import com.csxa.freevideo.R
import com.ralterix.android.extrainfo.ExtraInfoLayout
import dialogs.LoadingDialog

/**
 * 描述  处理 AgreementDialog、弹窗回调、ExtraInfoLayout 与多类型列表条目中的点击事件
 */
class MultiTypeClickListener(
    private val type: Int,
    private val target: Any?,
    private val extra: Any?
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (type) {
            0 -> { // AgreementDialog 点击逻辑
                val dialog = target as AgreementDialog
                if (dialog.canCancel) {
                    dialog.onDisagreeCallback?.invoke()
                    dialog.onDisagreeCallback = null
                    dialog.dismiss()
                } else {
                    // Until canCancel is set, a tap only arms it and shows the next prompt text.
                    // The following tap runs and clears onDisagreeCallback, then dismisses.
                    dialog.canCancel = true
                    val textView = extra as TextView
                    textView.text = dialog.mActivity?.getString(R.string.agreement_dialog_context8)
                }
            }

            1 -> { // 弹窗回调
                val callback = target as (LoadingDialog) -> Unit
                // Unlike the LoadingDialog branch of ConfirmClickListener, this branch does not
                // dismiss the dialog, so closing it is left to the callback.
                callback.invoke(extra as LoadingDialog)
            }

            2 -> { // ExtraInfoLayout 点击逻辑
                val callback = target as (ExtraInfoLayout.ExtraInfo) -> Unit
                callback.invoke(extra as ExtraInfoLayout.ExtraInfo)
            }

        }
    }
}
