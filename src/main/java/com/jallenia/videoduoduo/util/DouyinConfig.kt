/*
 * Singleton that holds app-wide settings read from Koin properties, plus the channel from a
 * Koin-registered ChannelInfo and a few device values. Each value is computed once, when the
 * object is first accessed. Koin must therefore already be started with its properties loaded by
 * then, and later property changes are not seen.
 */
package com.jallenia.videoduoduo.util

import android.os.Build

import adconfig.ChannelInfo
import com.ralterix.android.ad.core.AdSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import java.util.UUID

object DouyinConfig : KoinComponent {
    // 渠道、域名、项目 ID 等基础服务信息。
    val host: String = getKoin().getProperty("host", "")
    val requestKey: String = getKoin().getProperty("requestKey", "")
    /**
     * A fresh random UUID is made in each process, so this id changes on every app restart.
     */
    val deviceId: String = UUID.randomUUID().toString()
    val deviceModel: String = Build.MODEL
    val projectId: String = getKoin().getProperty("projectId", "")
    val appClient: String = getKoin().getProperty("appClient", "")
    val policyUrl: String = getKoin().getProperty("policyUrl", "")
    val serviceUrl: String = getKoin().getProperty("serviceUrl", "")
    val memberAgreementUrl: String = getKoin().getProperty("memberUrl", "")
    val autoRenewalAgreementUrl: String = getKoin().getProperty("autoRenewalUrl", "")

    // 地图、一键登录和微信开关等全局能力标识。
    val gaoDeMapKey: String = getKoin().getProperty("gdMapKey", "")
    val oneKeyLoginSecret: String = getKoin().getProperty("oneKeyLoginSecret", "")
    val wxAppId: String = getKoin().getProperty("wxAppId", "")
    val shareUrl: String = getKoin().getProperty("shareUrl", "")
    val serviceQq: String = getKoin().getProperty("serviceQq", "")
    /**
     * The switches are kept as strings, not booleans. By default phone login, WeChat login, WeChat
     * Pay and Alipay are on ("1"), and one-key login is off ("0").
     */
    val showPhoneLogin: String = getKoin().getProperty("showPhoneLogin", "1")
    val showWxLogin: String = getKoin().getProperty("showWxLogin", "1")
    val showOneKeyLogin: String = getKoin().getProperty("showOneKeyLogin", "0")
    val showWxPay: String = getKoin().getProperty("showWxPay", "1")
    val showAliPay: String = getKoin().getProperty("showAliPay", "1")

    // 渠道、客户端标识和版本。
    val channel: String = get<ChannelInfo>().channel
    val sdkClientId: String = get<ChannelInfo>().clientId()
    val sdkVersion: String = "2.0.1"
    val adSdkTag: String = AdSdk.tag

    // 广告位配置。
    val appId: String = getKoin().getProperty("appId", "")
    val fullAd: String = getKoin().getProperty("fullAd", "")
    val interstitialAd: String = getKoin().getProperty("interstitialAd", "")
    val splashAd: String = getKoin().getProperty("splashAd", "")
    val feedAd: String = getKoin().getProperty("feedAd", "")
    val rewardAd: String = getKoin().getProperty("rewardAd", "")

    // 统计和抖音配置参数。
    val umengKey: String = getKoin().getProperty("umengKey", "")
    val douyinAppId: String = getKoin().getProperty("douyinAppId", "")
    val douyinAppName: String = getKoin().getProperty("douyinAppName", "")
}
