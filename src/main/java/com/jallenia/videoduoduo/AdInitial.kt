/*
 * Holds the five ad objects resolved by Koin: settings, tracker, splash ad, loader and channel
 * info. Each property is injected lazily, so it is resolved on first read and needs Koin to be
 * started by then.
 */
package com.jallenia.videoduoduo

import adconfig.AdLoader
import adconfig.AdSettings
import adconfig.AdTracker
import adconfig.ChannelInfo
import com.ralterix.android.ad.core.splash.SplashAd
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdInitial : KoinComponent {
    val adSettings: AdSettings by inject()
    val adTracker: AdTracker by inject()
    val splashAd: SplashAd by inject()
    val adLoader: AdLoader by inject()
    val adPlatform: ChannelInfo by inject()
}
