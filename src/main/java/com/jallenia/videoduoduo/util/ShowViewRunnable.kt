/*
 * Makes the ImageView visible when run; both variant branches end with View.VISIBLE.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.ImageView

/**
 * 显示视图的Runnable实现
 *
 * 类型 0：当视图处于不可见状态时设置为可见
 * 其他类型：直接设置为可见
 *
 * @param view 需要显示的视图
 * @param variant 操作类型
 */

class ShowViewRunnable(private val view: ImageView, private val variant: Int) : Runnable {
    override fun run() {
        when (variant) {
            // Variant 0 writes visibility only when it differs, which skips a redundant set; other
            // variants always write it.
            0 -> {
                // 如果视图不可见，则设置为可见
                if (view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                }
            }
            else -> view.visibility = View.VISIBLE
        }
    }
}
