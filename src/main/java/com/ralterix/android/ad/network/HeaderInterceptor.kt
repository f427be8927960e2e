package com.ralterix.android.ad.network

import com.ralterix.android.ad.core.AdSdk
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the report server which app, version and channel a call comes from.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val appInfo = AdSdk.options.adSettings.appInfo
        val request = chain.request().newBuilder()
            .header("appKey", appInfo.appKey)
            .header("appId", appInfo.appId)
            .header("version", appInfo.version)
            .header("channel", AdSdk.options.adChannel.clientId())
            .build()
        return chain.proceed(request)
    }
}
