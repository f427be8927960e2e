package com.jallenia.videoduoduo.util

object UrlUtil {
    /** The user agreement (服务协议), as the settings screen's protocol row opens it. */
    fun getProtocolUrl(): String = WebUrlProvider.buildServiceUrl()
}
