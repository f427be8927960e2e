package com.jallenia.videoduoduo.util

import android.view.View
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.material.search.SearchView
import com.ss.ttvideoengine.strategy.StrategyManager

class DelayedRunnable(
    private val type: Int,
    private val target: Any
) : Runnable {
    /**
     * target must be of the class that matches type, or a ClassCastException is thrown. Any type
     * above 2 is cast to StrategyManager.
     */
    override fun run() {
        when (type) {
            0 -> (target as View).visibility = View.VISIBLE
            1 -> DashMediaSource.a(target as DashMediaSource)
            2 -> (target as SearchView).show()
            else -> StrategyManager.a(target as StrategyManager)
        }
    }
}
