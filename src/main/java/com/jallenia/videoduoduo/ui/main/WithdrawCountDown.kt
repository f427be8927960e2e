/*
 * Fetches the withdrawal countdown, sending the device's oaid, start time and model as string
 * parameters through execute, so the caller gets a Result.
 */
package com.jallenia.videoduoduo.ui.main

import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.util.DouyinConfig
import com.ralterix.android.ad.repository.localcache.AdLocalCache

import java.util.HashMap

/**
 * 获取提现倒计时
 */
suspend fun getWithdrawCountDown() = HashMap<String, String>().apply {
    this["oaid"] = AdLocalCache.oaid
    // Converted to text because the map holds only strings.
    this["deviceStartTime"] = AdLocalCache.deviceStartTime.toString()
    this["model"] = DouyinConfig.deviceModel
}.let { params ->
    execute { api.getWithdrawCountDown(params) }
}
