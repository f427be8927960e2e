package com.jallenia.videoduoduo.ui.tab.homepage

import android.view.View

import com.bytedance.awemeopen.apps.framework.feed.desc.MentionTextView
import com.google.android.material.motion.MaterialBackOrchestrator
import com.ralterix.android.tools.netlib.RemoveObstaclesActivity

/**
 * actionId picks the action and fixes target's type. A mismatched target throws, and any id
 * outside 0–2 takes the last branch.
 */
class DelayedActionRunnable(private val actionId: Int, private val target: Any) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> (target as ShortVideoFragment).mDataBinding.tvProgressGold.visibility =View.GONE
            1 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            2 -> RemoveObstaclesActivity.onDelayedRun(target as RemoveObstaclesActivity)
            else -> MentionTextView.b_2.b(target as MentionTextView.b_2)

        }
    }
}
