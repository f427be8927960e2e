/*
 * When the dialog is shown, stretches its window to match the parent in both directions.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import dialogs.LoadingDialog

/**
 * Dialog 显示监听器实现类
 * 用于处理不同类型 Dialog 的显示事件
 *
 * @param dialog 需要监听的 Dialog 对象
 * @param variant 监听器类型
 */
class LoadingWindowFillShowListener(private val dialog: Dialog, private val variant: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // 根据不同的类型执行相应的显示事件
        when (variant) {
            0 -> {
                // Uses the dialog passed to the constructor, not the DialogInterface passed in; a
                // null window is skipped.
                val window = this.dialog.window
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            else -> {
                // Non-zero variants need a LoadingDialog, or the cast throws ClassCastException;
                // the layout change is the same as for variant 0.
                val window = (this.dialog as LoadingDialog).window
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

    }
}
