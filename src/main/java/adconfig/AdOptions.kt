package adconfig

import com.ralterix.android.ad.core.splash.j

/**
 * Everything AdSdk.i needs, gathered by the app from its Koin module.
 */
class AdOptions(
    val adSettings: AdSettings,
    val tracker: AdTracker,
    val adchannel: ChannelInfo,
    val splashAd: j,
    val adLoader: AdLoader,
    val umengKey: String
)
