package com.jallenia.videoduoduo.util

import android.view.View
import clickstate.LastClick

/**
 * 带延迟的点击监听器实现
 *
 * @param view 需要应用点击监听的视图
 * @param delayMillis 点击间隔时间（毫秒）
 * @param clickAction 点击后的执行回调
 */

class ClickDelayListener(
    private val view: View,
    private val delayMillis: Long,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        // LastClick state is shared by all instances; a click on a different view always runs and
        // restarts the timer.
        if (view.hashCode() != LastClick.lastViewHash) {
            LastClick.lastViewHash = view.hashCode()
            LastClick.lastClickTime = System.currentTimeMillis()
            clickAction.invoke(v)
        } else {
            // With delayMillis 500, clicks at 0, 300, 600 run at 0 and 600; dropped clicks do not
            // reset the time.
            if (System.currentTimeMillis() - LastClick.lastClickTime > delayMillis) {
                LastClick.lastClickTime = System.currentTimeMillis()
                clickAction.invoke(v)
            }
        }
    }
}
