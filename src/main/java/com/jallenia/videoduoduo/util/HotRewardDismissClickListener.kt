/*
 * Click listener whose four untyped fields are cast per variant. Variant 0 stops a countdown and
 * closes the reward dialog; other variants do nothing here.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import java.util.Timer

/**
 * 关闭热奖励对话框的点击监听器
 *
 * 类型 0：当用户点击关闭按钮时，执行以下操作：
 * 1. 取消计时器任务
 * 2. 取消计时器
 * 3. 执行关闭回调
 * 4. 关闭对话框
 *
 * 其他类型：交由 RewardDialogUtils 处理点击
 */

class HotRewardDismissClickListener(
    private val timerTaskOrCallback: Any,
    private val timerOrText: Any,
    private val onCloseOrView: Any,
    private val dialogOrView: KeyEvent.Callback,
    private val variant: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                val timerTask = timerTaskOrCallback as DialogTimerTask
                val timer = timerOrText as Timer
                val onClose = onCloseOrView as () -> Unit
                val dialog = dialogOrView as Dialog
                // The task and timer are cancelled before onClose runs, so no further scheduled
                // tick runs after the callback; the dialog is dismissed last.
                timerTask.cancel()
                timer.cancel()
                onClose.invoke()
                dialog.dismiss()
            }
        }
    }
}
