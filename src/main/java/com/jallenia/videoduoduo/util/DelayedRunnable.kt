package com.jallenia.videoduoduo.util

import android.view.View

class DelayedRunnable(
    private val type: Int,
    private val target: Any
) : Runnable {
    /**
     * Type 0 shows target, which must be a View; other types do nothing.
     */
    override fun run() {
        when (type) {
            0 -> (target as View).visibility = View.VISIBLE
        }
    }
}
