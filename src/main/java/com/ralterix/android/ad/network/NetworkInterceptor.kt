package com.ralterix.android.ad.network

import com.ralterix.android.ad.core.AdSdk
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app in the User-Agent of what goes on the wire.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val appInfo = AdSdk.options.adSettings.appInfo
        val request = chain.request().newBuilder()
            .header("User-Agent", "${appInfo.appName}/${appInfo.version} ${AdSdk.tag}")
            .build()
        return chain.proceed(request)
    }
}
