package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.ad.base.AdBaseActivity

/**
 * The step screen's reward video, which names a failure action too. The ad layer reports only an
 * earned reward (a video left before its end reports nothing), so rewardFailCallback is kept for
 * the call's shape and is not run.
 */
internal fun AdBaseActivity<*, *>.startRewardVideoAd(callback: () -> Unit, @Suppress("UNUSED_PARAMETER") rewardFailCallback: () -> Unit) =
    startRewardVideoAd(callback)
