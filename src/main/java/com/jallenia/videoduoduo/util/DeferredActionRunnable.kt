package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View

/**
 * Handler 延迟操作处理器
 *
 * 功能：处理不同类型的延迟操作
 * 包含：视图显示、DRM 事件分发、请求失败回调等延迟执行的操作
 *
 * @param type 操作类型
 * @param view 目标视图对象
 * @param callback 关闭回调函数
 * @param dialog 对话框对象
 */

class DeferredActionRunnable(
    private val type: Int,
    private val view: Any,
    private val callback: Any,
    private val dialog: Any
) : Runnable {

    /**
     * Fields are cast by type: 0 takes (View, () -> Unit, Dialog), 1 takes (EventDispatcher,
     * DrmSessionEventListener, Exception), others (h$a_2$a, d, Throwable). Mismatches throw
     * ClassCastException when run.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // 根据类型执行不同的延迟操作
        when (type) {
            0 -> {
                // 显示视图并设置点击监听器
                val onClose = this.callback as () -> Unit
                val dialog = this.dialog as Dialog
                val view = this.view as View
                // The view is shown before its close listener is attached.
                view.visibility = View.VISIBLE
                view.setOnClickListener(DialogActionListener(onClose, dialog, 0))
            }
        }
    }

}
