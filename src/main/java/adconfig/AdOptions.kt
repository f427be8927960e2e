package adconfig

import com.ralterix.android.ad.core.splash.SplashAd

/**
 * Everything AdSdk.init needs, gathered by the app from its Koin module.
 */
class AdOptions(
    val adSettings: AdSettings,
    val tracker: AdTracker,
    val adChannel: ChannelInfo,
    val splashAd: SplashAd,
    val adLoader: AdLoader,
    val umengKey: String
)
