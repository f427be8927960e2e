package com.jallenia.videoduoduo.ui.tab.homepage

import android.view.View


/**
 * actionId picks the action and fixes target's type. A mismatched target throws, and any id
 * without a branch does nothing.
 */
class DispatchRunnable(private val actionId: Int, private val target: Any) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> (target as ShortVideoFragment).mDataBinding.tvProgressTip.visibility =View.GONE
            // For id 2, target must be a function with no parameters.
            2 -> (target as Function0<*>).invoke()

        }
    }
}
