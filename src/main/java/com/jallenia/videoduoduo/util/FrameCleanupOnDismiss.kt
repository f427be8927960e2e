/*
 * Dismiss listener that stops animation on the view itself in mode 0, or in any other mode on its
 * child with id fl_button.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout

import com.csxa.freevideo.R

/** 弹窗关闭时停止视图或其按钮上的动画。 */
class FrameCleanupOnDismiss(
    private val view: View,
    private val mode: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                // Mode 0 requires the view to be a FrameLayout; otherwise the cast throws when the
                // dialog closes.
                AnimUtil.cancelAnimation(view as FrameLayout)
            }
            else -> {
                val button: View = view.findViewById(R.id.fl_button)
                AnimUtil.cancelAnimation(button)
            }
        }
    }
}
