/*
 * Forwards every dialog dismissal to onClose, whichever dialog sent it.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface

/**
 * 对话框关闭回调监听器
 *
 *
 * @param onClose 对话框关闭时的回调函数
 */

class DismissCallbackListener(private val onClose: () -> Unit) : DialogInterface.OnDismissListener {
    
    override fun onDismiss(dialog: DialogInterface?) {
        onClose.invoke()
    }
}
