/*
 * Sends the double sign-in claim with an empty parameter map and wraps the reply in a Result
 * through execute.
 */
package com.jallenia.videoduoduo.ui.main

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.execute

import java.util.HashMap

/**
 * 领取双倍签到积分
 */
suspend fun receiveDoubleSignPoint(): Result<ReceiveGoldData> {
    val params = HashMap<String, String>()
    return execute { receiveDoubleSignPointRequest(params) }
}
