package com.jallenia.videoduoduo.ui.other.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Hands the end of the wheel's spin to LuckActivity.onAnimationEnd, which runs callback a moment
 * later.
 */
internal class LuckActivityAnimEndListener(
    private val activity: LuckActivity,
    private val callback: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.lifecycleScope.launch { activity.onAnimationEnd(callback) }
    }
}
