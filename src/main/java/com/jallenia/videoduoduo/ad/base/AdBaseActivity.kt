package com.jallenia.videoduoduo.ad.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.ralterix.android.ad.core.AdSdk

/**
 * A screen that shows ads: reward videos, feed ads in a container, interstitials, all through the
 * ad SDK.
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseActivity<VM, DB>() {

    /** Plays a reward video; callback runs once the reward is granted. */
    fun startRewardVideoAd(callback: () -> Unit = {}) {
        AdSdk.showRewardVideo(this, callback)
    }

    fun startFeedAd(container: ViewGroup) {
        AdSdk.showFeedAd(this, container)
    }

    fun startInterstitialAd() {
        AdSdk.showInterstitialAd(this)
    }

    companion object {
        @JvmStatic
        fun startFeedAd(activity: AdBaseActivity<*, *>, container: ViewGroup) {
            activity.startFeedAd(container)
        }

        @JvmStatic
        fun startRewardVideoAd(activity: AdBaseActivity<*, *>, callback: () -> Unit) {
            activity.startRewardVideoAd(callback)
        }
    }
}
