/*
 * Runnable that makes the target View visible when type is 0; other types do nothing.
 */
package com.jallenia.videoduoduo.util

import android.view.View

class DelayedRunnable(
    private val type: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (target as View).visibility = View.VISIBLE
        }
    }
}
