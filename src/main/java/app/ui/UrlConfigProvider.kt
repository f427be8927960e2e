package app.ui

import adconfig.UrlConfig
import com.jallenia.videoduoduo.util.DouyinConfig

/**
 * Every getter reads DouyinConfig on each access, so later changes to those fields are seen.
 */
class UrlConfigProvider : UrlConfig {
    override val userAgreementUrl: String
        get() = DouyinConfig.rewardAd
    override val privacyPolicyUrl: String
        get() = DouyinConfig.fullAd
    override val childProtectionUrl: String
        get() = DouyinConfig.appId
    override val thirdPartyListUrl: String
        get() = DouyinConfig.splashAd
    override val functionListUrl: String
        get() = DouyinConfig.feedAd
    override val permissionUrl: String
        get() = DouyinConfig.interstitialAd

}
