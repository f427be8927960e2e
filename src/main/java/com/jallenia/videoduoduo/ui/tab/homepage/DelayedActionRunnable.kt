package com.jallenia.videoduoduo.ui.tab.homepage

import android.view.View


/**
 * actionId picks the action and fixes target's type. A mismatched target throws, and any id
 * without a branch does nothing.
 */
class DelayedActionRunnable(private val actionId: Int, private val target: Any) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> (target as ShortVideoFragment).mDataBinding.tvProgressGold.visibility =View.GONE

        }
    }
}
