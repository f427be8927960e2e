/*
 * Click listener that, for type 0, runs a close callback and then dismisses a LoadingDialog; any
 * other type does nothing.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import dialogs.LoadingDialog

/**
 * 多场景点击监听器
 * 支持关闭对话框、Snackbar操作、流量限制和轮播图条目等多种类型
 *
 * @param type 操作类型
 * @param closeAction 先执行的关闭回调
 * @param dialog 随后关闭的对话框
 */

class CloseActionClickListener(
    private val type: Int,
    private val closeAction: Any,
    private val dialog: Any
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // 根据类型执行不同的点击操作
        when (type) {
            // The untyped constructor arguments are cast only here, so a mismatched pair throws
            // ClassCastException on the first click.
            0 -> {
                // 处理关闭对话框操作
                val onCloseByUser = this.closeAction as () -> Unit
                val dialog = this.dialog as LoadingDialog
                onCloseByUser.invoke()
                dialog.dismiss()
            }
        }
    }
}
