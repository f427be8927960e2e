/*
 * Answers the SDK's URL config by reading one DouyinConfig field per property on each access, so
 * it always returns the current values.
 */
package app.ui

import adconfig.UrlConfig
import com.jallenia.videoduoduo.util.DouyinConfig

class UrlConfigProvider : UrlConfig {
    override val userAgreementUrl: String
        get() = DouyinConfig.serviceUrl
    override val privacyPolicyUrl: String
        get() = DouyinConfig.policyUrl
    override val childProtectionUrl: String
        get() = DouyinConfig.appId
    override val thirdPartyListUrl: String
        get() = DouyinConfig.splashAd
    override val functionListUrl: String
        get() = DouyinConfig.feedAd
    override val permissionUrl: String
        get() = DouyinConfig.interstitialAd

}
