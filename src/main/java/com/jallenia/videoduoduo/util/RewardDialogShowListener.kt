/*
 * On show, variant 0 stretches the held dialog's window to full parent size; any other variant
 * leaves the window as it is.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup

/**
 * 奖励弹窗显示监听器类
 * 用于处理不同类型奖励弹窗的显示事件
 *
 * @param dialog 需要显示的弹窗对象，类型为Dialog
 * @param variant 监听器类型
 */
class RewardDialogShowListener(private val dialog: Dialog, private val variant: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // 根据类型执行相应的显示逻辑
        when (variant) {
            // A null window leaves the size unchanged without error.
            0 -> {
                // 获取弹窗的窗口对象
                val window = this.dialog.window
                // 设置窗口布局为匹配父容器的大小
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

    }

}
