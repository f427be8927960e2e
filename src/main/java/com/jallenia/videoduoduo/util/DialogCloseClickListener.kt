package com.jallenia.videoduoduo.util

import android.view.View
import dialogs.LoadingDialog

/**
 * Dialog 关闭按钮点击监听器
 *
 * @param dialog 需要关闭的 Dialog
 * @param callback 关闭时的回调
 * @param variant 监听器类型
 */

class DialogCloseClickListener(
    private val dialog: LoadingDialog,
    private val callback: () -> Unit,
    val variant: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 各类型处理相同：先关闭对话框，再执行回调
        dialog.dismiss()
        // Runs after dismiss(), so the callback sees the dialog already closing.
        callback.invoke()
    }
}
