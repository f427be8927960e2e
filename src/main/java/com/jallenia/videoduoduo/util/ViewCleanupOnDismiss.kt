/*
 * Dismiss listener that asks AnimUtil to cancel the animation on one view each time the dialog
 * closes.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.view.View

/** 弹窗关闭时停止视图上的动画。 */
class ViewCleanupOnDismiss(
    private val view: View,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        AnimUtil.cancelAnimation(view)
    }
}
