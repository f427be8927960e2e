package com.jallenia.videoduoduo.util

import android.view.View

/**
 * 自定义点击监听器
 */
object ViewClickUtil {

    /**
     * 设置防止快速点击的监听器
     */
    @JvmStatic
    fun View.setClickDelay(delayMillis: Long, clickAction: (View) -> Unit) {
        // Replaces any existing click listener; throttling state is shared through LastClick.
        setOnClickListener(ClickDelayListener(this, delayMillis, clickAction))
    }

    /** The same, for callers that hand the view over as the first argument. */
    @JvmStatic
    @JvmName("setClickDelayOn")
    fun setClickDelay(view: View, delayMillis: Long, clickAction: (View) -> Unit) =
        view.setClickDelay(delayMillis, clickAction)

}
